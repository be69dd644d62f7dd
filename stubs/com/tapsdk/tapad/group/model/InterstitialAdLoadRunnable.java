// Stand-in for the mediation host (not served by any registry): the interstitial load an adapter implements.
package com.tapsdk.tapad.group.model;

import com.tapsdk.tapad.group.ads.DirichletInterstitialInnerAd;

public abstract class InterstitialAdLoadRunnable extends AdLoadRunnable<DirichletInterstitialInnerAd> {
}
