// Stand-in for the mediation host (not served by any registry): the express-feed load an adapter implements.
package com.tapsdk.tapad.group.model;

import com.tapsdk.tapad.group.ads.DirichletExpressFeedInnerAd;

public abstract class ExpressFeedAdLoadRunnable extends AdLoadRunnable<DirichletExpressFeedInnerAd> {
}
