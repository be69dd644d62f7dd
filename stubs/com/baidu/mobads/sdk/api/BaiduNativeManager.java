// Stand-in for the Baidu ad SDK (not served by any registry): the native feed request. It answers at once with the responses queued
// in nextResponses (taking them), or with ERROR_NO_PLACEMENT for an empty placement id.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeManager {
    public static final List<NativeResponse> nextResponses = new ArrayList<>();
    private final String placeId;

    public BaiduNativeManager(Context context, String placeId) {
        this.placeId = placeId;
    }

    /**
     * Answers on the calling thread, and the request parameters are ignored. An empty queue gives
     * onNativeLoad with an empty list, never onNoAd, whereas the real SDK loads over the network
     * and reports a missing fill through onNoAd.
     */
    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        if (placeId == null || placeId.isEmpty()) {
            listener.onNativeFail(StandInAd.ERROR_NO_PLACEMENT, "placement id is empty", null);
            return;
        }
        List<NativeResponse> responses = new ArrayList<>(nextResponses);
        nextResponses.clear();
        listener.onNativeLoad(responses);
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> responses);

        void onNoAd(int code, String message, NativeResponse response);

        void onNativeFail(int code, String message, NativeResponse response);

        void onLpClosed();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();
    }
}
