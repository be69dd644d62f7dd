// Stand-in for the mediation host (not served by any registry): a reward video ad.
package com.tapsdk.tapad.group.ads;

import android.app.Activity;

public abstract class DirichletRewardVideoInnerAd extends DirichletInnerAd {
    public void showRewardVideoAd(Activity activity) { innerShowRewardVideoAd(activity); }

    protected abstract void innerShowRewardVideoAd(Activity activity);
}
