/*
 * Banner loading for this ad network is a stub: every request fails at once through the listener,
 * with a fixed code and a message saying the format is no longer supported.
 */
package com.tapsdk.tapad.lib_bdadapter;

import android.content.Context;

import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletBannerInnerAd;
import com.tapsdk.tapad.group.model.BannerAdLoadRunnable;

public class TapBDBannerLoadRunnable extends BannerAdLoadRunnable {

    private static final int ERROR_BD_BANNER_UNSUPPORTED = 10001;

    @Override
    protected void loadAd(Context context, DirichletAdRequest config, IAdIpc.IAdLoadListener<DirichletBannerInnerAd> listener) {
        //百度横幅广告已取消支持 加载失败回调即可
        listener.onLoadFail(ERROR_BD_BANNER_UNSUPPORTED, "百度横幅广告已取消支持");
    }

}
