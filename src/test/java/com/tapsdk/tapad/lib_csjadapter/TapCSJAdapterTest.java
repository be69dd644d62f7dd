/*
 * Robolectric tests for the CSJ adapter's native splash and reward ads. Each test starts from the
 * TTFeedAd built in setUp, wraps it in an inner ad and attaches it to a space and a HostRecorder.
 * It then drives the feed ad's listeners, views and bidding calls, and compares the host's
 * recorded events and the fields the feed ad kept with exact expected strings. JUnit makes a new
 * instance per test, so edits to space settings such as doubleWindow or screenType stay within one
 * test. TapCSJRewardNativeInnerAd.map is static, so it is shared across tests.
 */
package com.tapsdk.tapad.lib_csjadapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.tapsdk.tapad.HostRecorder;
import com.tapsdk.tapad.group.config.DirichletAdInfo;
import com.tapsdk.tapad.group.config.NetworkSpaceConfig;
import com.tapsdk.tapad.group.views.DirichletAdNativeContainer;
import com.tapsdk.tapad.lib_csjadapter.utils.Utils;
import com.tapsdk.tapad.lib_csjadapter.views.DirichletCSJRewardLandscapeActivity;
import com.tapsdk.tapad.lib_csjadapter.views.DirichletCSJRewardPortraitActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric supplies working Activity, View and Bitmap classes on the JVM, and records started
 * activities instead of launching them.
 */
@RunWith(RobolectricTestRunner.class)
public class TapCSJAdapterTest {
    /**
     * Each forwarded callback lands in events as one string, and the tests compare whole lists, so
     * the order and count of callbacks both matter.
     */
    private final HostRecorder host = new HostRecorder(false);
    /**
     * Tests change fields of this space before attaching, so the setting is in place when the ad
     * reads it.
     */
    private final NetworkSpaceConfig space = HostRecorder.space("csj-space");
    private Activity activity;
    private TTFeedAd feedAd;

    @Before
    public void setUp() {
        // setup() takes the activity through its lifecycle so it can own views and start other
        // activities.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        feedAd = new TTFeedAd(activity);
        feedAd.title = "title";
        feedAd.description = "description";
        feedAd.icon = new TTImage(64, 64, "icon-url");
        // The null entry is expected to be dropped: the first test expects a one-item image list
        // whose URL is image-url.
        feedAd.imageList = Arrays.asList(null, new TTImage(720, 1280, "image-url"));
        // The first test expects this value to come back from getInteractionType as 1, and
        // imageMode 5 to come back from getImageMode as 2.
        feedAd.interactionType = 4;
        feedAd.imageMode = 5;
        feedAd.appSize = 1000;
        feedAd.complianceInfo = new ComplianceInfo("App", "2.0", "Dev Co", "privacy", "functions", "permissions");
        // With a logo bitmap present, binding adds a badge view to the container; the second test
        // clears it to check that the badge is then left out.
        feedAd.adLogo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // getPrice and Utils.getCSJPrice both read 120 from the "price" entry.
        feedAd.mediaExtraInfo = new HashMap<>(Collections.singletonMap("price", 120));
    }

    /**
     * Attaches before binding and passes one click view, one creative view and a fresh container,
     * so each caller's views and events start from a known state.
     */
    private TapCSJNativeSplashInnerAd bindSplash(View clickView, View creativeView) {
        TapCSJNativeSplashInnerAd ad = new TapCSJNativeSplashInnerAd(feedAd);
        ad.attach(space, host);
        ad.bindInteraction(activity, new DirichletAdNativeContainer(activity), Collections.singletonList(clickView),
                Collections.singletonList(creativeView));
        return ad;
    }

