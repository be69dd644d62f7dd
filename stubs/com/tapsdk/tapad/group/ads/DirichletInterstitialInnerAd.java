// Stand-in for the mediation host (not served by any registry): an interstitial ad.
package com.tapsdk.tapad.group.ads;

import android.app.Activity;

public abstract class DirichletInterstitialInnerAd extends DirichletInnerAd {
    public void show(Activity activity) { innerShow(activity); }

    protected abstract void innerShow(Activity activity);
}
