// Stand-in for the mediation host (not served by any registry): one picture of an ad's material.
package com.tapsdk.tapad.group.ads.entities;

public class ImageInfo {
    public String imageUrl;
    public int width;
    public int height;
}
