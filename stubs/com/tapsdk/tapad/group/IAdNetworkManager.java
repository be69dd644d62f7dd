// Stand-in for the mediation host (not served by any registry): what an adapter's network manager offers.
package com.tapsdk.tapad.group;

import android.content.Context;

import com.tapsdk.tapad.group.config.MediaConfig;

public interface IAdNetworkManager {
    void init(Context context, MediaConfig config, IAdIpc.IInitListener listener);

    AdNetworkType getAdNetworkType();
}
