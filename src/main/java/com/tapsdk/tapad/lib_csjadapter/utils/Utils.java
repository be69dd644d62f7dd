/*
 * Reads the bid price that a CSJ feed ad reports in its media extra info.
 */
package com.tapsdk.tapad.lib_csjadapter.utils;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.Map;

public class Utils {

    /**
     * The ad's price, which CSJ puts in its media extra info under "price"; 0 when it has none.
     */
    public static long getCSJPrice(TTFeedAd ad) {
        Map<String, Object> extra = ad.getMediaExtraInfo();
        Object price = extra == null ? null : extra.get("price");
        // Any Number works: an Integer 120 gives 120 and a Double 99.9 gives 99, while a String
        // gives 0.
        return price instanceof Number ? ((Number) price).longValue() : 0;
    }
}
