/*
 * Robolectric tests that start the SDK through UnityPlayerActivity, so AdsManager.init loads the
 * asset config and registers TTAdsPlatform under tt. Shows are checked through the method and
 * position TTAdsPlatform records, states through the states list, and extra positions are laid
 * over the asset config with addPosition. Timer tests sleep in real time and then idle the main
 * looper.
 */
package com.misaza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RelativeLayout;

import com.misaza.api.HeroAdsGameValue;
import com.unity3d.player.UnityPlayerActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {
    private UnityPlayerActivity activity;
    private final List<Integer> states = new ArrayList<>();

    // The SDK keeps its state in static fields, which outlive each test.
    @Before
    public void reset() {
        AdsManager.platforms = new HashMap<>();
        AdsManager.shownConditions = new HashMap<>();
        AdsManager.visibilityStates = new HashMap<>();
        AdsManager.scheduler = new AdScheduler();
        AdHelper.lastCallTime = 0;
        // Otherwise a button from an earlier start would survive and the privacy test's final null
        // check could fail.
        SdkUtils.button = null;
        // onCreate reads this static, so a test wanting other values sets it before start().
        UnityPlayerActivity.gameValue = new HeroAdsGameValue(true, "aimeili", true, false);
    }

    private TTAdsPlatform start() {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // A placement without ad_channel defaults to tt, which PlatformInitTask turns into
        // TTAdsPlatform.
        return (TTAdsPlatform) AdsManager.platforms.get("tt");
    }

    private static PositionConfig addPosition(String json) throws Exception {
        PositionConfig config = new PositionConfig();
        // The result is ignored, so unlike ConfigLoader this stores even a rejected position,
        // replacing any of the same name.
        config.parseConfig(new JSONObject(json));
        AdsManager.scheduler.positions.put(config.name, config);
        return config;
    }

    private static int rule(RelativeLayout.LayoutParams params, int verb) {
        // A verb that was added holds RelativeLayout.TRUE; one never added holds 0.
        return params.getRules()[verb];
    }

    @Test
    public void startRegistersPlatformAndShowsPrivacyButton() {
        TTAdsPlatform tt = start();
        assertTrue(AdsManager.ready);
        // PlatformInitTask hands over AdsManager.getContext(), which is the application, not the
        // activity.
        assertSame(activity.getApplication(), tt.context);
        assertSame(activity, tt.getActivity());
        // Sharing the decor view as root means the privacy button sits in this activity's window.
        assertSame(activity.getWindow().getDecorView(), SdkUtils.button.getRootView());
    }

    @Test
    public void showAdShowsByPositionQueuesRewardStateAndThrottles() throws Exception {
        TTAdsPlatform tt = start();
        AdHelper.showAd("videofreecoin");
        assertTrue(tt.calls.contains("showReward videofreecoin"));
        // UnityPlayer here only stores queued events, so one entry means the reward state was
        // queued once.
        assertEquals(1, activity.mUnityPlayer.glThreadEvents.size());
        // [{}] is one placement of all defaults: channel tt, type Inline, shown via
        // showInterstitial.
        addPosition("{name:'inline',ad_list:[{}]}");
        AdHelper.showAd("inline");
        // The immediate second call is not shown.
        AdHelper.showAd("inline");
        assertEquals(1, Collections.frequency(tt.calls, "showInterstitial inline"));
        // An unknown position reports state 0.
        AdsManager.showAdByPos("unknown", states::add, 1, false);
        assertEquals(List.of(0), states);
    }

    @Test
    public void placementThatCannotShowFallsToNextThenReportsOne() throws Exception {
        TTAdsPlatform tt = start();
        // The first roll always lands on placement 0: a default weight w gives a roll under w that
        // turns negative at once, and w = 0 gives total 0, roll 0 and the index 0 fallback.
        addPosition("{name:'fallback',ad_list:[{ad_channel:'xx'},{ad_weight:0}]}");
        // Placement 0 on xx can't be shown, so ShowAdTask hands the request back and the retry
        // takes placement 1 on tt.
        AdsManager.showAdByPos("fallback", states::add, 1, false);
        assertTrue(tt.calls.contains("showInterstitial fallback"));
        addPosition("{name:'exhausted',ad_list:[{ad_channel:'xx'},{ad_type_en_name:'None',ad_weight:0}]}");
        AdsManager.showAdByPos("exhausted", states::add, 1, false);
        // 2 is the shown state for fallback; 1 comes once exhausted has no placement left.
        assertEquals(List.of(2, 1), states);
    }

    @Test
    public void finishAdShowsFollowUpOnlyOfAnotherType() throws Exception {
        TTAdsPlatform tt = start();
        addPosition("{name:'feed',ad_list:[{ad_type_en_name:'Feed'}]}");
        addPosition("{name:'inline',ad_list:[{}]}");
        PositionConfig first = addPosition("{name:'a',extra_ad_name:'feed',ad_list:[{}]}");
        AdsManager.showFinishAd(new AdRequest(1, first, first.getAdItem(0)));
        // b's follow-up inline shares b's type Inline, while a's follow-up feed is of type Feed.
        PositionConfig second = addPosition("{name:'b',extra_ad_name:'inline',ad_list:[{}]}");
        AdsManager.showFinishAd(new AdRequest(1, second, second.getAdItem(0)));
        assertTrue(tt.calls.contains("showFeed feed"));
        assertFalse(tt.calls.contains("showInterstitial inline"));
    }

    @Test
    public void timersShowTimedPositionsAndBannerTimerHonoursVisibility() throws Exception {
        TTAdsPlatform tt = start();
        AdsManager.setVisible("bannertiming", false);
        // The timers fire on their own threads in real time; idling then runs work queued on the
        // main looper.
        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idle();
        for (String shown : new String[] {"showInterstitial intervaltiming", "showSplashAd splashtiming",
                "showFullScreen fullvideotiming", "showMediaVideo mediavideotiming"}) {
            assertTrue(shown, tt.calls.contains(shown));
        }
        assertFalse(tt.calls.contains("showBanner bannertiming"));
        AdsManager.setVisible("bannertiming", true);
        // Running the task directly skips the wait now that the banner is visible.
        new AdTimerTask(true, "bannertiming").run();
        assertTrue(tt.calls.contains("showBanner bannertiming"));
    }

    @Test
    public void randomDelayTaskShowsIntervalTiming() {
        TTAdsPlatform tt = start();
        new RandomDelayTask().run();
        assertTrue(tt.calls.contains("showInterstitial intervaltiming"));
    }

    @Test
    public void delayedAdShowsAfterItsDelay() throws Exception {
        TTAdsPlatform tt = start();
        addPosition("{name:'delayed',delay_time:3,ad_list:[{}]}");
        AdHelper.showDelayedAd("delayed");
        // delay_time 3 means 3000 ms: nothing at 2 s, the show once the clock reaches 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(tt.calls.contains("showInterstitial delayed"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(tt.calls.contains("showInterstitial delayed"));
    }

    @Test
    public void disableAdsHidesBannersAndStopsTimedAds() throws Exception {
        TTAdsPlatform tt = start();
        AdHelper.disableAds();
        assertTrue(tt.calls.contains("hideBanner"));
        // reset() clears the static fields, yet the disabled flag survives it and a new start.
        reset();
        tt = start();
        assertTrue(AdHelper.isAdsDisabled());
        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idle();
        // The new platform records nothing in 3 s, neither timed shows nor hideBanner.
        assertEquals(List.of(), tt.calls);
    }

    @Test
    public void nativeEventIsQueuedOnGlThread() {
        start();
        AdHelper.callNativeEvent("levelup", 1);
        assertEquals(1, activity.mUnityPlayer.glThreadEvents.size());
    }

    @Test
    public void privacyButtonPlacedFromConfigOpensPartnerPage() {
        start();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) SdkUtils.button.getLayoutParams();
        assertEquals(40, params.height);
        assertEquals(10, params.rightMargin);
        assertEquals(60, params.topMargin);
        assertEquals(RelativeLayout.TRUE, rule(params, RelativeLayout.ALIGN_PARENT_RIGHT));
        assertEquals(RelativeLayout.TRUE, rule(params, RelativeLayout.ALIGN_PARENT_TOP));
        assertEquals(R.drawable.feed_back, shadowOf(SdkUtils.button.getBackground()).getCreatedFromResId());
        SdkUtils.button.performClick();
        assertEquals("https://downloads.example/privacy/233/privacypolicy.html",
                shadowOf(activity).getNextStartedActivity().getDataString());
        // The click reads AdsManager.gameValue each time, so a new partner changes the page
        // without a new button.
        AdsManager.gameValue = new HeroAdsGameValue(true, "other", true, false);
        SdkUtils.button.performClick();
        assertEquals("https://downloads.example/233/privacy/privacypolicy.html",
                shadowOf(activity).getNextStartedActivity().getDataString());
        reset();
        UnityPlayerActivity.gameValue = new HeroAdsGameValue(true, "aimeili", false, false);
        start();
        assertNull(SdkUtils.button);
    }

    @Test
    public void createButtonPlacesByExtraDataOrArguments() throws Exception {
        start();
        addPosition("{name:'corner',extra_data:'{x:5,y:7,top:false}'}");
        // x 5 and y 7 become the left and bottom margins, and top false aligns to the bottom.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) SdkUtils.createButton("corner", false, true).getLayoutParams();
        assertEquals(RelativeLayout.TRUE, rule(params, RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals(RelativeLayout.TRUE, rule(params, RelativeLayout.ALIGN_PARENT_LEFT));
        assertEquals(7, params.bottomMargin);
        assertEquals(5, params.leftMargin);
        // With no such position the two flags alone place it, here right and bottom, at width 35.
        params = (RelativeLayout.LayoutParams) SdkUtils.createButton("absent", false, false).getLayoutParams();
        assertEquals(35, params.width);
        assertEquals(RelativeLayout.TRUE, rule(params, RelativeLayout.ALIGN_PARENT_RIGHT));
        assertEquals(RelativeLayout.TRUE, rule(params, RelativeLayout.ALIGN_PARENT_BOTTOM));
    }

    @Test
    public void schedulerPicksByWeightRollsProbabilityAndRetriesInOrder() throws Exception {
        AdScheduler scheduler = AdsManager.scheduler;
        // Weights 0, 5, 0 total 5; any roll under 5 stays non-negative at index 0 and turns
        // negative at index 1.
        addPosition("{name:'p',ad_list:[{ad_weight:0},{ad_weight:5},{ad_weight:0}]}");
        AdRequest request = scheduler.getAdRequest("p", 3, false);
        assertEquals(1, request.placement.index);
        assertEquals(3, request.count);
        // Retries step on from the last index: 1 to 2, then 3, past the end, gives 0.
        assertEquals(2, scheduler.getAdRequest("p", 0, true).placement.index);
        assertEquals(0, scheduler.getAdRequest("p", 0, true).placement.index);
        // nextInt(100) is never below 0, so every first try fails, but a retry skips the roll.
        addPosition("{name:'never',ad_list:[{display_probability:0}]}");
        assertNull(scheduler.getAdRequest("never", 1, false));
        assertNotNull(scheduler.getAdRequest("never", 0, true));
        addPosition("{name:'empty'}");
        assertNull(scheduler.getAdRequest("empty", 1, false));
        assertNull(scheduler.getAdRequest("unknown", 1, false));
    }

    @Test
    public void positionConfigKeepsActivePlacementsInOrderWithDefaults() throws Exception {
        PositionConfig config = new PositionConfig();
        // parseConfig returns false here yet still fills adList, dropping the placement with
        // status 0.
        assertFalse(config.parseConfig(new JSONObject(
                "{status:0,extra_data:'{bad',ad_list:[{ad_channel:'a'},{status:0},{ad_weight:4}]}")));
        assertEquals(2, config.adList.size());
        AdPlacement second = config.getAdItem(1);
        assertEquals(4, second.weight);
        assertEquals("tt", second.channel);
        assertEquals("Inline", second.adType);
        assertEquals(100, second.probability);
        // An index past the end gives placement 0, channel a, not index 7 mod 2.
        assertEquals("a", config.getAdItem(7).channel);
        // Unparseable extra_data gives null, so getExtraBoolean returns its default.
        assertNull(config.parseExtraData());
        assertTrue(config.getExtraBoolean("left", true));
    }
}
