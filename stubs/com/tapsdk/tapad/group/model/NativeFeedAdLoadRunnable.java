// Stand-in for the mediation host (not served by any registry): the native-feed load an adapter implements.
package com.tapsdk.tapad.group.model;

import com.tapsdk.tapad.group.ads.DirichletNativeFeedInnerAd;

public abstract class NativeFeedAdLoadRunnable extends AdLoadRunnable<DirichletNativeFeedInnerAd> {
}