    @Test
    public void nativeSplashGivesMaterialBindsForwardsEventsAndBids() {
        // With doubleWindow set, creative views are expected to reach feedAd.creativeViews and
        // directDownloadViews to stay empty; the next test shows the reverse without it.
        space.spaceConfig.doubleWindow = true;
        View clickView = new TextView(activity);
        View creativeView = new TextView(activity);
        TapCSJNativeSplashInnerAd ad = bindSplash(clickView, creativeView);
        assertEquals("title description icon-url 1 image-url 2 1 Dev Co ", ad.getTitle() + " " + ad.getDescription() + " "
                + ad.getIconUrl() + " " + ad.getImageInfoList().size() + " " + ad.getImageInfoList().get(0).imageUrl + " "
                + ad.getImageMode() + " " + ad.getInteractionType() + " " + ad.getComplianceInfo().getDeveloperName()
                + " " + ad.getComplianceInfo().getAdLogIconUrl());
        assertEquals(feedAd.getAdView(), ad.getAdView(activity));
        assertEquals(activity, feedAd.activityForDownloadApp);
        assertEquals(Collections.singletonList(creativeView), feedAd.creativeViews);
        assertEquals(Collections.emptyList(), feedAd.directDownloadViews);
        clickView.performClick();
        creativeView.performClick();
        // onVideoLoad is expected as onVideoPrepared, and onProgressUpdate records nothing by
        // itself. Its second argument, 15000, is what onVideoComplete reports next, just as 30000
        // does in the reward test.
        feedAd.videoAdListener.onVideoLoad(feedAd);
        feedAd.videoAdListener.onProgressUpdate(5000, 15000);
        feedAd.videoAdListener.onVideoAdComplete(feedAd);
        feedAd.videoAdListener.onVideoError(3, 7);
        // The show event is reported with the container at bind time, before any click. Both the
        // click view and the creative view give the same onClick event.
        assertEquals(Arrays.asList("event onShow DirichletAdNativeContainer", "event onClick TextView null",
                "event onClick TextView null", "event onVideoPrepared", "event onVideoComplete 15000",
                "event onVideoError 3 7"), host.events);

        assertEquals(120, ad.getPrice());
        // innerWin(100, 120, "bd") should leave winPrice 100.0. innerLoss(300, "1", "bd") should
        // leave lossPrice 300.0, bidder "bd", and reason "1" as lossCode 102.
        ad.innerWin(100, 120, "bd");
        ad.innerLoss(300, "1", "bd");
        assertEquals("100.0 300.0 102 bd", feedAd.winPrice + " " + feedAd.lossPrice + " " + feedAd.lossCode + " " + feedAd.lossBidder);
    }

