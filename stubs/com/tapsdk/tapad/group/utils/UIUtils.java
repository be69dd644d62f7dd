// Stand-in for the mediation host (not served by any registry): small view and map helpers the adapters use.
package com.tapsdk.tapad.group.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class UIUtils {
    /** A copy of a network's extra info, empty for none. */
    public static Map<String, Object> transferExtraInfo(Map<String, Object> extraInfo) {
        return extraInfo == null ? new HashMap<>() : new HashMap<>(extraInfo);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
