// Stand-in for the mediation host (not served by any registry): an express feed ad.
package com.tapsdk.tapad.group.ads;

public abstract class DirichletExpressFeedInnerAd extends DirichletInnerAd {
}
