// Stand-in for the mediation host (not served by any registry): the reward-video load an adapter implements.
package com.tapsdk.tapad.group.model;

import com.tapsdk.tapad.group.ads.DirichletRewardVideoInnerAd;

public abstract class RewardVideoAdLoadRunnable extends AdLoadRunnable<DirichletRewardVideoInnerAd> {
}
