/*
 * Loads one Baidu splash ad for a Dirichlet request. loadAd checks initialization and an Activity
 * context, builds request parameters from the network config and the request's size, then creates
 * and loads a SplashAd. The SplashAd's listener wraps it in a TapBDSplashInnerAd on load and
 * forwards close, click, skip and exposure to the wrapper's listener. The two fields carry the
 * Baidu ad and its wrapper from load into those later callbacks.
 */
package com.tapsdk.tapad.lib_bdadapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletSplashInnerAd;
import com.tapsdk.tapad.group.model.SplashAdLoadRunnable;

import java.util.Collections;

public class TapBDSplashAdLoadRunnable extends SplashAdLoadRunnable {
    /**
     * Set just before load() so onADLoaded can wrap it.
     */
    SplashAd splashAd = null;
    /**
     * Null until onADLoaded, so event callbacks that arrive earlier are dropped.
     */
    TapBDSplashInnerAd splashInnerAd = null;


    @Override
    protected void loadAd(Context context, DirichletAdRequest adRequest, final IAdIpc.IAdLoadListener<DirichletSplashInnerAd> listener) {
        if (!TapBDManagerHolder.initSuccess.get()){
            // Precondition failures report code 9999 and create no Baidu ad.
            listener.onLoadFail(9999, "请初始化SDK");
            return;
        }
        if (!(context instanceof Activity)) {
            listener.onLoadFail(9999, "context必须是Activity");
            return;
        }

        final String adPlaceId = config.getNetworkSpaceId();
        final RequestParameters.Builder parametersBuilder = new RequestParameters.Builder();
        // Baidu receives the config timeout as a string extra.
        parametersBuilder.addExtra("timeout", String.valueOf(config.getTimeout()));
        // The dialog frame flag follows the space config's double window setting.
        parametersBuilder
                .addExtra("use_dialog_frame", config.getSpaceConfig().isDoubleWindow() ? "true" : "false");

        parametersBuilder.addExtra("displayDownloadInfo", "true");
        parametersBuilder.addExtra("loadAfterCacheEnd", "false"); // 是否等待缓存完成后再加载

        // 宽高优先取请求中指定的值，否则使用屏幕尺寸
        DisplayMetrics dm = context
                .getResources().getDisplayMetrics();
        // With expressViewAcceptedWidth 0 on a 1080 by 2340 screen, the size becomes 1080 by 2340;
        // a request of 720 wide and height 0 keeps 720 and takes only the height from the screen.
        int width = adRequest.expressViewAcceptedWidth > 0 ? adRequest.expressViewAcceptedWidth : dm.widthPixels;
        int height = adRequest.expressViewAcceptedHeight > 0 ? adRequest.expressViewAcceptedHeight : dm.heightPixels;
        parametersBuilder.setWidth(width);
        parametersBuilder.setHeight(height);

        SplashInteractionListener adListener = new SplashInteractionListener() {

            @Override
            public void onADLoaded() {
                // The wrapper receives the request together with the Baidu ad, and a load callback
                // without a Baidu ad reports nothing.
                if (splashAd != null) {
                    splashInnerAd = new TapBDSplashInnerAd(splashAd, adRequest);
                    listener.onLoadSuccess(Collections.singletonList(splashInnerAd));
                }
            }

            // Presentation, landing page close and cache results are not forwarded.
            @Override
            public void onAdPresent() {
            }

            @Override
            public void onAdDismissed() {
                if (splashInnerAd != null) {
                    splashInnerAd.getListener().onClose(splashInnerAd);
                }
            }

            /**
             * 广告加载失败
             */
            @Override
            public void onAdFailed(String reason) {
                // Load failures use code -1, with a fixed message when Baidu gives no reason.
                listener.onLoadFail(-1, (reason != null) ? reason : "百度开屏广告加载失败");
            }

            @Override
            public void onAdClick() {
                if (splashInnerAd != null) {
                    splashInnerAd.getListener().onClick(splashInnerAd, null, null);
                }
            }

            @Override
            public void onAdSkip() {
                if (splashInnerAd != null) {
                    splashInnerAd.getListener().onSkip(splashInnerAd);
                }
            }

            @Override
            public void onAdExposed() {
                if (splashInnerAd != null) {
                    splashInnerAd.getListener().onShow(splashInnerAd, null);
                }
            }

            @Override
            public void onLpClosed() {
            }

            @Override
            public void onAdCacheSuccess() {

            }

            @Override
            public void onAdCacheFailed() {

            }
        };
        splashAd = new SplashAd(context, adPlaceId, parametersBuilder.build(), adListener);
        splashAd.load();
    }
}
