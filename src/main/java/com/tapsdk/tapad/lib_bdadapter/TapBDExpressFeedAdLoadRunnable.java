/*
 * Express feed loading for this ad network is a stub: each call reports failure at once, with its
 * own fixed code that differs from the banner one, and never calls the Baidu SDK.
 */
package com.tapsdk.tapad.lib_bdadapter;

import android.content.Context;

import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletExpressFeedInnerAd;
import com.tapsdk.tapad.group.model.ExpressFeedAdLoadRunnable;

public class TapBDExpressFeedAdLoadRunnable extends ExpressFeedAdLoadRunnable {

    private static final int ERROR_BD_EXPRESS_FEED_UNSUPPORTED = 10002;

    @Override
    protected void loadAd(Context context, DirichletAdRequest config, IAdIpc.IAdLoadListener<DirichletExpressFeedInnerAd> listener) {
        //百度模板信息流（ExpressFeedAd）已取消支持 加载失败回调即可
        listener.onLoadFail(ERROR_BD_EXPRESS_FEED_UNSUPPORTED, "百度模板信息流已取消支持");
    }
}
