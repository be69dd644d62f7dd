/*
 * Loads Baidu native feed ads and hands them to the aggregation layer as
 * DirichletNativeFeedInnerAd wrappers. After the init check it builds a BaiduNativeManager for the
 * configured place id, uses default request parameters, and starts a feed load. On load, the
 * listener turns a non-empty response list into one wrapper per response and reports them all
 * together. An empty or null list, no fill, or a failure each end in onLoadFail.
 */
package com.tapsdk.tapad.lib_bdadapter;

import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletNativeFeedInnerAd;
import com.tapsdk.tapad.group.model.NativeFeedAdLoadRunnable;

import java.util.ArrayList;
import java.util.List;

public class TapBDNativeFeedAdLoadRunnable extends NativeFeedAdLoadRunnable {

    @Override
    protected void loadAd(Context context, DirichletAdRequest adRequest, IAdIpc.IAdLoadListener<DirichletNativeFeedInnerAd> listener) {
        // Unlike the interstitial loader, there is no Activity check here.
        if (!TapBDManagerHolder.initSuccess.get()) {
            listener.onLoadFail(9999, "请初始化SDK");
            return;
        }

        // 百度Feeds流=原生信息流=NativeAd
        String adPlaceId = config.getNetworkSpaceId();

        // The manager gets the application context, while each wrapper below receives the caller's
        // context.
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(context.getApplicationContext(), adPlaceId);

        RequestParameters.Builder parametersBuilder = new RequestParameters.Builder();
        // No options are set on the builder, so the SDK defaults apply.
        RequestParameters requestParameters = parametersBuilder.build();

        // 发起请求
        baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> responses) {
                // A load callback with a null or empty list is still turned into a failure, with
                // code -1.
                if (responses != null && !responses.isEmpty()) {
                    List<DirichletNativeFeedInnerAd> adList = new ArrayList<>();
                    for (NativeResponse response : responses) {
                        adList.add(new TapBDNativeFeedInnerAd(response, context));
                    }

                    listener.onLoadSuccess(adList);
                } else {
                    listener.onLoadFail(-1, "百度原生信息流广告加载失败：无广告返回");
                }
            }

            @Override
            public void onNoAd(int errorCode, String message, NativeResponse responses) {
                // The SDK error code is forwarded as-is, and a null message falls back to a fixed
                // text; onNativeFail does the same.
                listener.onLoadFail(errorCode, message != null ? message : "百度原生信息流广告无广告填充");
            }

            @Override
            public void onNativeFail(int errorCode, String message, NativeResponse responses) {
                listener.onLoadFail(errorCode, message != null ? message : "百度原生信息流广告加载失败");
            }

            @Override
            public void onLpClosed() {

            }

            @Override
            public void onVideoDownloadSuccess() {

            }

            @Override
            public void onVideoDownloadFailed() {

            }
        });
    }

}
