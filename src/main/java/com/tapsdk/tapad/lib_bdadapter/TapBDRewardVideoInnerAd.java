/*
 * Wraps a Baidu RewardVideoAd for the Dirichlet reward video contract. Showing forwards to Baidu,
 * and pricing and bidding results go through Utils. destroy() drops the Baidu ad, so show, price
 * and bidding calls become no-ops. Playback events are sent by TapBDRewardedAdLoadRunnable's
 * listener through this wrapper's getListener().
 */
package com.tapsdk.tapad.lib_bdadapter;

import android.app.Activity;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoInnerAd;
import com.tapsdk.tapad.lib_bdadapter.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class TapBDRewardVideoInnerAd extends DirichletRewardVideoInnerAd {

    private RewardVideoAd ad;

    public TapBDRewardVideoInnerAd(RewardVideoAd ad) {
        this.ad = ad;
    }

    @Override
    public void destroy() {
        super.destroy();
        ad = null;
    }

    @Override
    public boolean isValid() {
        // Valid only while the ad is kept and Baidu reports it ready to show.
        return ad != null && ad.isReady();
    }

    @Override
    protected Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put(ADN_TRACK_ID, ad.getAdDataForKey("request_id"));
        return map;
    }

    @Override
    protected void innerShowRewardVideoAd(Activity activity) {
        if (ad == null)
            return;
        // The show event reaches the listener before Baidu's show() is called.
        getListener().codebitShow(this, activity);
        ad.show();
    }

    @Override
    protected long getAAA() {
        return ad != null ? Utils.getECPM(ad.getECPMLevel()) : 0L;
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
