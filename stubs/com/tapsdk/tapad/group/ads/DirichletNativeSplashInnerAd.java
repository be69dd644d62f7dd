// Stand-in for the mediation host (not served by any registry): a native splash ad, its material, views and events.
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.tapsdk.tapad.group.ads.entities.ComplianceInfo;
import com.tapsdk.tapad.group.ads.entities.ImageInfo;
import com.tapsdk.tapad.group.views.DirichletAdNativeContainer;

import java.util.List;

public abstract class DirichletNativeSplashInnerAd extends DirichletInnerAd {
    public abstract String getIconUrl();

    public abstract float getScore();

    public abstract List<ImageInfo> getImageInfoList();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract long getApkSizeBytes();

    public abstract int getInteractionType();

    public abstract int getImageMode();

    public abstract ComplianceInfo getComplianceInfo();

    public View getAdView(Context context) { return getInternalAdView(context); }

    protected abstract View getInternalAdView(Context context);

    public void bindInteraction(Activity activity, DirichletAdNativeContainer container, List<View> clickViews, List<View> creativeViews) {
        bindNativeSplashInteraction(activity, container, clickViews, creativeViews);
    }

    protected abstract void bindNativeSplashInteraction(Activity activity, DirichletAdNativeContainer adContainer,
                                                        List<View> clickViews, List<View> creativeViews);

    /** Where the network's logo badge goes: the bottom right corner. */
    protected FrameLayout.LayoutParams getAdLogoLayoutParams(Context context) {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
    }

    protected void notifySplashAdClick(View view) { getListener().onClick(this, view, null); }

    protected void notifySplashAdShow(View view) { getListener().onShow(this, view); }

    protected void notifyDownloadStart(long apkSize, String appName, String fileName) {
        getListener().onDownloadStart(this, apkSize, appName, fileName);
    }

    protected void notifyDownloadProgress(long apkSize, long total, long current, String appName, String fileName) {
        getListener().onDownloadProgress(this, apkSize, total, current, appName);
    }

    protected void notifyDownloadPause(long apkSize, long total, long current, String appName, String fileName) {
        getListener().onDownloadPause(this, apkSize, total, current, appName, fileName);
    }

    protected void notifyDownloadError(long apkSize, long total, long current, String appName, String fileName, int code, String msg) {
        getListener().onDownloadError(this, apkSize, total, current, appName, fileName, code, msg);
    }

    protected void notifyDownloadComplete(long apkSize, long total, String appName, String fileName) {
        getListener().onDownloadComplete(this, apkSize, total, appName, fileName);
    }

    protected void notifyInstalled(long apkSize, String appName, String fileName) {
        getListener().onInstalled(this, apkSize, appName, fileName);
    }

    protected void notifyVideoPrepared() { getListener().onVideoPrepared(this); }

    protected void notifyVideoError(int code, String msg) { getListener().onVideoError(this, code, msg); }

    protected void notifyVideoStart() { getListener().onVideoStart(this); }

    protected void notifyVideoPause() { getListener().onVideoPause(this); }

    protected void notifyVideoResume() { getListener().onVideoResume(this); }

    protected void notifyVideoComplete(long duration) { getListener().onVideoComplete(this, duration); }
}
