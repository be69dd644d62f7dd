/*
 * Adapts a Baidu NativeResponse to the Dirichlet native feed ad contract. The getters read title,
 * images, app size and compliance fields directly from the response. getInternalAdView builds a
 * Baidu XNativeView that plays the creative. registerViewForInteraction hands the host's views to
 * Baidu and turns its click, exposure and download callbacks into listener events. Bidding results
 * and the getAAA price pass through Utils, and the response is the one shared state: destroy()
 * nulls it, after which getters fall back to empty or zero values and isValid() turns false.
 */
package com.tapsdk.tapad.lib_bdadapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.INativeVideoListener;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.tapsdk.tapad.group.ads.DirichletNativeFeedAd;
import com.tapsdk.tapad.group.ads.DirichletNativeFeedInnerAd;
import com.tapsdk.tapad.group.ads.entities.ComplianceInfo;
import com.tapsdk.tapad.group.ads.entities.ImageInfo;
import com.tapsdk.tapad.group.views.DirichletAdNativeContainer;
import com.tapsdk.tapad.lib_bdadapter.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class TapBDNativeFeedInnerAd extends DirichletNativeFeedInnerAd {
    /**
     * Held weakly so this ad does not keep the Context alive; the constructor replaces the empty
     * initial reference.
     */
    WeakReference<Context> conRef = new WeakReference<>(null);
    /**
     * Set to null by destroy(); the methods below check it before use, which is how a destroyed ad
     * reports empty values instead of failing.
     */
    private NativeResponse ad;

    TapBDNativeFeedInnerAd(NativeResponse ad, Context context) {
        this.ad = ad;
        conRef = new WeakReference<>(context);
    }

    @Override
    protected Map<String, Object> getMediaExtraInfo() {
        // Returns an empty map once destroyed; otherwise Baidu's request_id value is stored under
        // ADN_TRACK_ID.
        Map<String, Object> map = new HashMap<>();
        if (ad != null)
            map.put(ADN_TRACK_ID, ad.getAdDataForKey("request_id"));
        return map;
    }

    @Override
    public String getIconUrl() {
        return ad != null ? ad.getIconUrl() : "";
    }

    @Override
    public float getScore() {
        // Always 0 for this network.
        return 0;
    }

    @Override
    public List<ImageInfo> getImageInfoList() {
        // Holds at most one entry, the main picture with its width and height; a destroyed ad
        // yields an empty list rather than null.
        List<ImageInfo> result = new ArrayList<>();
        if (ad != null) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.imageUrl = ad.getImageUrl();
            imageInfo.width = ad.getMainPicWidth();
            imageInfo.height = ad.getMainPicHeight();
            result.add(imageInfo);
        }
        return result;
    }

    @Override
    public String getTitle() {
        return ad != null ? ad.getTitle() : "";
    }

    @Override
    public String getDescription() {
        return ad != null ? ad.getDesc() : "";
    }

    @Override
    public String getApkSize() {
        // The readable size is left empty; the byte count is reported by getApkSizeBytes instead.
        return "";
    }

    @Override
    public long getApkSizeBytes() {
        return ad != null ? ad.getAppSize() : 0;
    }

    @Override
    public int getInteractionType() {
        if (ad != null) {
            // Baidu action type 2 maps to interaction type 1; any other type, or a destroyed ad,
            // maps to 0.
            if (ad.getAdActionType() == 2) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public int getImageMode() {
        // Video material gives image mode 2; everything else, including a destroyed ad, gives 1.
        if (ad != null && ad.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
            return 2;
        }
        return 1;
    }

    @Override
    public ComplianceInfo getComplianceInfo() {
        // The anonymous object reads the ad field at each call instead of copying values, so the
        // same instance starts returning empty strings after destroy(); each getter also turns a
        // null Baidu value into an empty string.
        return new ComplianceInfo() {
            @Override
            public String getAppName() {
                return ad != null && ad.getBrandName() != null ? ad.getBrandName() : "";
            }

            @Override
            public String getAppVersion() {
                return ad != null && ad.getAppVersion() != null ? ad.getAppVersion() : "";
            }

            @Override
            public String getDeveloperName() {
                return ad != null && ad.getPublisher() != null ? ad.getPublisher() : "";
            }

            @Override
            public String getPrivacyUrl() {
                return ad != null && ad.getAppPrivacyLink() != null ? ad.getAppPrivacyLink() : "";
            }

            @Override
            public String getFunctionDescUrl() {
                return ad != null && ad.getAppFunctionLink() != null ? ad.getAppFunctionLink() : "";
            }

            @Override
            public String getPermissionUrl() {
                return ad != null && ad.getAppPermissionLink() != null ? ad.getAppPermissionLink() : "";
            }

            @Override
            public String getAdLogIconUrl() {
                return ad != null && ad.getAdLogoUrl() != null ? ad.getAdLogoUrl() : "";
            }
        };
    }

    @Override
    protected View getInternalAdView() {
        // Once the weakly held context has been collected, no view is built and callers get null.
        Context context = conRef.get();
        if (context == null)
            return null;

        XNativeView adView = new XNativeView(context);
        adView.setShowProgress(true);
        adView.setProgressBarColor(Color.GRAY);

        // customize the properties of the progress bar
        // Note: need to call these api after setShowProgress();
        adView.setProgressBackgroundColor(Color.BLACK);
        adView.setProgressHeightInDp(1);
        adView.setNativeItem(ad);
        adView.setUseDownloadFrame(true);
        adView.setVideoMute(true);

        // Video events are forwarded with this ad as the source. Completion reports the duration
        // Baidu gives for the ad, or 0 once the ad is destroyed.
        adView.setNativeVideoListener(new INativeVideoListener() {
            @Override
            public void onRenderingStart() {
                getListener().onVideoStart(TapBDNativeFeedInnerAd.this);
            }

            @Override
            public void onPause() {
                getListener().onVideoPause(TapBDNativeFeedInnerAd.this);
            }

            @Override
            public void onResume() {
                getListener().onVideoResume(TapBDNativeFeedInnerAd.this);
            }

            @Override
            public void onCompletion() {
                getListener().onVideoComplete(TapBDNativeFeedInnerAd.this, ad != null ? ad.getDuration() : 0);
            }

            @Override
            public void onError() {
                // The callback has no parameters, so a fixed code 0 and message are reported.
                getListener().onVideoError(TapBDNativeFeedInnerAd.this, 0, "native video error");
            }
        });

        // call render after set the outside parameters of xNativeView
        adView.render();
        return adView;
    }

    @Override
    public synchronized void registerViewForInteraction(Activity activity, DirichletAdNativeContainer container, List<View> clickViews, List<View> creativeViews, DirichletNativeFeedAd.AdInteractionListener listener) {
        // The base class registration always runs, even when the ad is destroyed or the container
        // is null; only the Baidu registration below is skipped in those cases.
        super.registerViewForInteraction(activity, container, clickViews, creativeViews, listener);
        if (ad != null && container != null) {
            // A new FrameLayout is handed to the container on every call, before the Baidu
            // registration.
            FrameLayout newContainer = new FrameLayout(activity);
            container.initContainer(newContainer);

            ad.registerViewForInteraction(container, clickViews, creativeViews, new NativeResponse.AdInteractionListener() {

                // State for this registration only: downloadStart makes onDownloadStart fire once
                // per run of progress values, and curBytes keeps the last estimated byte count for
                // the pause and error events.
                final AtomicBoolean downloadStart = new AtomicBoolean(false);
                long curBytes;

                @Override
                public void adActReward(int reward) {

                }

                @Override
                public void adActRewardSuccess() {

                }

                @Override
                public void onAdUnionClick() {

                }

                @Override
                public void onADExposureFailed(int reason) {

                }

                @Override
                public void onAdClick() {
                    // Clicks are forwarded without a view or extra details.
                    getListener().onClick(TapBDNativeFeedInnerAd.this, null, null);
                }

                @Override
                public void onADExposed() {
                    // Exposure reports the host container as the shown view.
                    getListener().onShow(TapBDNativeFeedInnerAd.this, container);
                }

                @Override
                public void onADStatusChanged() {
                    // The listener stays registered after destroy(), which drops the response.
                    if (ad == null)
                        return;
                    // 0..100 is download progress, other values are download states
                    int progress = ad.getDownloadStatus();
                    if (progress > 100 || progress < 0) {
                        // Leaving the 0..100 range resets the flag, so a later progress value, for
                        // example after a 102 pause, fires onDownloadStart again.
                        downloadStart.set(false);
                        if (progress == 101) {
                            // For completion, the total and current byte arguments are both the
                            // app size.
                            getListener().onDownloadComplete(TapBDNativeFeedInnerAd.this, ad.getAppSize(), ad.getAppSize(), ad.getBrandName(), "");
                        }
                        if (progress == 102) {
                            getListener().onDownloadPause(TapBDNativeFeedInnerAd.this, ad.getAppSize(), ad.getAppSize(), curBytes, ad.getBrandName(), "");
                        }
                        if (progress == 103) {
                            getListener().onInstalled(TapBDNativeFeedInnerAd.this, ad.getAppSize(), ad.getBrandName(), "");
                        }
                        if (progress == 104) {
                            // The error is reported with code 0 and an empty message, since only
                            // the status value is available.
                            getListener().onDownloadError(TapBDNativeFeedInnerAd.this, ad.getAppSize(), ad.getAppSize(), curBytes, ad.getBrandName(), "", 0, "");
                        }
                    } else {
                        if (downloadStart.compareAndSet(false, true)) {
                            getListener().onDownloadStart(TapBDNativeFeedInnerAd.this, ad.getAppSize(), ad.getBrandName(), "");
                        }
                        // Estimated from the percentage: an app size of 5000 bytes at progress 40
                        // gives 5000 / 100 * 40 = 2000. The long division happens first, so sizes
                        // under 100 bytes give 0.
                        curBytes = (ad.getAppSize() / 100L * progress);
                        // Passes the app size as both total and current bytes and sends the raw
                        // percentage.
                        getListener().onDownloadProgress(TapBDNativeFeedInnerAd.this, ad.getAppSize(), ad.getAppSize(), progress, ad.getBrandName());
                    }
                }
            });
        }
    }

    @Override
    public void destroy() {
        // super.destroy() runs before the response is dropped.
        super.destroy();
        ad = null;
    }

    @Override
    public boolean isValid() {
        // Validity depends only on whether destroy() has run.
        return ad != null;
    }

    @Override
    protected long getAAA() {
        // Uses Baidu's eCPM level as the price. A destroyed ad reports 0.
        return ad != null ? Utils.getECPM(ad.getECPMLevel()) : 0L;
    }

    @Override
    public void innerWin(long secondPrice, long winPrice, String followBidder) {
        if (ad != null) {
            // Reports the win to Baidu with price details built by Utils; a destroyed ad skips the
            // report.
            ad.biddingSuccess(Utils.getSecondInfo(secondPrice, winPrice), null);
        }
    }

    @Override
    public void innerLoss(long winPrice, String lossReason, String winBidder) {
        if (ad != null) {
            // Losses go the same way through Utils.getWinInfo, with null as the second argument
            // just as for wins.
            ad.biddingFail(Utils.getWinInfo(winPrice, lossReason, winBidder), null);
        }
    }
}
