// Stand-in for the mediation host (not served by any registry): what every ad an adapter loads shares with the host.
package com.tapsdk.tapad.group.ads;

import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.config.NetworkSpaceConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class DirichletInnerAd {
    public static final String ADN_TRACK_ID = "adn_track_id";

    private final Map<String, Object> dirichletExtraInfo = new HashMap<>();
    private NetworkSpaceConfig config;
    private IAdIpc.IAdEventListener listener;

    /** The host hands a loaded ad its space settings, its event listener and a fresh track id. */
    public void attach(NetworkSpaceConfig config, IAdIpc.IAdEventListener listener) {
        this.config = config;
        this.listener = listener;
        dirichletExtraInfo.put("track_id", UUID.randomUUID().toString());
    }

    public NetworkSpaceConfig getConfig() { return config; }

    public IAdIpc.IAdEventListener getListener() { return listener; }

    public Map<String, Object> getDirichletExtraInfo() { return dirichletExtraInfo; }

    protected abstract Map<String, Object> getMediaExtraInfo();

    /** The host keeps its own show records; nothing is recorded here. */
    protected void recordId() {
    }

    public void destroy() {
    }

    public abstract boolean isValid();

    protected abstract long getAAA();

    /** The price the host bids with. */
    public long getPrice() { return getAAA(); }

    public abstract void innerWin(long secondPrice, long winPrice, String followBidder);

    public abstract void innerLoss(long winPrice, String lossReason, String winBidder);
}
