// Stand-in for the Baidu ad SDK (not served by any registry): the SDK's version.
package com.baidu.mobads.sdk.api;

public class AdSettings {
    /**
     * Always this fixed text here, while the real SDK reports its own version.
     */
    public static String getSDKVersion() {
        return "0.0-standin";
    }
}
