// Stand-in for the mediation host (not served by any registry): runs one adapter load and hands the loaded ads on.
package com.tapsdk.tapad.group.model;

import android.content.Context;

import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletInnerAd;
import com.tapsdk.tapad.group.config.NetworkSpaceConfig;

import java.util.List;

public abstract class AdLoadRunnable<T extends DirichletInnerAd> implements Runnable {
    protected NetworkSpaceConfig config;
    private Context context;
    private DirichletAdRequest request;
    private IAdIpc.IAdLoadListener<T> listener;
    private IAdIpc.IAdEventListener eventListener;

    public AdLoadRunnable<T> prepare(Context context, NetworkSpaceConfig config, DirichletAdRequest request,
                                     IAdIpc.IAdLoadListener<T> listener, IAdIpc.IAdEventListener eventListener) {
        this.context = context;
        this.config = config;
        this.request = request;
        this.listener = listener;
        this.eventListener = eventListener;
        return this;
    }

    @Override
    public void run() {
        loadAd(context, request, new IAdIpc.IAdLoadListener<T>() {
            @Override
            public void onLoadSuccess(List<T> ads) {
                for (T ad : ads) {
                    ad.attach(config, eventListener);
                }
                listener.onLoadSuccess(ads);
            }

            @Override
            public void onLoadFail(int code, String message) {
                listener.onLoadFail(code, message);
            }
        });
    }

    protected abstract void loadAd(Context context, DirichletAdRequest request, IAdIpc.IAdLoadListener<T> listener);
}
