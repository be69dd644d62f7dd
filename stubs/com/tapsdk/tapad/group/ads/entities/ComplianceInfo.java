// Stand-in for the mediation host (not served by any registry): an app ad's compliance details.
package com.tapsdk.tapad.group.ads.entities;

public interface ComplianceInfo {
    String getAppName();

    String getAppVersion();

    String getDeveloperName();

    String getPrivacyUrl();

    String getFunctionDescUrl();

    String getPermissionUrl();

    String getAdLogIconUrl();
}
