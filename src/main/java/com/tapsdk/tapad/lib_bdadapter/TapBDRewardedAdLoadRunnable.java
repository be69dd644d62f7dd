/*
 * Loads one Baidu reward video for a Dirichlet request and relays its events. loadAd checks SDK
 * initialization and an Activity context, builds a listener, then creates, configures and loads
 * the Baidu ad. On success the same Baidu ad is wrapped and reported as a one-item list. The
 * listener reads the runnable's ad field, so events arriving before a successful load are dropped;
 * after that it forwards completion, show, click, close, skip and reward events to the wrapper's
 * listener.
 */
package com.tapsdk.tapad.lib_bdadapter;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoInnerAd;
import com.tapsdk.tapad.group.model.RewardVideoAdLoadRunnable;

import java.util.Collections;
import java.util.Map;

public class TapBDRewardedAdLoadRunnable extends RewardVideoAdLoadRunnable {
    /**
     * Stays null until onAdLoaded, which is why every playback callback checks it.
     */
    TapBDRewardVideoInnerAd ad;
    /**
     * Assigned before load() so the listener can wrap it in onAdLoaded.
     */
    RewardVideoAd bdAd;

    @Override
    protected void loadAd(Context context, final DirichletAdRequest adRequest, final IAdIpc.IAdLoadListener<DirichletRewardVideoInnerAd> listener) {

        // Both precondition failures report code 9999 without creating a Baidu ad.
        if (!TapBDManagerHolder.initSuccess.get()){
            listener.onLoadFail(9999, "请初始化SDK");
            return;
        }
        if (!(context instanceof Activity)) {
            listener.onLoadFail(9999, "context必须是Activity");
            return;
        }

        final String adPlaceId = config.getNetworkSpaceId();

        RewardVideoAd.RewardVideoAdListener adListener = new RewardVideoAd.RewardVideoAdListener() {

            //加载成功
            @Override
            public void onAdLoaded() {
                ad = new TapBDRewardVideoInnerAd(bdAd);
                listener.onLoadSuccess(Collections.singletonList(ad));
            }

            //加载失败
            @Override
            public void onAdFailed(String reason) {
                // Load failures use code -1, with a fixed message when Baidu gives no reason.
                listener.onLoadFail(-1, (reason != null) ? reason : "百度激励视频广告加载失败");
            }

            //视频素材下载成功
            @Override
            public void onVideoDownloadSuccess() {

            }

            //视频素材下载失败
            @Override
            public void onVideoDownloadFailed() {

            }

            //播放完成
            @Override
            public void playCompletion() {
                // Completion is reported with a duration of 0 because this callback gets none.
                if (ad != null)
                    ad.getListener().onVideoComplete(ad, 0);
            }

            //广告曝光
            @Override
            public void onAdShow() {
                if (ad != null)
                    ad.getListener().onShow(ad, null);
            }

            //点击广告
            @Override
            public void onAdClick() {
                if (ad != null)
                    ad.getListener().onClick(ad, null, null);
            }

            //关闭广告
            @Override
            public void onAdClose(float playScale) {
                if (ad != null)
                    ad.getListener().onClose(ad);
            }

            //跳过广告
            @Override
            public void onAdSkip(float playScale) {
                if (ad != null)
                    ad.getListener().onSkip(ad);
            }


            //获取奖励
            @Override
            public void onRewardVerify(boolean verified, Map<String, Object> map) {
                forwardRewardVerify(ad, adRequest, verified);
            }

        };

        bdAd = new RewardVideoAd(context, adPlaceId, adListener);
        // Turns off Baidu's confirmation dialog when the user skips.
        bdAd.setShowDialogOnSkip(false);
        // User id and extra info are passed only when non-empty.
        if (adRequest.userId != null && !adRequest.userId.isEmpty()) {
            bdAd.setUserId(adRequest.userId);
        }
        if (adRequest.extra1 != null && !adRequest.extra1.isEmpty())
            bdAd.setExtraInfo(adRequest.extra1);

        bdAd.load();

    }

    /**
     * The reward amount and name come from the original request; Baidu's callback map is not used,
     * and the remaining fields are sent as 0 and an empty string. Nothing is sent if the ad was
     * never loaded.
     */
    static void forwardRewardVerify(TapBDRewardVideoInnerAd ad, DirichletAdRequest adRequest, boolean verified) {
        if (ad != null) {
            ad.getListener().onRewardVerify(ad,
                    verified,
                    adRequest.rewardAmount,
                    adRequest.rewardName,
                    0,
                    "");
        }
    }
}
