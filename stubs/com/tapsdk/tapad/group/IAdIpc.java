// Stand-in for the mediation host (not served by any registry): the listeners between host and adapters.
package com.tapsdk.tapad.group;

import android.app.Activity;
import android.view.View;

import com.tapsdk.tapad.group.ads.DirichletInnerAd;

import java.util.List;

public interface IAdIpc {
    interface IInitListener {
        void onInitSuccess();

        void onInitFail(int code, String message);
    }

    interface IAdLoadListener<T> {
        void onLoadSuccess(List<T> ads);

        void onLoadFail(int code, String message);
    }

    /**
     * The events an inner ad reports to the host. Each one is handed to onEvent with its name and
     * arguments, so a host listens to all of them in one place.
     */
    interface IAdEventListener {
        void onEvent(String event, DirichletInnerAd ad, Object... args);

        default void codebitShow(DirichletInnerAd ad, Activity activity) { onEvent("codebitShow", ad, activity); }

        default void onShow(DirichletInnerAd ad, View view) { onEvent("onShow", ad, view); }

        default void onClick(DirichletInnerAd ad, View view, String extra) { onEvent("onClick", ad, view, extra); }

        default void onClose(DirichletInnerAd ad) { onEvent("onClose", ad); }

        default void onSkip(DirichletInnerAd ad) { onEvent("onSkip", ad); }

        default void onRewardVerify(DirichletInnerAd ad, boolean verified, int amount, String name, int code, String msg) {
            onEvent("onRewardVerify", ad, verified, amount, name, code, msg);
        }

        default void onVideoPrepared(DirichletInnerAd ad) { onEvent("onVideoPrepared", ad); }

        default void onVideoStart(DirichletInnerAd ad) { onEvent("onVideoStart", ad); }

        default void onVideoPause(DirichletInnerAd ad) { onEvent("onVideoPause", ad); }

        default void onVideoResume(DirichletInnerAd ad) { onEvent("onVideoResume", ad); }

        default void onVideoComplete(DirichletInnerAd ad, long duration) { onEvent("onVideoComplete", ad, duration); }

        default void onVideoError(DirichletInnerAd ad, int code, String msg) { onEvent("onVideoError", ad, code, msg); }

        default void onDownloadStart(DirichletInnerAd ad, long apkSize, String appName, String fileName) {
            onEvent("onDownloadStart", ad, apkSize, appName, fileName);
        }

        default void onDownloadProgress(DirichletInnerAd ad, long apkSize, long total, long current, String appName) {
            onEvent("onDownloadProgress", ad, apkSize, total, current, appName);
        }

        default void onDownloadPause(DirichletInnerAd ad, long apkSize, long total, long current, String appName, String fileName) {
            onEvent("onDownloadPause", ad, apkSize, total, current, appName, fileName);
        }

        default void onDownloadError(DirichletInnerAd ad, long apkSize, long total, long current, String appName, String fileName, int code, String msg) {
            onEvent("onDownloadError", ad, apkSize, total, current, appName, fileName, code, msg);
        }

        default void onDownloadComplete(DirichletInnerAd ad, long apkSize, long total, String appName, String fileName) {
            onEvent("onDownloadComplete", ad, apkSize, total, appName, fileName);
        }

        default void onInstalled(DirichletInnerAd ad, long apkSize, String appName, String fileName) {
            onEvent("onInstalled", ad, apkSize, appName, fileName);
        }
    }
}
