// Stand-in for the mediation host (not served by any registry): a banner ad.
package com.tapsdk.tapad.group.ads;

public abstract class DirichletBannerInnerAd extends DirichletInnerAd {
}
