/*
 * Loads a Baidu interstitial and hands it to the aggregation layer as a
 * DirichletInterstitialInnerAd. loadAd refuses the request unless Baidu init has succeeded and the
 * context is an Activity. It then picks the full-screen video path or the express interstitial
 * path from the configured insert style. Each path builds an SDK ad and a listener, then starts
 * the load. On success it wraps the loaded ad in the matching inner-ad class, and later show,
 * click, close and skip events go to that wrapper's own listener.
 */
package com.tapsdk.tapad.lib_bdadapter;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletInterstitialInnerAd;
import com.tapsdk.tapad.group.model.InterstitialAdLoadRunnable;

import java.util.Collections;

public class TapBDInterstitialAdLoadRunnable extends InterstitialAdLoadRunnable {

    @Override
    protected void loadAd(Context context, DirichletAdRequest adRequest, IAdIpc.IAdLoadListener<DirichletInterstitialInnerAd> listener) {
        // initSuccess is set by TapBDManagerHolder's init callback; until then every load fails
        // with 9999 and the Baidu SDK is never called.
        if (!TapBDManagerHolder.initSuccess.get()) {
            listener.onLoadFail(9999, "请初始化SDK");
            return;
        }

        // This check uses the same code 9999 as the init check, so callers can tell the two apart
        // only by the message. It applies to both styles, although the express path then passes
        // the application context to Baidu.
        if (!(context instanceof Activity)) {
            listener.onLoadFail(9999, "context必须是Activity");
            return;
        }

        // 插屏样式 0 为全屏视频，其余为模板插屏
        if (config.getInsertStyle() == 0) {
            loadFullScreenAd(context, listener);
        } else {
            loadExpressInterstitialAd(context, listener);
        }
    }

    /**
     * The ad place id is read from config, not from the adRequest argument. The two single-element
     * arrays let the anonymous listener, which is built before the ad exists, see the ad and its
     * wrapper once they are stored.
     */
    private void loadFullScreenAd(Context context, IAdIpc.IAdLoadListener<DirichletInterstitialInnerAd> listener) {

        String adPlaceId = config.getNetworkSpaceId();

        FullScreenVideoAd[] adHolder = new FullScreenVideoAd[1];
        TapBDInterstitialFullInnerAd[] innerAdHolder = new TapBDInterstitialFullInnerAd[1];

        FullScreenVideoAd.FullScreenVideoAdListener bdListener = new FullScreenVideoAd.FullScreenVideoAdListener() {

            // Wraps the stored ad and reports it as a one-element list. The wrapper is kept so
            // that later playback events reach it. If adHolder is still empty, nothing is
            // reported.
            @Override
            public void onAdLoaded() {
                FullScreenVideoAd ad = adHolder[0];
                if (ad != null) {
                    TapBDInterstitialFullInnerAd innerAd = new TapBDInterstitialFullInnerAd(ad);
                    innerAdHolder[0] = innerAd;
                    listener.onLoadSuccess(Collections.singletonList(innerAd));
                }
            }

            // The failure code is always -1 here because this callback gives only a message; a
            // null message is replaced by a fixed text.
            @Override
            public void onAdFailed(String errorMessage) {
                listener.onLoadFail(-1, errorMessage != null ? errorMessage : "百度全屏视频广告加载失败");
            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onVideoDownloadFailed() {

            }

            // Any event that arrives before a successful load finds innerAdHolder empty and is
            // dropped. Completion is reported with 0 as the second argument.
            @Override
            public void playCompletion() {
                TapBDInterstitialFullInnerAd innerAd = innerAdHolder[0];
                if (innerAd != null) {
                    innerAd.getListener().onVideoComplete(innerAd, 0L);
                }
            }

            @Override
            public void onAdShow() {
                TapBDInterstitialFullInnerAd innerAd = innerAdHolder[0];
                if (innerAd != null) {
                    innerAd.getListener().onShow(innerAd, null);
                }
            }

            @Override
            public void onAdClick() {
                TapBDInterstitialFullInnerAd innerAd = innerAdHolder[0];
                if (innerAd != null) {
                    innerAd.getListener().onClick(innerAd, null, null);
                }
            }

            // playScale is not passed on; both close and skip hand over only the wrapper.
            @Override
            public void onAdClose(float playScale) {
                TapBDInterstitialFullInnerAd innerAd = innerAdHolder[0];
                if (innerAd != null) {
                    innerAd.getListener().onClose(innerAd);
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                TapBDInterstitialFullInnerAd innerAd = innerAdHolder[0];
                if (innerAd != null) {
                    innerAd.getListener().onSkip(innerAd);
                }
            }
        };

        FullScreenVideoAd fullScreenVideoAd = new FullScreenVideoAd(context, adPlaceId, bdListener);
        // The ad is stored before load() so that the callbacks, which do nothing while adHolder[0]
        // is null, can find it.
        adHolder[0] = fullScreenVideoAd;
        fullScreenVideoAd.load();
    }

    /**
     * On the express path the SDK object gets the application context, and the listener is
     * attached with a setter instead of through the constructor.
     */
    private void loadExpressInterstitialAd(Context context, IAdIpc.IAdLoadListener<DirichletInterstitialInnerAd> listener) {
        String adPlaceId = config.getNetworkSpaceId();

        ExpressInterstitialAd[] adHolder = new ExpressInterstitialAd[1];
        TapBDInterstitialHalfInnerAd[] innerAdHolder = new TapBDInterstitialHalfInnerAd[1];

        ExpressInterstitialListener bdListener = new ExpressInterstitialListener() {
            @Override
            public void onADLoaded() {
                ExpressInterstitialAd ad = adHolder[0];
                if (ad != null) {
                    TapBDInterstitialHalfInnerAd innerAd = new TapBDInterstitialHalfInnerAd(ad);
                    innerAdHolder[0] = innerAd;
                    listener.onLoadSuccess(Collections.singletonList(innerAd));
                }
            }

            @Override
            public void onAdCacheSuccess() {

            }

            @Override
            public void onAdCacheFailed() {

            }

            @Override
            public void onAdClick() {
                TapBDInterstitialHalfInnerAd innerAd = innerAdHolder[0];
                if (innerAd != null) {
                    innerAd.getListener().onClick(innerAd, null, null);
                }
            }

            @Override
            public void onAdClose() {
                TapBDInterstitialHalfInnerAd innerAd = innerAdHolder[0];
                if (innerAd != null) {
                    innerAd.getListener().onClose(innerAd);
                }
            }

            @Override
            public void onLpClosed() {

            }

            // Both a hard failure and no fill report through onLoadFail with the SDK's own code; a
            // null message becomes a fixed fallback text.
            @Override
            public void onAdFailed(int code, String errorMessage) {
                listener.onLoadFail(code, errorMessage != null ? errorMessage : "百度插屏广告加载失败");
            }

            @Override
            public void onNoAd(int code, String message) {
                listener.onLoadFail(code, message != null ? message : "百度插屏广告加载失败");
            }

            @Override
            public void onADExposed() {
                TapBDInterstitialHalfInnerAd innerAd = innerAdHolder[0];
                if (innerAd != null) {
                    innerAd.getListener().onShow(innerAd, null);
                }
            }

            @Override
            public void onADExposureFailed() {

            }
        };

        ExpressInterstitialAd expressInterstitialAd =
                new ExpressInterstitialAd(context.getApplicationContext(), adPlaceId);
        adHolder[0] = expressInterstitialAd;
        // The holder and the listener are both set before load(), which is the order the callbacks
        // depend on.
        expressInterstitialAd.setLoadListener(bdListener);

        expressInterstitialAd.load();
    }

}
