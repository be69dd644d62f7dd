// Stand-in for the Baidu ad SDK (not served by any registry): the privacy switches an app sets; kept here for the host to read.
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
    public static boolean readDeviceID, location, storage, appList;

    public static void setPermissionReadDeviceID(boolean on) { readDeviceID = on; }

    public static void setPermissionLocation(boolean on) { location = on; }

    public static void setPermissionStorage(boolean on) { storage = on; }

    public static void setPermissionAppList(boolean on) { appList = on; }
}
