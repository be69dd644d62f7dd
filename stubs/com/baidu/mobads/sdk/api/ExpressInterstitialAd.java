// Stand-in for the Baidu ad SDK (not served by any registry): an express interstitial ad; show() reports the exposure.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class ExpressInterstitialAd extends StandInAd {
    public ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String placeId) {
        super(placeId);
    }

    public void setLoadListener(ExpressInterstitialListener listener) { this.listener = listener; }

    @Override
    void loaded() { listener.onADLoaded(); }

    @Override
    void failed(int code, String message) { listener.onAdFailed(code, message); }

    /**
     * Only reports the exposure; nothing is displayed and no click or close ever follows, unlike
     * the SDK, which puts the ad on screen.
     */
    public void show() {
        listener.onADExposed();
    }
}
