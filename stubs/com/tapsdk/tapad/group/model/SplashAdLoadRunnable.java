// Stand-in for the mediation host (not served by any registry): the splash load an adapter implements.
package com.tapsdk.tapad.group.model;

import com.tapsdk.tapad.group.ads.DirichletSplashInnerAd;

public abstract class SplashAdLoadRunnable extends AdLoadRunnable<DirichletSplashInnerAd> {
}
