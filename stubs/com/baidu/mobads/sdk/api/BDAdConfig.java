// Stand-in for the Baidu ad SDK (not served by any registry): init, which succeeds with an app sid and fails without one.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    private final Builder builder;

    private BDAdConfig(Builder builder) { this.builder = builder; }

    public void init() {
        if (builder.listener == null) return;
        if (builder.appsid != null && !builder.appsid.isEmpty()) {
            builder.listener.success();
        } else {
            builder.listener.fail();
        }
    }

    public interface BDAdInitListener {
        void success();

        void fail();
    }

    public static class Builder {
        String appsid;
        BDAdInitListener listener;

        /**
         * setAppName, setDialogParams, setDebug and setMtjSwitch drop their argument here, while
         * the real SDK applies them to its configuration.
         */
        public Builder setAppName(String name) { return this; }

        public Builder setAppsid(String appsid) { this.appsid = appsid; return this; }

        public Builder setDialogParams(BDDialogParams params) { return this; }

        public Builder setDebug(boolean debug) { return this; }

        public Builder setMtjSwitch(boolean on) { return this; }

        public Builder setBDAdInitListener(BDAdInitListener listener) { this.listener = listener; return this; }

        public BDAdConfig build(Context context) { return new BDAdConfig(this); }
    }
}
