// Stand-in for the mediation host (not served by any registry): a splash ad, shown into the host's container.
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.view.ViewGroup;

public abstract class DirichletSplashInnerAd extends DirichletInnerAd {
    public void show(Activity activity, ViewGroup container) { innerShow(activity, container); }

    protected abstract void innerShow(Activity activity, ViewGroup container);
}
