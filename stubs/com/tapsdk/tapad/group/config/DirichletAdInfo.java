// Stand-in for the mediation host (not served by any registry): an ad's material, passed to an ad activity as an intent extra.
package com.tapsdk.tapad.group.config;

import java.io.Serializable;

public class DirichletAdInfo implements Serializable {
    private String title, description, appVersion, developerName, functionDescUrl, privacyUrl, permissionUrl, adIconUrl;
    private boolean isAppAd;
    private byte[] adLogoBitmap;

    public String getTitle() { return title; }

    public String getDescription() { return description; }

    public String getAppVersion() { return appVersion; }

    public String getDeveloperName() { return developerName; }

    public String getFunctionDescUrl() { return functionDescUrl; }

    public String getPrivacyUrl() { return privacyUrl; }

    public String getPermissionUrl() { return permissionUrl; }

    public boolean isAppAd() { return isAppAd; }

    public byte[] getAdLogoBitmap() { return adLogoBitmap; }

    public static class Builder {
        private final DirichletAdInfo info = new DirichletAdInfo();

        public Builder withTitle(String v) { info.title = v; return this; }

        public Builder withDescription(String v) { info.description = v; return this; }

        public Builder withAppVersion(String v) { info.appVersion = v; return this; }

        public Builder withDeveloperName(String v) { info.developerName = v; return this; }

        public Builder withFunctionDescUrl(String v) { info.functionDescUrl = v; return this; }

        public Builder withPrivacyUrl(String v) { info.privacyUrl = v; return this; }

        public Builder withPermissionUrl(String v) { info.permissionUrl = v; return this; }

        public Builder withIsAppAd(boolean v) { info.isAppAd = v; return this; }

        public Builder withAdIconUrl(String v) { info.adIconUrl = v; return this; }

        public Builder withAdLogoBitmap(byte[] v) { info.adLogoBitmap = v; return this; }

        public DirichletAdInfo build() { return info; }
    }
}
