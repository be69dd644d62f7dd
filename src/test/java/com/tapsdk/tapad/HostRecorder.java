/*
 * Plays the mediation host in tests. It is both the listener that runnables report events and init
 * results to, and the driver that prepares and runs a load with a fresh Result. Everything ends up
 * as one line in the shared events list in arrival order, so tests compare the whole list and
 * clear it between steps.
 */
package com.tapsdk.tapad;

import android.content.Context;
import android.view.View;

import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.IAdIpc;
import com.tapsdk.tapad.group.ads.DirichletInnerAd;
import com.tapsdk.tapad.group.config.MediaConfig;
import com.tapsdk.tapad.group.config.NetworkSpaceConfig;
import com.tapsdk.tapad.group.model.AdLoadRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's side for the example and the tests: runs loads as the host does and records (in the
 * example also prints) what comes back through the host's listeners.
 */
public class HostRecorder implements IAdIpc.IAdEventListener, IAdIpc.IInitListener {
    public final List<String> events = new ArrayList<>();
    private final boolean print;

    public HostRecorder(boolean print) {
        this.print = print;
    }

    @Override
    public void onEvent(String event, DirichletInnerAd ad, Object... args) {
        StringBuilder line = new StringBuilder(event);
        for (Object arg : args) {
            // Views and contexts print as their simple class name, so a show event reads "event
            // codebitShow Activity" instead of an object identity.
            line.append(' ').append(arg instanceof View || arg instanceof Context ? arg.getClass().getSimpleName() : arg);
        }
        record("event " + line);
    }

    @Override
    public void onInitSuccess() {
        record("init success");
    }

    @Override
    public void onInitFail(int code, String message) {
        record("init failed: " + code + " " + message);
    }

    private void record(String line) {
        events.add(line);
        if (print) System.out.println("  " + line);
    }

    public <T extends DirichletInnerAd> Result<T> load(AdLoadRunnable<T> runnable, Context context,
                                                       NetworkSpaceConfig config, DirichletAdRequest request) {
        Result<T> result = new Result<>();
        // The runnable runs on the calling thread. The line recorded below shows the Result as it
        // stands when run returns, while a later SDK callback still updates the same Result for
        // the caller to read.
        runnable.prepare(context, config, request, result, this).run();
        record(result.toString());
        return result;
    }

    public static NetworkSpaceConfig space(String networkSpaceId) {
        NetworkSpaceConfig config = new NetworkSpaceConfig();
        config.networkSpaceId = networkSpaceId;
        // 3000 is the value the Baidu splash test expects to find as the request's "timeout"
        // extra.
        config.timeout = 3000;
        return config;
    }

    public static MediaConfig media(String mediaId) {
        MediaConfig config = new MediaConfig();
        config.mediaName = "demo";
        config.mediaId = mediaId;
        // The Baidu init test expects this to leave Baidu's location permission on.
        config.canUseLocation = true;
        return config;
    }

    public static class Result<T> implements IAdIpc.IAdLoadListener<T> {
        public List<T> ads;
        public int code;
        public String message;

        @Override
        public void onLoadSuccess(List<T> ads) {
            this.ads = ads;
        }

        @Override
        public void onLoadFail(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public String toString() {
            // Success is judged by ads alone, so a Result that got neither callback prints "load
            // failed: 0 null".
            return ads != null ? "load success: " + ads.size() + " ad(s)" : "load failed: " + code + " " + message;
        }
    }
}
