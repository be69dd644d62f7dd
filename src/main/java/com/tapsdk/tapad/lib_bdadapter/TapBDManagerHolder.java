/*
 * Initializes the Baidu SDK for the aggregation layer and records the result in a shared flag.
 * init logs version warnings and builds a BDAdConfig from the media config with an init listener.
 * It then registers the Baidu SDK version with DirichletSdkImpl, starts init, and applies the
 * privacy permission switches. The listener sets initSuccess and forwards success or failure. The
 * interstitial and native feed loaders both check that flag before requesting ads.
 */
package com.tapsdk.tapad.lib_bdadapter;

import android.content.Context;
import android.util.Log;

import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.DirichletSdk;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.IAdNetworkManager;
import com.tapsdk.tapad.group.config.DirichletSdkImpl;
import com.tapsdk.tapad.group.config.MediaConfig;

import java.util.concurrent.atomic.AtomicBoolean;

public class TapBDManagerHolder implements IAdNetworkManager {
    private static final String TAG = "DirichletAD";
    /**
     * The field is static and package-private so the load runnables can read it. An AtomicBoolean
     * gives reads on other threads the latest value the init callback wrote.
     */
    static AtomicBoolean initSuccess = new AtomicBoolean(false);

    @Override
    public void init(final Context context, MediaConfig config, final IAdIpc.IInitListener listener) {
        // 聚合SDK版本与本Adapter适配的版本不一致时给出提示
        if (DirichletSdk.getVersion() > 50102003) {
            // Both version checks only log, and init goes on either way; an exact match logs
            // nothing.
            Log.d(TAG, "Adapter版本过低，请更新");
        }
        if (DirichletSdk.getVersion() < 50102003) {
            Log.d(TAG, "聚合SDK版本过低，请更新");
        }
        BDAdConfig bdAdConfig = new BDAdConfig
                .Builder()
                .setAppName(config.getMediaName())
                .setAppsid(config.getMediaId())
                .setDialogParams(new BDDialogParams.Builder()
                        .setDlDialogType(0)
                        .setDlDialogAnimStyle(0)
                        .build())
                .setDebug(config.isDebug())
                .setMtjSwitch(false)
                .setBDAdInitListener(new BDAdConfig.BDAdInitListener() {
                    @Override
                    public void success() {
                        TapBDManagerHolder.initSuccess.set(true);

                        Log.d(TAG, "百度SDK初始化成功");
                        listener.onInitSuccess();
                    }

                    @Override
                    public void fail() {
                        // A failed init resets the flag, so a later failure switches loads off
                        // again even after an earlier success.
                        TapBDManagerHolder.initSuccess.set(false);

                        Log.e(TAG, "百度SDK初始化失败");
                        listener.onInitFail(-1, "百度SDK初始化失败");
                    }
                })
                .build(context);

        // 设置第三方SDK版本
        DirichletSdkImpl.getInstance().setThirdSdkVersion(
                AdNetworkType.AD_BD, AdSettings.getSDKVersion(), "5.1.2.3");

        // init() runs after the version is registered; the permission switches below are set only
        // after it has been called.
        bdAdConfig.init();

        // Each Baidu permission switch mirrors the matching media config flag.
        MobadsPermissionSettings.setPermissionReadDeviceID(config.isCanUsePhoneState());
        MobadsPermissionSettings.setPermissionLocation(config.isCanUseLocation());
        MobadsPermissionSettings.setPermissionStorage(config.isCanUseWriteExternal());
        MobadsPermissionSettings.setPermissionAppList(config.isCanGetInstallList());
    }

    @Override
    public AdNetworkType getAdNetworkType() {
        return AdNetworkType.AD_BD;
    }
}
