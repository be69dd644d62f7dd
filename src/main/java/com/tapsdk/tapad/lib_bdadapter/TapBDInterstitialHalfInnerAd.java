/*
 * Wraps a loaded Baidu express interstitial ad so the aggregation layer can show it, check that it
 * is ready, read its price and report bidding results. Every method except getMediaExtraInfo
 * checks the held ad first, and destroy clears it. After destroy the wrapper is invalid, prices at
 * 0, and does nothing on show, win or loss.
 */
package com.tapsdk.tapad.lib_bdadapter;

import android.app.Activity;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.tapsdk.tapad.group.ads.DirichletInterstitialInnerAd;
import com.tapsdk.tapad.lib_bdadapter.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class TapBDInterstitialHalfInnerAd extends DirichletInterstitialInnerAd {

    private ExpressInterstitialAd ad;

    TapBDInterstitialHalfInnerAd(ExpressInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    protected Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> map = new HashMap<>();
        // The track id is the SDK's request_id ad data, unlike the full-screen wrapper, which uses
        // toString.
        map.put(ADN_TRACK_ID, ad.getAdDataForKey("request_id"));


        return map;
    }


    @Override
    protected void innerShow(Activity activity) {
        if (ad == null) return;

        // The listener gets the codebit show notice before ad.show() is called.
        getListener().codebitShow(this, activity);

        ad.show();
    }

    @Override
    public void destroy() {
        // super.destroy() runs first, and only then is the ad reference dropped.
        super.destroy();
        ad = null;
    }

    @Override
    public boolean isValid() {
        // Valid only when a live reference exists and the SDK reports the ad ready.
        return ad != null && ad.isReady();
    }

    @Override
    protected long getAAA() {
        // The ECPM level string is read as a price, and 0 is returned once the ad is destroyed.
        return ad != null ? Utils.getECPM(ad.getECPMLevel()) : 0;
    }


    @Override
    public void innerWin(long secondPrice, long winPrice, String followBidder) {
        if (ad != null) {
            ad.biddingSuccess(Utils.getSecondInfo(secondPrice, winPrice), null);
        }
    }

    @Override
    public void innerLoss(long winPrice, String lossReason, String winBidder) {
        if (ad != null) {
            ad.biddingFail(Utils.getWinInfo(winPrice, lossReason, winBidder), null);
        }
    }

}
