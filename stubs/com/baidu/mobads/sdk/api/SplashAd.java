// Stand-in for the Baidu ad SDK (not served by any registry): a splash ad; show(container) puts its view into the container and reports the exposure.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd extends StandInAd {
    public final RequestParameters parameters;
    public final SplashInteractionListener listener;

    public SplashAd(Context context, String placeId, RequestParameters parameters, SplashInteractionListener listener) {
        super(placeId);
        this.parameters = parameters;
        this.listener = listener;
    }

    @Override
    void loaded() { listener.onADLoaded(); }

    @Override
    void failed(int code, String message) { listener.onAdFailed(message); }

    /**
     * A blank view is added, and present and exposure are reported at once; no dismissal or skip
     * ever follows, unlike the SDK's splash, which closes itself.
     */
    public void show(ViewGroup container) {
        container.addView(new View(container.getContext()));
        listener.onAdPresent();
        listener.onAdExposed();
    }
}
