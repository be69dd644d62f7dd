// Stand-in for the mediation host (not served by any registry): a native feed ad, its material and its views.
package com.tapsdk.tapad.group.ads;

import android.app.Activity;
import android.view.View;

import com.tapsdk.tapad.group.ads.entities.ComplianceInfo;
import com.tapsdk.tapad.group.ads.entities.ImageInfo;
import com.tapsdk.tapad.group.views.DirichletAdNativeContainer;

import java.util.List;

public abstract class DirichletNativeFeedInnerAd extends DirichletInnerAd {
    protected DirichletNativeFeedAd.AdInteractionListener interactionListener;

    public abstract String getIconUrl();

    public abstract float getScore();

    public abstract List<ImageInfo> getImageInfoList();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getApkSize();

    public abstract long getApkSizeBytes();

    public abstract int getInteractionType();

    public abstract int getImageMode();

    public abstract ComplianceInfo getComplianceInfo();

    public View getAdView() { return getInternalAdView(); }

    protected abstract View getInternalAdView();

    public void registerViewForInteraction(Activity activity, DirichletAdNativeContainer container, List<View> clickViews,
                                           List<View> creativeViews, DirichletNativeFeedAd.AdInteractionListener listener) {
        interactionListener = listener;
    }
}
