/*
 * Runs one scripted pass over both adapters with a printing HostRecorder. It covers every Baidu
 * load runnable from init to splash, then the CSJ native splash and reward ads, which are built
 * directly from a TTFeedAd. Each section sets SDK fields, fires their listeners in the order a
 * user session would, and prints what the host received. The console output is the result and
 * nothing is asserted. Each Baidu ad ends in the same bidding helper, and the CSJ reward section
 * launches and inspects the reward activities from the shared activity.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.StandInAd;
import com.baidu.mobads.sdk.api.XNativeView;
import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.tapsdk.tapad.HostRecorder;
import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.ads.DirichletInnerAd;
import com.tapsdk.tapad.group.ads.DirichletInterstitialInnerAd;
import com.tapsdk.tapad.group.ads.DirichletNativeFeedInnerAd;
import com.tapsdk.tapad.group.ads.DirichletRewardVideoInnerAd;
import com.tapsdk.tapad.group.ads.DirichletSplashInnerAd;
import com.tapsdk.tapad.group.config.DirichletSdkImpl;
import com.tapsdk.tapad.group.config.NetworkSpaceConfig;
import com.tapsdk.tapad.group.views.DirichletAdNativeContainer;
import com.tapsdk.tapad.lib_bdadapter.TapBDBannerLoadRunnable;
import com.tapsdk.tapad.lib_bdadapter.TapBDExpressFeedAdLoadRunnable;
import com.tapsdk.tapad.lib_bdadapter.TapBDInterstitialAdLoadRunnable;
import com.tapsdk.tapad.lib_bdadapter.TapBDManagerHolder;
import com.tapsdk.tapad.lib_bdadapter.TapBDNativeFeedAdLoadRunnable;
import com.tapsdk.tapad.lib_bdadapter.TapBDRewardedAdLoadRunnable;
import com.tapsdk.tapad.lib_bdadapter.TapBDSplashAdLoadRunnable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import static org.robolectric.Shadows.shadowOf;

/**
 * The example: does the mediation host's part for every job, on the stand-ins, firing the user's
 * events on the ad SDK stand-ins and printing what comes back. Its name keeps it out of `mvn test`;
 * run it with `mvn -q test -Dtest=HostExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /**
     * Passing true echoes each recorded line to the console, indented under the say headings.
     */
    private final HostRecorder host = new HostRecorder(true);
    private Activity activity;

    @Test
    public void run() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        baidu();
        csj();
    }

    private void baidu() {
        NetworkSpaceConfig space = HostRecorder.space("bd-space");
        DirichletAdRequest request = new DirichletAdRequest();

        say("1. Baidu init");
        // This load happens before any init in this pass, so its printed line shows how a load is
        // answered without one.
        host.load(new TapBDInterstitialAdLoadRunnable(), activity, space, request);
        TapBDManagerHolder manager = new TapBDManagerHolder();
        // A failing init with an empty media id runs before the working one, so both init lines
        // print and the later success leaves loads usable for the rest of the pass.
        manager.init(activity, HostRecorder.media(""), host);
        manager.init(activity, HostRecorder.media("bd-app"), host);
        say("network " + manager.getAdNetworkType() + ", recorded versions "
                + Arrays.toString(DirichletSdkImpl.getInstance().getThirdSdkVersion(AdNetworkType.AD_BD))
                + ", location permission " + MobadsPermissionSettings.location + ", app list " + MobadsPermissionSettings.appList);

        say("2. Banner, 3. express feed");
        host.load(new TapBDBannerLoadRunnable(), activity, space, request);
        // Both formats print their failure codes, 10001 and 10002.
        host.load(new TapBDExpressFeedAdLoadRunnable(), activity, space, request);

        say("4. Interstitial, full-screen video (insert style 0)");
        DirichletInterstitialInnerAd full = host.load(new TapBDInterstitialAdLoadRunnable(), activity, space, request).ads.get(0);
        FullScreenVideoAd fullAd = (FullScreenVideoAd) StandInAd.last;
        // The level is set before bidding so that the price line shows 150.
        fullAd.ecpmLevel = "150";
        full.show(activity);
        fullAd.listener.onAdClick();
        fullAd.listener.playCompletion();
        // The skip follows completion here, the reverse of the order in the adapter test.
        fullAd.listener.onAdSkip(0.5f);
        fullAd.listener.onAdClose(1f);
        bidding(full, fullAd);

        say("5. Interstitial, express (insert style 1)");
        space.insertStyle = 1;
        // A space with an empty id and style 1 shows the express interstitial's placement error
        // before the working load.
        NetworkSpaceConfig noSpace = HostRecorder.space("");
        noSpace.insertStyle = 1;
        host.load(new TapBDInterstitialAdLoadRunnable(), activity, noSpace, request);
        DirichletInterstitialInnerAd half = host.load(new TapBDInterstitialAdLoadRunnable(), activity, space, request).ads.get(0);
        ExpressInterstitialAd halfAd = (ExpressInterstitialAd) StandInAd.last;
        halfAd.ecpmLevel = "90";
        half.show(activity);
        halfAd.listener.onAdClick();
        halfAd.listener.onAdClose();
        bidding(half, halfAd);

        say("6. Native feed with two responses");
        NativeResponse first = response("first", NativeResponse.MaterialType.VIDEO, 2);
        // This file's response helper does not queue, so both responses are queued here; first is
        // kept to drive its statuses and bidding.
        BaiduNativeManager.nextResponses.addAll(Arrays.asList(first, response("second", NativeResponse.MaterialType.NORMAL, 1)));
        List<DirichletNativeFeedInnerAd> feeds = host.load(new TapBDNativeFeedAdLoadRunnable(), activity, space, request).ads;
        for (DirichletNativeFeedInnerAd feed : feeds) {
            say("title " + feed.getTitle() + ", description " + feed.getDescription() + ", image mode " + feed.getImageMode()
                    + ", interaction type " + feed.getInteractionType() + ", images " + feed.getImageInfoList().size()
                    + ", apk bytes " + feed.getApkSizeBytes() + ", app " + feed.getComplianceInfo().getAppName()
                    + " " + feed.getComplianceInfo().getAppVersion());
        }
        DirichletNativeFeedInnerAd feed = feeds.get(0);
        XNativeView video = (XNativeView) feed.getAdView();
        // A VIDEO response gives an XNativeView that is already rendered when fetched.
        say("ad view " + video.getClass().getSimpleName() + " rendered " + video.rendered);
        video.videoListener.onRenderingStart();
        video.videoListener.onCompletion();
        DirichletAdNativeContainer container = new DirichletAdNativeContainer(activity);
        View clickView = new TextView(activity);
        container.addView(clickView);
        feed.registerViewForInteraction(activity, container, Collections.singletonList(clickView), Collections.<View>emptyList(), null);
        clickView.performClick();
        // Each status is set and then announced through the listener that
        // registerViewForInteraction hooked above.
        for (int status : new int[]{0, 40, 102, 60, 101, 103, 104}) {
            first.downloadStatus = status;
            first.interactionListener.onADStatusChanged();
        }
        bidding(feed, first);

        say("7. Reward video");
        // extra1 is left unset here, and the printout shows what extra info Baidu receives in that
        // case.
        request.userId = "user-1";
        request.rewardAmount = 10;
        request.rewardName = "coin";
        DirichletRewardVideoInnerAd reward = host.load(new TapBDRewardedAdLoadRunnable(), activity, space, request).ads.get(0);
        RewardVideoAd rewardAd = (RewardVideoAd) StandInAd.last;
        say("sent user id " + rewardAd.userId + ", extra " + rewardAd.extraInfo);
        rewardAd.ecpmLevel = "200";
        reward.showRewardVideoAd(activity);
        // The reward line uses the request's 10 and "coin" set above.
        rewardAd.listener.onRewardVerify(true, null);
        rewardAd.listener.playCompletion();
        rewardAd.listener.onAdClose(1f);
        bidding(reward, rewardAd);

        say("8. Splash");
        // doubleWindow asks for the dialog frame extra; the request height is left unset in this
        // pass.
        space.spaceConfig.doubleWindow = true;
        DirichletSplashInnerAd splash = host.load(new TapBDSplashAdLoadRunnable(), activity, space, request).ads.get(0);
        SplashAd splashAd = (SplashAd) StandInAd.last;
        // A TreeMap sorts the extras by key so the printed line is stable.
        say("request extras " + new TreeMap<>(splashAd.parameters.getExtras()) + ", size "
                + splashAd.parameters.getWidth() + "x" + splashAd.parameters.getHeight());
        ViewGroup splashContainer = new FrameLayout(activity);
        splash.show(activity, splashContainer);
        say("container children " + splashContainer.getChildCount());
        splashAd.listener.onAdClick();
        splashAd.listener.onAdSkip();
        splashAd.listener.onAdDismissed();
        // The level is set after showing; the price is read only in bidding, so it still prints
        // 80.
        splashAd.ecpmLevel = "80";
        bidding(splash, splashAd);
    }

    private void csj() throws Exception {
        say("9. CSJ native splash");
        TTFeedAd feedAd = feedAd("csj splash", 4);
        // The CSJ ads are built straight from a TTFeedAd and wired to the host by attach, with no
        // load runnable.
        TapCSJNativeSplashInnerAd splash = new TapCSJNativeSplashInnerAd(feedAd);
        NetworkSpaceConfig space = HostRecorder.space("csj-space");
        space.spaceConfig.doubleWindow = true;
        splash.attach(space, host);
        say("title " + splash.getTitle() + ", icon " + splash.getIconUrl() + ", score " + splash.getScore()
                + ", image mode " + splash.getImageMode() + ", interaction type " + splash.getInteractionType()
                + ", developer " + splash.getComplianceInfo().getDeveloperName() + ", ad view "
                + splash.getAdView(activity).getClass().getSimpleName());
        DirichletAdNativeContainer container = new DirichletAdNativeContainer(activity);
        View clickView = new TextView(activity);
        View creativeView = new TextView(activity);
        splash.bindInteraction(activity, container, Collections.singletonList(clickView), Collections.singletonList(creativeView));
        // Prints how many views CSJ received as creative and as direct-download views, and whether
        // binding added anything to the container.
        say("creative views as creative " + feedAd.creativeViews.size() + ", as direct download "
                + feedAd.directDownloadViews.size() + ", container children " + container.getChildCount());
        creativeView.performClick();
        // Download progress of 100 and then 500 out of 1000 bytes, then pause, finish and install,
        // each fired on the download listener the adapter gave CSJ.
        feedAd.downloadListener.onDownloadActive(1000, 100, "app.apk", "App");
        feedAd.downloadListener.onDownloadActive(1000, 500, "app.apk", "App");
        feedAd.downloadListener.onDownloadPaused(1000, 500, "app.apk", "App");
        feedAd.downloadListener.onDownloadFinished(1000, "app.apk", "App");
        feedAd.downloadListener.onInstalled("app.apk", "App");
        feedAd.videoAdListener.onVideoAdStartPlay(feedAd);
        feedAd.videoAdListener.onProgressUpdate(5000, 15000);
        feedAd.videoAdListener.onVideoAdComplete(feedAd);
        // The ad was built with 120 under "price", so the price, win and loss line shows how that
        // price and the bid arguments reach CSJ.
        splash.innerWin(100, 120, "bd");
        splash.innerLoss(300, "1", "bd");
        say("price " + splash.getPrice() + ", win sent " + feedAd.winPrice + ", loss sent " + feedAd.lossPrice
                + " " + feedAd.lossCode + " " + feedAd.lossBidder);
        splash.destroy();
        // destroy is called twice so that destroyCount shows how many calls reach CSJ.
        splash.destroy();
        say("after destroy: valid " + splash.isValid() + ", CSJ destroy calls " + feedAd.destroyCount);

        say("10. CSJ reward through the adapter activity, portrait then landscape");
        // screenType 0 starts the portrait activity and 1 the landscape one; the printout names
        // the one started.
        for (int screenType = 0; screenType <= 1; screenType++) {
            TTFeedAd rewardFeed = feedAd("csj reward " + screenType, 4);
            TapCSJRewardNativeInnerAd reward = new TapCSJRewardNativeInnerAd(rewardFeed);
            NetworkSpaceConfig rewardSpace = HostRecorder.space("csj-reward");
            rewardSpace.screenType = screenType;
            reward.attach(rewardSpace, host);
            reward.showRewardVideoAd(activity);
            // Robolectric records the intent without starting anything, so the activity is built
            // here from the intent's component and extras.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            say("started " + intent.getComponent().getShortClassName() + " for track id " + intent.getStringExtra("track_id"));
            Activity shown = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // The first child of the content view is the LinearLayout the reward activity built in
            // onCreate.
            ViewGroup root = (ViewGroup) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
            StringBuilder texts = new StringBuilder();
            for (int i = 0; i < root.getChildCount(); i++) {
                // Button extends TextView, so the close button's text is printed too, after the
                // title, description and app info texts.
                if (root.getChildAt(i) instanceof TextView) texts.append(" [").append(((TextView) root.getChildAt(i)).getText()).append(']');
            }
            // valid is read after onCreate has marked the ad as used.
            say("showed" + texts + ", valid " + reward.isValid());
            // Child 1 is the title, the view the activity registered for clicks.
            root.getChildAt(1).performClick();
            // Completion after progress 10000 of 30000 makes the activity report duration 30000
            // and then the reward.
            rewardFeed.videoAdListener.onProgressUpdate(10000, 30000);
            rewardFeed.videoAdListener.onVideoAdComplete(rewardFeed);
            // The last child is always the close button, which reports onClose and finishes the
            // activity.
            root.getChildAt(root.getChildCount() - 1).performClick();
            say("finishing " + shown.isFinishing() + ", price " + reward.getPrice());
            reward.destroy();
            // Shows whether destroy removes the ad's track id from the static map the activity
            // reads.
            say("after destroy: in map " + TapCSJRewardNativeInnerAd.map.containsKey(intent.getStringExtra("track_id")));
        }
    }

    /**
     * Uses the same bid numbers as the adapter test's assertBidding: a win of 100 at price 150 and
     * a loss at 300 against csj. The price is read before destroy and again after.
     */
    private void bidding(DirichletInnerAd ad, StandInAd sdkAd) {
        ad.innerWin(100, 150, "csj");
        ad.innerLoss(300, "1", "csj");
        say("price " + ad.getPrice() + ", biddingSuccess sent " + sdkAd.biddingSuccessInfo + ", biddingFail sent " + sdkAd.biddingFailInfo);
        ad.destroy();
        say("after destroy: valid " + ad.isValid() + ", price " + ad.getPrice());
    }

    /**
     * Unlike the adapter test's helper, this one does not add to nextResponses; it also sets desc
     * and appVersion for the printed material.
     */
    private static NativeResponse response(String title, NativeResponse.MaterialType type, int actionType) {
        NativeResponse response = new NativeResponse();
        response.title = title;
        response.desc = title + " description";
        response.materialType = type;
        response.adActionType = actionType;
        response.appSize = 250;
        response.brandName = "Brand";
        response.appVersion = "1.0";
        response.duration = 15;
        response.ecpmLevel = "60";
        return response;
    }

    /**
     * Title and interaction type vary per call. The rest is fixed, with a 4 by 4 logo bitmap and
     * 120 under "price" in a mutable map.
     */
    private TTFeedAd feedAd(String title, int interactionType) {
        TTFeedAd ad = new TTFeedAd(activity);
        ad.title = title;
        ad.description = title + " description";
        ad.icon = new TTImage(64, 64, "https://example.invalid/icon.png");
        ad.imageList = Collections.singletonList(new TTImage(720, 1280, "https://example.invalid/image.png"));
        ad.appScore = 4;
        ad.appSize = 1000;
        ad.interactionType = interactionType;
        ad.imageMode = 15;
        ad.complianceInfo = new ComplianceInfo("App", "2.0", "Dev Co", "privacy", "functions", "permissions");
        ad.adLogo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ad.mediaExtraInfo = new HashMap<>(Collections.singletonMap("price", 120));
        return ad;
    }

    private static void say(String line) {
        System.out.println(line);
    }
}
