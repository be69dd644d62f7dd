// Stand-in for the mediation host (not served by any registry): keeps the third-party SDK versions adapters report.
package com.tapsdk.tapad.group.config;

import com.tapsdk.tapad.group.AdNetworkType;

import java.util.EnumMap;
import java.util.Map;

public class DirichletSdkImpl {
    private static final DirichletSdkImpl INSTANCE = new DirichletSdkImpl();
    private final Map<AdNetworkType, String[]> thirdSdkVersions = new EnumMap<>(AdNetworkType.class);

    public static DirichletSdkImpl getInstance() {
        return INSTANCE;
    }

    public void setThirdSdkVersion(AdNetworkType type, String sdkVersion, String adapterVersion) {
        thirdSdkVersions.put(type, new String[]{sdkVersion, adapterVersion});
    }

    /** {sdk version, adapter version} as the adapter recorded them, or null. */
    public String[] getThirdSdkVersion(AdNetworkType type) {
        return thirdSdkVersions.get(type);
    }
}
