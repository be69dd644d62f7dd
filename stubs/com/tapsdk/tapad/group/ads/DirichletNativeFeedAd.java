// Stand-in for the mediation host (not served by any registry): the app-facing native feed ad's listener type.
package com.tapsdk.tapad.group.ads;

public interface DirichletNativeFeedAd {
    interface AdInteractionListener {
    }
}
