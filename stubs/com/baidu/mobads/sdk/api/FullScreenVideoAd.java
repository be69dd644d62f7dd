// Stand-in for the Baidu ad SDK (not served by any registry): a full-screen video ad; show() reports the exposure.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class FullScreenVideoAd extends StandInAd {
    public final FullScreenVideoAdListener listener;

    public FullScreenVideoAd(Context context, String placeId, FullScreenVideoAdListener listener) {
        super(placeId);
        this.listener = listener;
    }

    @Override
    void loaded() { listener.onAdLoaded(); }

    @Override
    void failed(int code, String message) { listener.onAdFailed(message); }

    /**
     * Only onAdShow is called; no video plays and playCompletion, onAdClose and onAdSkip are never
     * called here, unlike the SDK.
     */
    public void show() {
        listener.onAdShow();
    }

    public interface FullScreenVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String message);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdSkip(float playScale);
    }
}
