/*
 * Drives every Baidu load runnable through HostRecorder under Robolectric. It checks init success
 * and failure, refusals before init or without an Activity, and the dropped formats. It also
 * checks each ad type's show path and event order, the mapping of error codes and messages, and
 * the bidding round trip. Tests set fields on the SDK objects reached through StandInAd.last or on
 * queued NativeResponse objects, fire their listeners by hand and compare the recorded lines.
 * JUnit makes a new instance per test, so space and request start fresh each time, while static
 * state such as initSuccess and nextResponses is reset in the @Before method.
 */
package com.tapsdk.tapad.lib_bdadapter;

import android.app.Activity;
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
import com.tapsdk.tapad.HostRecorder;
import com.tapsdk.tapad.group.AdNetworkType;
import com.tapsdk.tapad.group.DirichletAdRequest;
import com.tapsdk.tapad.group.ads.DirichletInnerAd;
import com.tapsdk.tapad.group.ads.DirichletNativeFeedInnerAd;
import com.tapsdk.tapad.group.config.DirichletSdkImpl;
import com.tapsdk.tapad.group.config.NetworkSpaceConfig;
import com.tapsdk.tapad.group.model.AdLoadRunnable;
import com.tapsdk.tapad.group.views.DirichletAdNativeContainer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TapBDAdapterTest {
    private final HostRecorder host = new HostRecorder(false);
    private final NetworkSpaceConfig space = HostRecorder.space("bd-space");
    private final DirichletAdRequest request = new DirichletAdRequest();
    private Activity activity;

    @Before
    public void initBaidu() {
        // A real Activity is needed because the full-screen and splash loads refuse other contexts
        // with 9999.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        new TapBDManagerHolder().init(activity, HostRecorder.media("bd-app"), host);
        // The init line is cleared so that each test's event list starts empty.
        host.events.clear();
        // Responses queued by an earlier test would otherwise be returned by this test's native
        // feed load.
        BaiduNativeManager.nextResponses.clear();
    }

    private <T extends DirichletInnerAd> T loadOne(AdLoadRunnable<T> runnable) {
        // Reading ads right after load relies on success being delivered while the runnable runs.
        List<T> ads = host.load(runnable, activity, space, request).ads;
        assertEquals(1, ads.size());
        host.events.clear();
        return ads.get(0);
    }

    /**
     * Checks price reading, the bid reports and destroy on one ad. The price follows the SDK
     * object's ecpmLevel each time it is read, so the same ad gives the expected price, then 0 for
     * an empty level, then 12 for "12.5".
     */
    private void assertBidding(DirichletInnerAd ad, StandInAd sdkAd, String ecpm, long price) {
        sdkAd.ecpmLevel = ecpm;
        assertEquals(price, ad.getPrice());
        sdkAd.ecpmLevel = "";
        assertEquals(0, ad.getPrice());
        sdkAd.ecpmLevel = "12.5";
        assertEquals(12, ad.getPrice());
        // Only the second price, 100, appears in the success map; the winning price of 150 is not
        // sent.
        ad.innerWin(100, 150, "csj");
        ad.innerLoss(300, "1", "csj");
        assertEquals("{ecpm=100}", String.valueOf(sdkAd.biddingSuccessInfo));
        assertEquals("{ecpm=300, adn=csj, reason=1}", String.valueOf(sdkAd.biddingFailInfo));
        // After destroy the ad must report invalid and price 0, even though the SDK object still
        // holds a level of "12.5".
        ad.destroy();
        assertFalse(ad.isValid());
        assertEquals(0, ad.getPrice());
    }

    @Test
    public void initSucceedsWithAnAppSidAndFailureBlocksLoadsAgain() {
        TapBDManagerHolder manager = new TapBDManagerHolder();
        manager.init(activity, HostRecorder.media("bd-app"), host);
        assertEquals(Arrays.asList("init success"), host.events);
        assertTrue(TapBDManagerHolder.initSuccess.get());
        assertEquals("5.1.2.3", DirichletSdkImpl.getInstance().getThirdSdkVersion(AdNetworkType.AD_BD)[1]);
        // HostRecorder.media sets canUseLocation, and Baidu's location permission ends up on while
        // device id reading stays off.
        assertTrue(MobadsPermissionSettings.location);
        assertFalse(MobadsPermissionSettings.readDeviceID);
        assertEquals(AdNetworkType.AD_BD, manager.getAdNetworkType());

        // An empty media id makes init fail with -1, and the failure clears the static flag that
        // the earlier success set.
        manager.init(activity, HostRecorder.media(""), host);
        assertEquals("init failed: -1 百度SDK初始化失败", host.events.get(1));
        assertFalse(TapBDManagerHolder.initSuccess.get());
        // With the flag cleared, even a load with a valid Activity is refused with 9999.
        assertEquals("load failed: 9999 请初始化SDK", host.load(new TapBDSplashAdLoadRunnable(), activity, space, request).toString());
    }

    @Test
    public void bannerAndExpressFeedAreNoLongerSupported() {
        // Each dropped format fails with its own code: 10001 for banners and 10002 for express
        // feeds.
        assertEquals(10001, host.load(new TapBDBannerLoadRunnable(), activity, space, request).code);
        assertEquals(10002, host.load(new TapBDExpressFeedAdLoadRunnable(), activity, space, request).code);
    }

    @Test
    public void loadsBeforeInitOrWithoutAnActivityAreRefused() {
        List<AdLoadRunnable<?>> runnables = Arrays.asList(new TapBDInterstitialAdLoadRunnable(),
                new TapBDRewardedAdLoadRunnable(), new TapBDSplashAdLoadRunnable());
        for (AdLoadRunnable<?> runnable : runnables) {
            // The Application context is rejected for each of these formats even though init has
            // succeeded.
            assertEquals("load failed: 9999 context必须是Activity",
                    host.load(runnable, RuntimeEnvironment.getApplication(), space, request).toString());
        }
        // initSuccess is static; the next test's @Before init sets it back to true.
        TapBDManagerHolder.initSuccess.set(false);
        for (AdLoadRunnable<?> runnable : runnables) {
            assertEquals(9999, host.load(runnable, activity, space, request).code);
        }
        // The native feed is checked here only against init, and is refused with the same 9999.
        assertEquals(9999, host.load(new TapBDNativeFeedAdLoadRunnable(), activity, space, request).code);
    }

    @Test
    public void fullScreenInterstitialShowsForwardsEventsAndBids() {
        DirichletInnerAd ad = loadOne(new TapBDInterstitialAdLoadRunnable());
        assertTrue(ad instanceof TapBDInterstitialFullInnerAd);
        // StandInAd.last gives the SDK object behind the ad just loaded; with insertStyle
        // untouched, the runnable makes a full-screen video.
        FullScreenVideoAd sdkAd = (FullScreenVideoAd) StandInAd.last;
        assertTrue(ad.isValid());
        ((TapBDInterstitialFullInnerAd) ad).show(activity);
        sdkAd.listener.onAdClick();
        sdkAd.listener.onAdSkip(0.5f);
        sdkAd.listener.playCompletion();
        sdkAd.listener.onAdClose(1f);
        // codebitShow comes first, then onShow; onAdSkip's float is not passed on, and completion
        // reports a duration of 0.
        assertEquals(Arrays.asList("event codebitShow Activity", "event onShow null", "event onClick null null",
                "event onSkip", "event onVideoComplete 0", "event onClose"), host.events);
        assertBidding(ad, sdkAd, "150", 150);
    }

    @Test
    public void expressInterstitialForOtherStylesKeepsTheSdkCodes() {
        // Style 2, like style 1 in a later test, gives the express interstitial wrapped as the
        // half-screen ad.
        space.insertStyle = 2;
        TapBDInterstitialHalfInnerAd ad = (TapBDInterstitialHalfInnerAd) loadOne(new TapBDInterstitialAdLoadRunnable());
        ExpressInterstitialAd sdkAd = (ExpressInterstitialAd) StandInAd.last;
        ad.show(activity);
        sdkAd.listener.onAdClick();
        sdkAd.listener.onAdClose();
        assertEquals(Arrays.asList("event codebitShow Activity", "event onShow null", "event onClick null null",
                "event onClose"), host.events);

        assertBidding(ad, sdkAd, "90", 90);

        // The same space with an empty id now fails, and Baidu's code ERROR_NO_PLACEMENT reaches
        // the host unchanged.
        space.networkSpaceId = "";
        assertEquals(StandInAd.ERROR_NO_PLACEMENT, host.load(new TapBDInterstitialAdLoadRunnable(), activity, space, request).code);
    }

    @Test
    public void loadFailuresKeepTheSdkCodeOrGiveMinusOneAndDefaultMessages() {
        HostRecorder.Result<?> full = host.load(new TapBDInterstitialAdLoadRunnable(), activity, space, request);
        ((FullScreenVideoAd) StandInAd.last).listener.onAdFailed(null);
        // With a null error from onAdFailed, the code is -1 and the message is the adapter's
        // default.
        assertEquals("-1 百度全屏视频广告加载失败", full.code + " " + full.message);
        space.insertStyle = 1;
        HostRecorder.Result<?> half = host.load(new TapBDInterstitialAdLoadRunnable(), activity, space, request);
        ((ExpressInterstitialAd) StandInAd.last).listener.onNoAd(3040, null);
        // onNoAd keeps Baidu's 3040 but still replaces the null message with the default.
        assertEquals("3040 百度插屏广告加载失败", half.code + " " + half.message);
        HostRecorder.Result<?> splash = host.load(new TapBDSplashAdLoadRunnable(), activity, space, request);
        ((SplashAd) StandInAd.last).listener.onAdFailed(null);
        assertEquals("-1 百度开屏广告加载失败", splash.code + " " + splash.message);
    }

    /**
     * Queues the response for the next native load, with app size 250, the brand, duration 15 and
     * level "60" that the asserts below rely on.
     */
    private NativeResponse response(String title, NativeResponse.MaterialType type, int actionType) {
        NativeResponse response = new NativeResponse();
        response.title = title;
        response.materialType = type;
        response.adActionType = actionType;
        response.appSize = 250;
        response.brandName = "Brand";
        response.duration = 15;
        response.ecpmLevel = "60";
        BaiduNativeManager.nextResponses.add(response);
        return response;
    }

    @Test
    public void nativeFeedWrapsEachResponseWithItsViewAndRegistration() {
        NativeResponse first = response("first", NativeResponse.MaterialType.VIDEO, 2);
        response("second", NativeResponse.MaterialType.NORMAL, 1);
        List<DirichletNativeFeedInnerAd> ads = host.load(new TapBDNativeFeedAdLoadRunnable(), activity, space, request).ads;
        assertEquals(2, ads.size());
        DirichletNativeFeedInnerAd ad = ads.get(0);
        // VIDEO with action type 2 must map to image mode 2 and interaction type 1, and the brand
        // doubles as the compliance app name.
        assertEquals("first 2 1 250 Brand", ad.getTitle() + " " + ad.getImageMode() + " " + ad.getInteractionType()
                + " " + ad.getApkSizeBytes() + " " + ad.getComplianceInfo().getAppName());
        // NORMAL with action type 1 maps to image mode 1 and interaction type 0, and the privacy
        // URL comes out empty.
        assertEquals("second 1 0 ", ads.get(1).getTitle() + " " + ads.get(1).getImageMode() + " "
                + ads.get(1).getInteractionType() + " " + ads.get(1).getComplianceInfo().getPrivacyUrl());
        XNativeView view = (XNativeView) ad.getAdView();
        assertTrue(view.rendered);
        view.videoListener.onRenderingStart();
        view.videoListener.onCompletion();

        DirichletAdNativeContainer container = new DirichletAdNativeContainer(activity);
        TextView clickView = new TextView(activity);
        container.addView(clickView);
        // Registration reports onShow with the container, and a click on the registered view
        // reports onClick.
        ad.registerViewForInteraction(activity, container, Collections.singletonList(clickView), Collections.emptyList(), null);
        clickView.performClick();
        assertEquals(Arrays.asList("load success: 2 ad(s)", "event onVideoStart", "event onVideoComplete 15",
                "event onShow DirichletAdNativeContainer", "event onClick null null"), host.events);
        // The first response acts as the SDK object for bidding, since its ecpmLevel drives the
        // feed ad's price.
        assertBidding(ad, first, "60", 60);
        // After destroy the title reads as empty, and a completion fired on the old view reports
        // duration 0.
        assertEquals("", ad.getTitle());
        view.videoListener.onCompletion();
        assertEquals("event onVideoComplete 0", host.events.get(host.events.size() - 1));
    }

    @Test
    public void nativeFeedDownloadStatusesMapToDownloadEvents() {
        NativeResponse response = response("app", NativeResponse.MaterialType.NORMAL, 2);
        DirichletNativeFeedInnerAd ad = loadOne(new TapBDNativeFeedAdLoadRunnable());
        // Registering hooks the response's interaction listener, which the loop drives by setting
        // downloadStatus and firing onADStatusChanged.
        ad.registerViewForInteraction(activity, new DirichletAdNativeContainer(activity), Collections.emptyList(), Collections.emptyList(), null);
        host.events.clear();
        for (int status : new int[]{10, 40, 102, 60, 101, 103, 104, 105}) {
            response.downloadStatus = status;
            response.interactionListener.onADStatusChanged();
        }
        ad.destroy();
        // This change arrives after destroy; the expected list below pins whether it adds a line.
        response.interactionListener.onADStatusChanged();
        // Every download event carries app size 250 and the brand. The list fixes the complete
        // sequence, with a start line before the first progress line and again right after the
        // pause line.
        assertEquals(Arrays.asList("event onDownloadStart 250 Brand ", "event onDownloadProgress 250 250 10 Brand",
                "event onDownloadProgress 250 250 40 Brand", "event onDownloadPause 250 250 80 Brand ",
                "event onDownloadStart 250 Brand ", "event onDownloadProgress 250 250 60 Brand",
                "event onDownloadComplete 250 250 Brand ", "event onInstalled 250 Brand ",
                "event onDownloadError 250 250 120 Brand  0 "), host.events);
    }

    @Test
    public void nativeFeedWithNoResponsesOrNoPlacementFails() {
        // An empty response list fails with -1 rather than succeeding with no ads.
        assertEquals("load failed: -1 百度原生信息流广告加载失败：无广告返回",
                host.load(new TapBDNativeFeedAdLoadRunnable(), activity, space, request).toString());
        space.networkSpaceId = "";
        assertEquals(StandInAd.ERROR_NO_PLACEMENT, host.load(new TapBDNativeFeedAdLoadRunnable(), activity, space, request).code);
    }

    @Test
    public void rewardVideoPassesTheUserAndRewardsWithTheRequestsReward() {
        request.userId = "user-1";
        request.extra1 = "";
        request.rewardAmount = 10;
        request.rewardName = "coin";
        TapBDRewardVideoInnerAd ad = (TapBDRewardVideoInnerAd) loadOne(new TapBDRewardedAdLoadRunnable());
        RewardVideoAd sdkAd = (RewardVideoAd) StandInAd.last;
        // userId reaches Baidu as is, the empty extra1 arrives as null extra info, and the skip
        // dialog is off.
        assertEquals("user-1 null false", sdkAd.userId + " " + sdkAd.extraInfo + " " + sdkAd.showDialogOnSkip);
        ad.showRewardVideoAd(activity);
        sdkAd.listener.onRewardVerify(true, null);
        sdkAd.listener.onAdClick();
        sdkAd.listener.onAdClose(1f);
        // The reward event carries the request's amount 10 and name "coin", not values from the
        // SDK callback's arguments.
        assertEquals(Arrays.asList("event codebitShow Activity", "event onShow null", "event onRewardVerify true 10 coin 0 ",
                "event onClick null null", "event onClose"), host.events);
        assertBidding(ad, sdkAd, "200", 200);
    }

    @Test
    public void splashAsksForTheRequestOrScreenSizeAndShowsIntoTheContainer() {
        // doubleWindow becomes the use_dialog_frame extra and the request's 900 becomes the splash
        // height, while the width is the screen width.
        space.spaceConfig.doubleWindow = true;
        request.expressViewAcceptedHeight = 900;
        TapBDSplashInnerAd ad = (TapBDSplashInnerAd) loadOne(new TapBDSplashAdLoadRunnable());
        SplashAd sdkAd = (SplashAd) StandInAd.last;
        assertEquals("3000 true true false", sdkAd.parameters.getExtras().get("timeout") + " "
                + sdkAd.parameters.getExtras().get("use_dialog_frame") + " " + sdkAd.parameters.getExtras().get("displayDownloadInfo")
                + " " + sdkAd.parameters.getExtras().get("loadAfterCacheEnd"));
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, sdkAd.parameters.getWidth());
        assertEquals(900, sdkAd.parameters.getHeight());

        FrameLayout container = new FrameLayout(activity);
        ad.show(activity, container);
        assertEquals(1, container.getChildCount());
        sdkAd.listener.onAdClick();
        sdkAd.listener.onAdSkip();
        sdkAd.listener.onAdDismissed();
        // onAdDismissed is reported as onClose.
        assertEquals(Arrays.asList("event codebitShow Activity", "event onShow null", "event onClick null null",
                "event onSkip", "event onClose"), host.events);
        assertBidding(ad, sdkAd, "80", 80);
    }
}