    @Test
    public void nativeSplashLogoBadgeAndSingleWindowSendCreativeViewsToDirectDownload() {
        View creativeView = new TextView(activity);
        DirichletAdNativeContainer container = new DirichletAdNativeContainer(activity);
        TapCSJNativeSplashInnerAd ad = new TapCSJNativeSplashInnerAd(feedAd);
        ad.attach(space, host);
        ad.bindInteraction(activity, container, Collections.emptyList(), Collections.singletonList(creativeView));
        // The badge is expected as the container's second child, 32 dp wide and rounded to pixels;
        // at density 2.0 that is 64.
        assertEquals(2, container.getChildCount());
        assertEquals(Math.round(32 * activity.getResources().getDisplayMetrics().density), container.getChildAt(1).getLayoutParams().width);
        // Without doubleWindow, the creative views go to directDownloadViews instead of
        // creativeViews.
        assertEquals(Collections.emptyList(), feedAd.creativeViews);
        assertEquals(Collections.singletonList(creativeView), feedAd.directDownloadViews);

        // Rebinding the same ad into a new container with no logo adds one child only, so only the
        // badge depends on adLogo.
        feedAd.adLogo = null;
        container = new DirichletAdNativeContainer(activity);
        ad.bindInteraction(activity, container, Collections.emptyList(), Collections.emptyList());
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void nativeSplashDownloadEventsStartPerRunAndFinishOnce() {
        bindSplash(new View(activity), new View(activity));
        // Clearing drops the show event from binding, so only the download events are compared.
        host.events.clear();
        // The test expects several things here. An active call with zero totals records nothing.
        // The first real progress gives start then progress. A failure gives onDownloadError with
        // code -1. Progress after the failure gives no new start. The next start comes just before
        // complete. The loop's second finish and install record nothing.
        feedAd.downloadListener.onDownloadActive(0, 0, "app.apk", "App");
        feedAd.downloadListener.onDownloadActive(1000, 500, "app.apk", "App");
        feedAd.downloadListener.onDownloadFailed(1000, 500, "app.apk", "App");
        feedAd.downloadListener.onDownloadActive(1000, 600, "app.apk", "App");
        for (int i = 0; i < 2; i++) {
            feedAd.downloadListener.onDownloadFinished(1000, "app.apk", "App");
            feedAd.downloadListener.onInstalled("app.apk", "App");
        }
        assertEquals(Arrays.asList("event onDownloadStart 1000 App app.apk", "event onDownloadProgress 1000 1000 500 App",
                "event onDownloadError 1000 1000 500 App app.apk -1 ", "event onDownloadProgress 1000 1000 600 App",
                "event onDownloadStart 1000 App app.apk", "event onDownloadComplete 1000 1000 App app.apk",
                "event onInstalled 1000 App app.apk"), host.events);
    }

    @Test
    public void nativeSplashDestroyRunsOnceAndSilencesCallbacks() {
        TapCSJNativeSplashInnerAd ad = bindSplash(new View(activity), new View(activity));
        // The listener is kept so it can still be called after destroy has cleared it from the
        // feed ad.
        TTFeedAd.VideoAdListener videoListener = feedAd.videoAdListener;
        host.events.clear();
        ad.destroy();
        // A second destroy must not destroy the feed ad again, as destroyCount 1 shows.
        ad.destroy();
        assertEquals(1, feedAd.destroyCount);
        assertEquals(null, feedAd.videoAdListener);
        videoListener.onVideoAdStartPlay(feedAd);
        assertEquals(Collections.emptyList(), host.events);
        assertFalse(ad.isValid());
        // After destroy, the ad is expected to give price 0, an empty image list and image mode 1.
        assertEquals("0 0 1", ad.getPrice() + " " + ad.getImageInfoList().size() + " " + ad.getImageMode());
    }

    @Test
    public void csjPriceIsTheExtraInfosPriceOrZero() {
        assertEquals(120, Utils.getCSJPrice(feedAd));
        feedAd.mediaExtraInfo = null;
        assertEquals(0, Utils.getCSJPrice(feedAd));
    }

    /**
     * screenType is set before attach and show. The return value is the intent Robolectric
     * recorded when the reward activity was started.
     */
    private Intent showReward(TapCSJRewardNativeInnerAd ad, int screenType) {
        space.screenType = screenType;
        ad.attach(space, host);
        ad.showRewardVideoAd(activity);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rewardIsPresentedByThePortraitActivityWhichReportsItsEvents() {
        TapCSJRewardNativeInnerAd ad = new TapCSJRewardNativeInnerAd(feedAd);
        Intent intent = showReward(ad, 0);
        // The track id put in the ad's extra info is passed in the intent, so the activity can
        // find its ad through it.
        String trackId = (String) ad.getDirichletExtraInfo().get("track_id");
        assertEquals(DirichletCSJRewardPortraitActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(trackId, intent.getStringExtra("track_id"));
        DirichletAdInfo info = (DirichletAdInfo) intent.getSerializableExtra("dirichlet_ad_info");
        // The serialized ad info carries the feed ad's title and developer and marks it as an app
        // ad.
        assertEquals("title Dev Co true", info.getTitle() + " " + info.getDeveloperName() + " " + info.isAppAd());

        Activity shown = Robolectric.buildActivity(DirichletCSJRewardPortraitActivity.class, intent).setup().get();
        // Once its activity has been built, the ad no longer counts as valid, so it can be shown
        // only once.
        assertFalse(ad.isValid());
        // The expected layout is a root group holding the feed ad's view first, then the title
        // TextView, with the close control last.
        ViewGroup root = (ViewGroup) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(feedAd.getAdView(), root.getChildAt(0));
        assertEquals("title", ((TextView) root.getChildAt(1)).getText().toString());
        root.getChildAt(1).performClick();
        feedAd.videoAdListener.onProgressUpdate(1000, 30000);
        feedAd.videoAdListener.onVideoAdComplete(feedAd);
        root.getChildAt(root.getChildCount() - 1).performClick();
        assertTrue(shown.isFinishing());
        // Expected order: the codebit show for the activity, the show for the layout, the click,
        // completion with 30000 from the last progress, reward verification, then close when the
        // last child is clicked.
        assertEquals(Arrays.asList("event codebitShow Activity", "event onShow LinearLayout", "event onClick TextView null",
                "event onVideoComplete 30000", "event onRewardVerify true 0  0 ", "event onClose"), host.events);

        assertEquals(120, ad.getPrice());
        ad.innerLoss(300, "1", "bd");
        assertEquals("300.0 102 bd", feedAd.lossPrice + " " + feedAd.lossCode + " " + feedAd.lossBidder);
        ad.destroy();
        // Destroy removes the track id from the static map and destroys the feed ad once.
        assertFalse(TapCSJRewardNativeInnerAd.map.containsKey(trackId));
        assertEquals(1, feedAd.destroyCount);
    }

    @Test
    public void rewardForScreenType1UsesTheLandscapeActivityAndAGoneAdFinishesIt() throws Exception {
        TapCSJRewardNativeInnerAd ad = new TapCSJRewardNativeInnerAd(feedAd);
        Intent intent = showReward(ad, 1);
        assertEquals(DirichletCSJRewardLandscapeActivity.class.getName(), intent.getComponent().getClassName());
        // The landscape activity's declared orientation is read back from the manifest Robolectric
        // loads.
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getPackageManager()
                .getActivityInfo(intent.getComponent(), 0).screenOrientation);
        // Destroying before the activity is built makes the activity finish at once. A later show
        // after destroy starts nothing.
        ad.destroy();
        assertTrue(Robolectric.buildActivity(DirichletCSJRewardLandscapeActivity.class, intent).setup().get().isFinishing());
        ad.showRewardVideoAd(activity);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
