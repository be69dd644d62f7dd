// Stand-in for the mediation host (not served by any registry): the app's media settings handed to init.
package com.tapsdk.tapad.group.config;

public class MediaConfig {
    public String mediaName;
    public String mediaId;
    public boolean debug;
    public boolean canUsePhoneState;
    public boolean canUseLocation;
    public boolean canUseWriteExternal;
    public boolean canGetInstallList;

    public String getMediaName() { return mediaName; }

    public String getMediaId() { return mediaId; }

    public boolean isDebug() { return debug; }

    public boolean isCanUsePhoneState() { return canUsePhoneState; }

    public boolean isCanUseLocation() { return canUseLocation; }

    public boolean isCanUseWriteExternal() { return canUseWriteExternal; }

    public boolean isCanGetInstallList() { return canGetInstallList; }
}
