/*
 * Adapts a loaded Baidu splash ad to the group's splash interface. The group places the ad with
 * innerShow and reads its validity, price and Baidu request id. It also reports the auction
 * outcome, which is passed on to Baidu as maps that Utils builds.
 */
package com.tapsdk.tapad.lib_bdadapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.SplashAd;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.ads.DirichletSplashInnerAd;
import com.tapsdk.tapad.lib_bdadapter.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps a loaded Baidu SplashAd, shown into the container the host hands it. After destroy() clears
 * the reference, isValid() is false, show and bidding calls do nothing, and the price is 0.
 */
public class TapBDSplashInnerAd extends DirichletSplashInnerAd {

    private SplashAd ad;

    TapBDSplashInnerAd(SplashAd ad, DirichletAdRequest adRequest) {
        // The request is not needed once the ad has loaded.
        this.ad = ad;
    }

    @Override
    protected Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> map = new HashMap<>();
        // The value Baidu keeps under "request_id" is what the group receives as ADN_TRACK_ID.
        map.put(ADN_TRACK_ID, ad.getAdDataForKey("request_id"));
        return map;
    }

    @Override
    protected void innerShow(Activity activity, ViewGroup container) {
        if (ad == null) return;

        // The group listener is notified before the Baidu ad is actually shown.
        getListener().codebitShow(this, activity);

        ad.show(container);
    }

    @Override
    public void destroy() {
        super.destroy();
        ad = null;
    }

    @Override
    public boolean isValid() {
        // Both a live reference and Baidu's own ready flag are required, so a loaded ad that is
        // not yet ready reports invalid.
        return ad != null && ad.isReady();
    }

    @Override
    protected long getAAA() {
        // An eCPM level of "80" gives 80 and "12.5" gives 12; with no ad the result is 0.
        return ad != null ? Utils.getECPM(ad.getECPMLevel()) : 0;
    }

    @Override
    public void innerWin(long secondPrice, long winPrice, String followBidder) {
        if (ad != null) {
            // Only the second price reaches Baidu: innerWin(100, 150, "csj") sends {ecpm=100}.
            ad.biddingSuccess(Utils.getSecondInfo(secondPrice, winPrice), null);
        }
    }

    @Override
    public void innerLoss(long winPrice, String lossReason, String winBidder) {
        if (ad != null) {
            // innerLoss(300, "1", "csj") sends {ecpm=300, adn=csj, reason=1}.
            ad.biddingFail(Utils.getWinInfo(winPrice, lossReason, winBidder), null);
        }
    }
}
