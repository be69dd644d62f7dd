// Stand-in for the mediation host (not served by any registry): one ad space's settings on one network.
package com.tapsdk.tapad.group.config;

public class NetworkSpaceConfig {
    public String networkSpaceId;
    public long timeout;
    public int insertStyle;
    public int screenType;
    public final SpaceConfig spaceConfig = new SpaceConfig();

    public String getNetworkSpaceId() { return networkSpaceId; }

    public long getTimeout() { return timeout; }

    public int getInsertStyle() { return insertStyle; }

    public int getScreenType() { return screenType; }

    public SpaceConfig getSpaceConfig() { return spaceConfig; }

    public static class SpaceConfig {
        public boolean doubleWindow;

        public boolean isDoubleWindow() { return doubleWindow; }
    }
}
