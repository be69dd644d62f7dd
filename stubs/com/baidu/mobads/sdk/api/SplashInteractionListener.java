// Stand-in for the Baidu ad SDK (not served by any registry): the splash ad's listener.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();

    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdClick();

    void onAdSkip();

    void onAdExposed();

    void onLpClosed();

    void onAdCacheSuccess();

    void onAdCacheFailed();
}
