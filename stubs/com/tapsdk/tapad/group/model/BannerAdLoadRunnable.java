// Stand-in for the mediation host (not served by any registry): the banner load an adapter implements.
package com.tapsdk.tapad.group.model;

import com.tapsdk.tapad.group.ads.DirichletBannerInnerAd;

public abstract class BannerAdLoadRunnable extends AdLoadRunnable<DirichletBannerInnerAd> {
}
