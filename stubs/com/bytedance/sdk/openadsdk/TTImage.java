// Stand-in for the CSJ ad SDK (not served by any registry): one picture of an ad.
package com.bytedance.sdk.openadsdk;

public class TTImage {
    private final String imageUrl;
    private final int width, height;

    public TTImage(int width, int height, String imageUrl) {
        this.width = width;
        this.height = height;
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() { return imageUrl; }

    public int getWidth() { return width; }

    public int getHeight() { return height; }
}
