/*
 * Wraps a CSJ TTFeedAd as a reward video ad that is shown by starting a separate activity.
 * innerShowRewardVideoAd picks a portrait or landscape activity and packs the ad's text,
 * compliance fields, icon URL and PNG-encoded logo into the intent. It also registers this
 * instance in the static map under the same track id placed in the intent. destroy clears the
 * valid flag, destroys and nulls the feed ad, and removes the map entry.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoInnerAd;
import com.tapsdk.tapad.group.config.DirichletAdInfo;
import com.tapsdk.tapad.group.utils.UIUtils;
import com.tapsdk.tapad.lib_csjadapter.utils.Utils;
import com.tapsdk.tapad.lib_csjadapter.views.DirichletCSJRewardLandscapeActivity;
import com.tapsdk.tapad.lib_csjadapter.views.DirichletCSJRewardPortraitActivity;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class TapCSJRewardNativeInnerAd extends DirichletRewardVideoInnerAd {

    /**
     * Keyed by track id. Values are weak references, so an entry does not by itself keep an ad
     * alive, and destroy removes the entry explicitly.
     */
    public static final WeakHashMap<String, WeakReference<TapCSJRewardNativeInnerAd>> map = new WeakHashMap<>();
    public TTFeedAd ad;

    /**
     * Cleared by setValid(false) or destroy. While it is false, showing does nothing and isValid
     * returns false.
     */
    boolean valid = true;

    TapCSJRewardNativeInnerAd(TTFeedAd ad) {
        this.ad = ad;
    }

    @Override
    protected Map<String, Object> getMediaExtraInfo() {
        return ad == null ? Collections.emptyMap() : UIUtils.transferExtraInfo(ad.getMediaExtraInfo());
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    @Override
    protected void innerShowRewardVideoAd(Activity context) {
        if (!valid) {
            return;
        }

        if (ad == null) {
            return;
        }

        Intent intent;
        // screen type 1 is landscape
        if (getConfig() == null || getConfig().getScreenType() != 1) {
            intent = new Intent(context, DirichletCSJRewardPortraitActivity.class);
        } else {
            intent = new Intent(context, DirichletCSJRewardLandscapeActivity.class);
        }

        // The same track id goes into the intent and the map. A missing id puts null into both.
        intent.putExtra("track_id", (String) getDirichletExtraInfo().get("track_id"));
        map.put(
                (String) getDirichletExtraInfo().get("track_id"),
                new WeakReference<>(this)
        );

        ComplianceInfo appMiitInfo = ad.getComplianceInfo();
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The logo is encoded as a PNG at quality 100 into a byte array so it can travel inside
        // the intent extras.
        ad.getAdLogo().compress(Bitmap.CompressFormat.PNG, 100, bos);
        intent.putExtra(
                "dirichlet_ad_info",
                new DirichletAdInfo.Builder()
                        .withTitle(ad.getTitle())
                        .withDescription(ad.getDescription())
                        .withAppVersion(appMiitInfo == null ? "" : appMiitInfo.getAppVersion())
                        .withDeveloperName(appMiitInfo == null ? "" : appMiitInfo.getDeveloperName())
                        .withFunctionDescUrl(appMiitInfo == null ? "" : appMiitInfo.getFunctionDescUrl())
                        .withPrivacyUrl(appMiitInfo == null ? "" : appMiitInfo.getPrivacyUrl())
                        .withPermissionUrl(appMiitInfo == null ? "" : appMiitInfo.getPermissionUrl())
                        .withIsAppAd(ad.getInteractionType() == 4)
                        .withAdIconUrl(ad.getIcon().getImageUrl())
                        .withAdLogoBitmap(bos.toByteArray())
                        .build()
        );

        // The id is recorded and the show is reported to the listener before the activity starts.
        recordId();

        getListener().codebitShow(this, context);

        context.startActivity(intent);
    }

    @Override
    public void destroy() {
        super.destroy();
        // valid is cleared after super.destroy, so a later show attempt returns early.
        valid = false;

        if (ad != null) {
            ad.destroy();
            ad = null;
        }

        // Clean up static map
        cleanupFromStaticMap();
    }

    private void cleanupFromStaticMap() {
        try {
            // Uses the same extra-info track id as innerShowRewardVideoAd. A null id leaves the
            // map untouched.
            String trackId = (String) getDirichletExtraInfo().get("track_id");
            if (trackId != null) {
                map.remove(trackId);
            }
        } catch (Exception ignored) {
            // Silently ignore any exceptions during cleanup
        }
    }

    @Override
    public boolean isValid() {
        // Both the flag and a non-null ad are required.
        return valid && ad != null;
    }

    @Override
    public void innerWin(long secondPrice, long winPrice, String followBidder) {
        if (ad == null) {
            return;
        }

        ad.win((double) secondPrice);
    }

    @Override
    public void innerLoss(long winPrice, String lossReason, String winBidder) {
        if (ad == null) {
            return;
        }

        // lossReason is not forwarded. The fixed "102" is sent with the winning price and bidder,
        // the same as in the splash adapter.
        ad.loss((double) winPrice, "102", winBidder);
    }

    @Override
    protected long getAAA() {
        return ad == null ? 0 : Utils.getCSJPrice(ad);
    }
}
