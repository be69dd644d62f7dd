// Stand-in for the Baidu ad SDK (not served by any registry): what a request asks for.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class RequestParameters {
    private final Map<String, String> extras;
    private final int width, height;

    private RequestParameters(Builder builder) {
        extras = new HashMap<>(builder.extras);
        width = builder.width;
        height = builder.height;
    }

    public Map<String, String> getExtras() { return extras; }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public static class Builder {
        private final Map<String, String> extras = new HashMap<>();
        private int width, height;

        public Builder addExtra(String key, String value) { extras.put(key, value); return this; }

        public Builder setWidth(int width) { this.width = width; return this; }

        public Builder setHeight(int height) { this.height = height; return this; }

        public RequestParameters build() { return new RequestParameters(this); }
    }
}
