/*
 * Adapts a CSJ TTFeedAd to the DirichletNativeSplashInnerAd contract. Getters read from the
 * wrapped feed ad. Once feedAd is null they fall back to empty strings, zero, empty lists or image
 * mode 1. bindNativeSplashInteraction initializes the container, adds the ad logo, registers the
 * click and creative views with the feed ad and attaches the download and video listeners. Those
 * listeners translate SDK callbacks into the base class's notify calls. The released flag ties
 * listeners and destroy together: once destroy sets it, each notifying callback returns early, and
 * feedAd is nulled so getters and isValid report a gone ad.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.tapsdk.tapad.group.ads.DirichletNativeSplashInnerAd;
import com.tapsdk.tapad.group.ads.entities.ComplianceInfo;
import com.tapsdk.tapad.group.ads.entities.ImageInfo;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.group.views.DirichletAdNativeContainer;
import com.tapsdk.tapad.lib_csjadapter.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class TapCSJNativeSplashInnerAd extends DirichletNativeSplashInnerAd {

    /**
     * Nulled by destroy. Every method below checks it for null, so calls after release return
     * defaults instead of touching the destroyed feed ad.
     */
    private TTFeedAd feedAd;

    /**
     * Set once by destroy through compareAndSet. Listener callbacks read it so late SDK callbacks
     * after destroy are dropped, and it turns a second destroy call into a no-op.
     */
    private final AtomicBoolean released = new AtomicBoolean(false);

    public TapCSJNativeSplashInnerAd(TTFeedAd feedAd) {
        this.feedAd = feedAd;
    }

    @Override
    protected Map<String, Object> getMediaExtraInfo() {
        return feedAd == null ? Collections.emptyMap() : UIUtils.transferExtraInfo(feedAd.getMediaExtraInfo());
    }

    @Override
    public String getIconUrl() {
        TTImage image = feedAd == null ? null : feedAd.getIcon();
        // A missing feed ad or missing icon gives an empty string rather than null.
        return image == null ? "" : image.getImageUrl();
    }

    @Override
    public float getScore() {
        return feedAd == null ? 0 : feedAd.getAppScore();
    }

    @Override
    public List<ImageInfo> getImageInfoList() {
        // Null entries are skipped, so the result can be shorter than the SDK list. A null feed ad
        // or null list yields an immutable empty list, while the normal path returns a new mutable
        // ArrayList.
        if (feedAd != null && feedAd.getImageList() != null) {
            List<ImageInfo> res = new ArrayList<>();
            for (TTImage ttImage : feedAd.getImageList()) {
                if (ttImage == null) {
                    continue;
                }

                ImageInfo imageInfo = new ImageInfo();
                imageInfo.imageUrl = ttImage.getImageUrl();
                imageInfo.width = ttImage.getWidth();
                imageInfo.height = ttImage.getHeight();

                res.add(imageInfo);
            }

            return res;
        }

        return Collections.emptyList();
    }

    @Override
    public String getTitle() {
        return feedAd == null ? "" : feedAd.getTitle();
    }

    @Override
    public String getDescription() {
        return feedAd == null ? "" : feedAd.getDescription();
    }

    @Override
    public long getApkSizeBytes() {
        return feedAd == null ? 0 : feedAd.getAppSize();
    }

    @Override
    public int getInteractionType() {
        // CSJ interaction type 4 is a download ad
        if (feedAd != null && feedAd.getInteractionType() == 4) {
            // Every other CSJ interaction type maps to 0.
            return 1;
        }

        return 0;
    }

    @Override
    public int getImageMode() {
        if (feedAd == null) {
            // With no feed ad the mode defaults to 1, the same as any non-video mode. For example,
            // mode 3 gives 1 and mode 15 gives 2.
            return 1;
        }
        int mode = feedAd.getImageMode();
        // CSJ video image modes (5 and 15) map to video
        if (mode == 5 || mode == 15) {
            return 2;
        }

        return 1;
    }

    @Override
    public ComplianceInfo getComplianceInfo() {
        // Captured once at call time. The returned object keeps reading this snapshot even after
        // destroy nulls feedAd.
        final com.bytedance.sdk.openadsdk.ComplianceInfo complianceInfo =
                feedAd == null ? null : feedAd.getComplianceInfo();

        // Each getter turns a null compliance object or a null field into an empty string, and the
        // ad logo icon URL is always empty.
        return new ComplianceInfo() {
            @Override
            public String getAppName() {
                return complianceInfo != null && complianceInfo.getAppName() != null ? complianceInfo.getAppName() : "";
            }

            @Override
            public String getAppVersion() {
                return complianceInfo != null && complianceInfo.getAppVersion() != null ? complianceInfo.getAppVersion() : "";
            }

            @Override
            public String getDeveloperName() {
                return complianceInfo != null && complianceInfo.getDeveloperName() != null ? complianceInfo.getDeveloperName() : "";
            }

            @Override
            public String getPrivacyUrl() {
                return complianceInfo != null && complianceInfo.getPrivacyUrl() != null ? complianceInfo.getPrivacyUrl() : "";
            }

            @Override
            public String getFunctionDescUrl() {
                return complianceInfo != null && complianceInfo.getFunctionDescUrl() != null ? complianceInfo.getFunctionDescUrl() : "";
            }

            @Override
            public String getPermissionUrl() {
                return complianceInfo != null && complianceInfo.getPermissionUrl() != null ? complianceInfo.getPermissionUrl() : "";
            }

            @Override
            public String getAdLogIconUrl() {
                return "";
            }
        };
    }

    @Override
    protected View getInternalAdView(Context context) {
        // Returns null after destroy.
        return feedAd == null ? null : feedAd.getAdView();
    }

    @Override
    protected void bindNativeSplashInteraction(Activity activity, DirichletAdNativeContainer adContainer, List<View> clickViews, List<View> creativeViews) {
        // A local copy keeps one ad for the whole binding even if destroy nulls feedAd meanwhile.
        // Binding an already released ad fails fast with IllegalStateException.
        final TTFeedAd boundFeedAd = feedAd;
        if (boundFeedAd == null) {
            throw new IllegalStateException("csj native ad is null");
        }

        final FrameLayout newContainer = new FrameLayout(activity);
        // The container is initialized with a new FrameLayout before the logo is added and the
        // views are registered.
        adContainer.initContainer(newContainer);

        // add CSJ logo
        addCsjAdLogo(activity, adContainer, boundFeedAd);

        // 进行绑定
        boundFeedAd.setActivityForDownloadApp(activity);
        // Double-window mode comes from the space config. A missing config or space config counts
        // as false.
        boolean doubleWindow = getConfig() != null
                && getConfig().getSpaceConfig() != null
                && getConfig().getSpaceConfig().isDoubleWindow();
        // The double-window flag decides which argument receives creativeViews. When it is set
        // they go fourth and the fifth list is empty; otherwise the reverse. clickViews are always
        // passed third.
        boundFeedAd.registerViewForInteraction(
                adContainer,
                null,
                clickViews,
                doubleWindow ? creativeViews : Collections.<View>emptyList(),
                doubleWindow ? Collections.<View>emptyList() : creativeViews,
                null,
                new TTNativeAd.AdInteractionListener() {
                    // Both click callbacks report through notifySplashAdClick, so plain and
                    // creative clicks look the same to the base class.
                    @Override
                    public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                        if (released.get()) {
                            return;
                        }

                        notifySplashAdClick(view);
                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                        if (released.get()) {
                            return;
                        }

                        notifySplashAdClick(view);
                    }

                    @Override
                    public void onAdShow(TTNativeAd ttNativeAd) {
                        if (released.get()) {
                            return;
                        }

                        // The show is reported against adContainer, not the SDK's own view.
                        notifySplashAdShow(adContainer);
                    }
                }
        );

        // The listeners are attached only after registration, and destroy detaches them again.
        boundFeedAd.setDownloadListener(downloadListener);
        boundFeedAd.setVideoAdListener(videoAdListener);
    }

    private void addCsjAdLogo(Activity activity, DirichletAdNativeContainer adContainer, TTFeedAd boundFeedAd) {
        // If the SDK has no logo bitmap, nothing is added to the container.
        Bitmap adLogo = boundFeedAd.getAdLogo();
        if (adLogo == null) {
            return;
        }

        FrameLayout logoContainer = new FrameLayout(activity);
        ImageView imageView = new ImageView(activity);
        imageView.setImageBitmap(adLogo);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        logoContainer.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // The position comes from the base class's getAdLogoLayoutParams. The size is overridden
        // to 32 by 14 dp, converted with UIUtils.dp2px.
        FrameLayout.LayoutParams logoParams = getAdLogoLayoutParams(activity);
        logoParams.width = UIUtils.dp2px(activity, 32);
        logoParams.height = UIUtils.dp2px(activity, 14);

        adContainer.addView(
                logoContainer,
                logoParams
        );
    }

    /**
     * Translates SDK download callbacks into base-class notifications. hasFinished and
     * hasInstalled are never reset, so complete and installed are each reported at most once per
     * ad. isDownloading is cleared on pause and failure.
     */
    private final TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
        private final AtomicBoolean isDownloading = new AtomicBoolean(false);
        private final AtomicBoolean hasFinished = new AtomicBoolean(false);
        private final AtomicBoolean hasInstalled = new AtomicBoolean(false);

        @Override
        public void onIdle() {

        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (released.get()) {
                return;
            }

            // Progress is forwarded only when the SDK reports a positive total. A totalBytes of 0
            // skips progress but can still trigger the start notification below.
            if (totalBytes > 0) {
                notifyDownloadProgress(
                        getApkSizeBytes(),
                        totalBytes,
                        currBytes,
                        appName,
                        fileName
                );
            }

            // Within one callback, progress is sent before start. Start fires on the first active
            // callback and again after each pause or failure clears the flag. For example, active,
            // active, paused, active produces two start notifications.
            if (isDownloading.compareAndSet(false, true)) {
                notifyDownloadStart(
                        getApkSizeBytes(),
                        appName,
                        fileName
                );
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            if (released.get()) {
                return;
            }

            // Clearing the flag lets the next active callback report a fresh start.
            isDownloading.set(false);

            notifyDownloadPause(
                    getApkSizeBytes(),
                    totalBytes,
                    currBytes,
                    appName,
                    fileName
            );
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            if (released.get()) {
                return;
            }

            isDownloading.set(false);
            // This callback carries no error code, so a fixed -1 and an empty message are sent.
            notifyDownloadError(
                    getApkSizeBytes(),
                    totalBytes,
                    currBytes,
                    appName,
                    fileName,
                    -1,
                    ""
            );
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            if (released.get()) {
                return;
            }

            if (hasFinished.compareAndSet(false, true)) {
                notifyDownloadComplete(
                        getApkSizeBytes(),
                        totalBytes,
                        appName,
                        fileName
                );
            }
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (released.get()) {
                return;
            }

            if (hasInstalled.compareAndSet(false, true)) {
                notifyInstalled(getApkSizeBytes(), appName, fileName);
            }
        }
    };

    /**
     * duration is cached from progress updates and handed to notifyVideoComplete. If no progress
     * update arrived, it stays 0.
     */
    private final TTFeedAd.VideoAdListener videoAdListener = new TTFeedAd.VideoAdListener() {
        private long duration;

        @Override
        public void onVideoLoad(TTFeedAd ttFeedAd) {
            if (released.get()) {
                return;
            }

            notifyVideoPrepared();
        }

        @Override
        public void onVideoError(int code, int extra) {
            if (released.get()) {
                return;
            }

            // The extra code becomes the message string; for example, extra 3 is sent as "3".
            notifyVideoError(code, String.valueOf(extra));
        }

        @Override
        public void onVideoAdStartPlay(TTFeedAd ttFeedAd) {
            if (released.get()) {
                return;
            }

            notifyVideoStart();
        }

        @Override
        public void onVideoAdPaused(TTFeedAd ttFeedAd) {
            if (released.get()) {
                return;
            }

            notifyVideoPause();
        }

        @Override
        public void onVideoAdContinuePlay(TTFeedAd ttFeedAd) {
            if (released.get()) {
                return;
            }

            notifyVideoResume();
        }

        @Override
        public void onProgressUpdate(long current, long duration) {
            if (released.get()) {
                return;
            }

            // Only the latest duration is kept, and the current position is ignored.
            this.duration = duration;
        }

        @Override
        public void onVideoAdComplete(TTFeedAd ttFeedAd) {
            if (released.get()) {
                return;
            }

            notifyVideoComplete(duration);
        }
    };

    @Override
    public void destroy() {
        // Only the first call proceeds, so super.destroy and the SDK teardown run at most once.
        if (!released.compareAndSet(false, true)) {
            return;
        }

        super.destroy();

        // feedAd is nulled before the teardown so getters and isValid already see the ad as gone.
        // Listener removal is wrapped so an SDK exception there cannot skip
        // currentFeedAd.destroy().
        final TTFeedAd currentFeedAd = feedAd;
        feedAd = null;
        if (currentFeedAd != null) {
            try {
                currentFeedAd.setDownloadListener(null);
            } catch (Exception ignored) {

            }

            try {
                currentFeedAd.setVideoAdListener(null);
            } catch (Exception ignored) {

            }

            currentFeedAd.destroy();
        }
    }

    @Override
    public boolean isValid() {
        return feedAd != null;
    }

    @Override
    protected long getAAA() {
        // The value comes from Utils.getCSJPrice on the live feed ad, or 0 after destroy.
        return feedAd == null ? 0 : Utils.getCSJPrice(feedAd);
    }

    @Override
    public void innerWin(long secondPrice, long winPrice, String followBidder) {
        if (feedAd == null) {
            return;
        }

        // The feed ad receives secondPrice converted to double. winPrice and followBidder are not
        // passed on.
        feedAd.win((double) secondPrice);
    }

    @Override
    public void innerLoss(long winPrice, String lossReason, String winBidder) {
        if (feedAd == null) {
            return;
        }

        // lossReason is not forwarded. A fixed "102" is sent together with the winning price and
        // bidder.
        feedAd.loss((double) winPrice, "102", winBidder);
    }
}
