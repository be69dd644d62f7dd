// Stand-in for the Baidu ad SDK (not served by any registry): a reward video ad; show() reports the exposure.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Map;

public class RewardVideoAd extends StandInAd {
    public final RewardVideoAdListener listener;
    public String userId, extraInfo;
    public boolean showDialogOnSkip = true;

    public RewardVideoAd(Context context, String placeId, RewardVideoAdListener listener) {
        super(placeId);
        this.listener = listener;
    }

    public void setShowDialogOnSkip(boolean show) { showDialogOnSkip = show; }

    public void setUserId(String userId) { this.userId = userId; }

    public void setExtraInfo(String extraInfo) { this.extraInfo = extraInfo; }

    @Override
    void loaded() { listener.onAdLoaded(); }

    @Override
    void failed(int code, String message) { listener.onAdFailed(message); }

    /**
     * Only onAdShow is called; onRewardVerify, playCompletion and onAdClose never come from this
     * stub, while the SDK plays the video and reports them.
     */
    public void show() {
        listener.onAdShow();
    }

    public interface RewardVideoAdListener extends FullScreenVideoAd.FullScreenVideoAdListener {
        void onRewardVerify(boolean verified, Map<String, Object> info);
    }
}
