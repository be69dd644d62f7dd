/*
 * Shows a CSJ feed ad as a full-screen reward page. onCreate finds the adapter's ad by track id
 * and marks it used. It then builds a vertical layout of the ad view, the text material, an
 * optional logo and a close button. Finally it hooks CSJ's video and interaction listeners so each
 * event is forwarded to the adapter's listener, which those listeners reach through the innerAd
 * field that onCreate sets before attaching them.
 */
package com.tapsdk.tapad.lib_csjadapter.views;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.tapsdk.tapad.group.config.DirichletAdInfo;
import com.tapsdk.tapad.lib_csjadapter.TapCSJRewardNativeInnerAd;

import java.lang.ref.WeakReference;
import java.util.Collections;

/**
 * Presents the CSJ reward ad that TapCSJRewardNativeInnerAd put in its static map under the intent's
 * track_id, with the material from the "dirichlet_ad_info" extra, and reports its events to the ad's
 * listener. Finishes at once when the ad is gone.
 */
public class DirichletCSJRewardPortraitActivity extends Activity {

    /**
     * Set once in onCreate and read by every listener and by the close button, so it is non-null
     * whenever the layout exists.
     */
    private TapCSJRewardNativeInnerAd innerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String trackId = getIntent().getStringExtra("track_id");
        // The map holds weak references, so the ad may already have been collected; a missing
        // track id skips the lookup entirely.
        WeakReference<TapCSJRewardNativeInnerAd> ref = trackId == null ? null : TapCSJRewardNativeInnerAd.map.get(trackId);
        innerAd = ref == null ? null : ref.get();
        // Finishing here, before setContentView, leaves nothing on screen and attaches no
        // listeners.
        if (innerAd == null || innerAd.ad == null) {
            finish();
            return;
        }
        // An ad is shown once.
        innerAd.setValid(false);
        final TTFeedAd ad = innerAd.ad;
        DirichletAdInfo info = (DirichletAdInfo) getIntent().getSerializableExtra("dirichlet_ad_info");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        View adView = ad.getAdView();
        // Height 0 with weight 1 lets the ad view take whatever height the texts, logo and button
        // leave.
        root.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        TextView title = addText(root, info.getTitle());
        addText(root, info.getDescription());
        // App ads add one more text block, with the developer, the version and the three URLs on
        // separate lines.
        if (info.isAppAd()) {
            addText(root, info.getDeveloperName() + " " + info.getAppVersion() + "\n" + info.getPrivacyUrl()
                    + "\n" + info.getPermissionUrl() + "\n" + info.getFunctionDescUrl());
        }
        byte[] logo = info.getAdLogoBitmap();
        // A null or empty logo adds no view, so the close button has no fixed index; it is only
        // ever the last child.
        if (logo != null && logo.length > 0) {
            ImageView logoView = new ImageView(this);
            logoView.setImageBitmap(BitmapFactory.decodeByteArray(logo, 0, logo.length));
            root.addView(logoView);
        }
        Button close = new Button(this);
        close.setText("关闭");
        // Closing reports onClose to the listener before the activity finishes.
        close.setOnClickListener(v -> {
            innerAd.getListener().onClose(innerAd);
            finish();
        });
        root.addView(close);
        setContentView(root);

        ad.setVideoAdListener(new TTFeedAd.VideoAdListener() {
            // The last total duration seen in onProgressUpdate. It stays 0 if completion arrives
            // with no progress update; after onProgressUpdate(10000, 30000), completion reports
            // 30000.
            private long duration;

            @Override
            public void onVideoLoad(TTFeedAd ttFeedAd) {
            }

            @Override
            public void onVideoError(int code, int extra) {
                // CSJ's int extra becomes the message string, so extra 3 is sent as "3".
                innerAd.getListener().onVideoError(innerAd, code, String.valueOf(extra));
            }

            @Override
            public void onVideoAdStartPlay(TTFeedAd ttFeedAd) {
            }

            @Override
            public void onVideoAdPaused(TTFeedAd ttFeedAd) {
            }

            @Override
            public void onVideoAdContinuePlay(TTFeedAd ttFeedAd) {
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
                this.duration = duration;
            }

            @Override
            public void onVideoAdComplete(TTFeedAd ttFeedAd) {
                // Watching to the end earns the reward.
                innerAd.getListener().onVideoComplete(innerAd, duration);
                // The reward is always reported as verified, with the remaining arguments fixed at
                // 0 and empty strings rather than taken from the request.
                innerAd.getListener().onRewardVerify(innerAd, true, 0, "", 0, "");
            }
        });
        // The root is the container, the title is the only view in the first list and the ad view
        // the only one in the second; the remaining list is empty.
        ad.registerViewForInteraction(root, null, Collections.<View>singletonList(title),
                Collections.singletonList(adView), Collections.<View>emptyList(), null,
                new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                        innerAd.getListener().onClick(innerAd, view, null);
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                        innerAd.getListener().onClick(innerAd, view, null);
                    }

                    @Override
                    public void onAdShow(TTNativeAd ttNativeAd) {
                        innerAd.getListener().onShow(innerAd, root);
                    }
                });
    }

    private TextView addText(LinearLayout root, String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        root.addView(textView);
        return textView;
    }
}
