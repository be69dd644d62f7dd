// Stand-in for the Baidu ad SDK (not served by any registry): one native feed ad. Its material is what the fields are set to;
// registerViewForInteraction reports the exposure, and a click on a click or creative view reports the click.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.Arrays;
import java.util.List;

public class NativeResponse extends StandInAd {
    public String title, desc, iconUrl, imageUrl, brandName, appVersion, publisher, privacyLink, functionLink,
            permissionLink, adLogoUrl;
    public int mainPicWidth, mainPicHeight, adActionType, duration, downloadStatus = -1;
    public long appSize;
    public MaterialType materialType = MaterialType.NORMAL;
    public AdInteractionListener interactionListener;

    public NativeResponse() {
        super("native");
    }

    public String getTitle() { return title; }

    public String getDesc() { return desc; }

    public String getIconUrl() { return iconUrl; }

    public String getImageUrl() { return imageUrl; }

    public int getMainPicWidth() { return mainPicWidth; }

    public int getMainPicHeight() { return mainPicHeight; }

    public long getAppSize() { return appSize; }

    public int getAdActionType() { return adActionType; }

    public MaterialType getMaterialType() { return materialType; }

    public String getBrandName() { return brandName; }

    public String getAppVersion() { return appVersion; }

    public String getPublisher() { return publisher; }

    public String getAppPrivacyLink() { return privacyLink; }

    public String getAppFunctionLink() { return functionLink; }

    public String getAppPermissionLink() { return permissionLink; }

    public String getAdLogoUrl() { return adLogoUrl; }

    public int getDuration() { return duration; }

    public int getDownloadStatus() { return downloadStatus; }

    /**
     * Exposure is reported at once, before anything is on screen, unlike the SDK, which reports it
     * when the ad is seen. The container gets no listener, and each click or creative view's own
     * click listener is replaced.
     */
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        interactionListener = listener;
        for (List<View> views : Arrays.asList(clickViews, creativeViews)) {
            if (views == null) continue;
            for (View view : views) view.setOnClickListener(v -> listener.onAdClick());
        }
        listener.onADExposed();
    }

    public enum MaterialType {
        NORMAL, VIDEO, HTML
    }

    public interface AdInteractionListener {
        void adActReward(int reward);

        void adActRewardSuccess();

        void onAdUnionClick();

        void onADExposureFailed(int reason);

        void onAdClick();

        void onADExposed();

        void onADStatusChanged();
    }
}
