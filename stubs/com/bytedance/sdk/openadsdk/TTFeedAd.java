// Stand-in for the CSJ ad SDK (not served by any registry): a feed ad. Its material and price are what the fields are set to;
// registerViewForInteraction reports the exposure and turns clicks on the views into click events; win and loss keep
// what they were sent; the download and video events are fired on the set listeners by whoever plays the ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class TTFeedAd implements TTNativeAd {
    public String title, description;
    public TTImage icon;
    public List<TTImage> imageList;
    public int appScore, interactionType, imageMode;
    public long appSize;
    public ComplianceInfo complianceInfo;
    public Bitmap adLogo;
    public Map<String, Object> mediaExtraInfo;

    public TTAppDownloadListener downloadListener;
    public VideoAdListener videoAdListener;
    public Activity activityForDownloadApp;
    public List<View> creativeViews, directDownloadViews;
    public Double winPrice, lossPrice;
    public String lossCode, lossBidder;
    public int destroyCount;
    private final Context context;
    private View adView;

    public TTFeedAd(Context context) {
        this.context = context;
    }

    public String getTitle() { return title; }

    public String getDescription() { return description; }

    public TTImage getIcon() { return icon; }

    public List<TTImage> getImageList() { return imageList; }

    public int getAppScore() { return appScore; }

    public long getAppSize() { return appSize; }

    public int getInteractionType() { return interactionType; }

    public int getImageMode() { return imageMode; }

    public ComplianceInfo getComplianceInfo() { return complianceInfo; }

    public Bitmap getAdLogo() { return adLogo; }

    public Map<String, Object> getMediaExtraInfo() { return mediaExtraInfo; }

    public View getAdView() {
        if (adView == null) adView = new ImageView(context);
        return adView;
    }

    public void setActivityForDownloadApp(Activity activity) { activityForDownloadApp = activity; }

    public void registerViewForInteraction(ViewGroup container, List<View> imageViews, List<View> clickViews,
                                           List<View> creativeViews, List<View> directDownloadViews, View dislikeView,
                                           AdInteractionListener listener) {
        this.creativeViews = creativeViews;
        this.directDownloadViews = directDownloadViews;
        if (clickViews != null) {
            for (View view : clickViews) view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (List<View> views : Arrays.asList(creativeViews, directDownloadViews)) {
            if (views == null) continue;
            for (View view : views) view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
        // Fired as soon as views are registered in this stub; the CSJ SDK reports the show once
        // the ad is actually exposed on screen.
        listener.onAdShow(this);
    }

    public void setDownloadListener(TTAppDownloadListener listener) { downloadListener = listener; }

    public void setVideoAdListener(VideoAdListener listener) { videoAdListener = listener; }

    /**
     * Only keeps the price in this stub; the CSJ SDK reports the bidding win to its server.
     */
    public void win(Double auctionPrice) { winPrice = auctionPrice; }

    public void loss(Double auctionPrice, String lossReason, String winBidder) {
        lossPrice = auctionPrice;
        lossCode = lossReason;
        lossBidder = winBidder;
    }

    /**
     * Only counts calls in this stub; the CSJ SDK releases the ad's resources.
     */
    public void destroy() { destroyCount++; }

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }
}
