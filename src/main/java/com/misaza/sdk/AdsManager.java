/*
 * Holds the SDK's shared state in static fields and routes ad requests through it. init loads the
 * config, then queues platform setup and activity setup on the main thread; showAdByPos asks the
 * scheduler for a request and shows it through ShowAdTask. Main-thread work goes through
 * runOnMainThread and native-facing work through queueOnGlThread, and both read the activity that
 * init stores, so init must run first.
 */
package com.misaza.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.misaza.api.HeroAdsGameValue;
import com.misaza.api.IHeroAdsListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class AdsManager {
    // Maps ad type name -> platform method name that shows it
    public static final HashMap<String, String> adTypeMethods = new HashMap<String, String>() {{
        put("Banner", "showBanner");
        put("FullScreenVideo", "showFullScreen");
        put("RewardedVideo", "showReward");
        put("Inline", "showInterstitial");
        put("Splash", "showSplashAd");
        put("Feed", "showFeed");
        put("MediaVideo", "showMediaVideo");
    }};

/**
 * A null request, or one with a count of 0 or below, reports state 1 at once; otherwise the
 * request is looked up again by its position name with count 0 and retry on. The listener is
 * called directly, so it must not be null.
 */
public static void showAdRequest(AdRequest adRequest, IHeroAdsListener iHeroAdsListener) {
    if (adRequest == null || adRequest.count <= 0) {
        iHeroAdsListener.onAdsCurrentState(1);
    } else {
        showAdByPos(adRequest.positionConfig.name, iHeroAdsListener, 0, true);
    }
}

    /**
     * Changed only through setReady, which returns the value it stores.
     */
    public static boolean ready = false;
    public static boolean initialized = false;
    public static HashMap<String, AdsPlatform> platforms = new HashMap<>();
public static HeroAdsGameValue gameValue;
public static ConfigLoader configLoader = new ConfigLoader();
    public static AdScheduler scheduler = new AdScheduler();
    /**
     * Used as a set of condition names: each key is stored once with the value ok, and
     * initPlatforms checks the config key so that it runs only once.
     */
    public static HashMap<String, String> shownConditions = new HashMap();
    public static HashMap<String, VisibilityState> visibilityStates = new HashMap();
    public static long startTime = 0;
    public static long lastTime = 0;
    public static Activity activity;
    public static Application application;

    /**
     * Prefers the activity's application context, then its Application, then the application
     * stored by init; before init all of these are null, so the result is null.
     */
    public static Context getContext() {
        if (activity != null && activity.getApplicationContext() != null) {
            return activity.getApplicationContext();
        }
        if (activity != null && activity.getApplication() != null) {
            return activity.getApplication();
        }
        return application;
    }

    public static void hideAllBanners() {
        // Runs on the main thread so that each platform hides its banner view from the UI thread.
        runOnMainThread(new MainThreadTask() {
            @Override
            public void run() {
                for (Map.Entry<String, AdsPlatform> next : AdsManager.platforms.entrySet()) {
                    next.getValue().hideBanner();
                }
            }
        });
    }

    public static Activity getActivity() {
        return activity;
    }

    /**
     * Starts the SDK from the game's activity: loads the config, creates the platforms, then hands
     * them the activity and starts the timers and the privacy button.
     */
    public static void init(Activity activity, HeroAdsGameValue gameValue) {
        // The activity and application are set before anything else because getContext and
        // runOnMainThread read them on the next lines. runOnUiThread keeps the order of the two
        // queued tasks, so platforms are created before InitTask calls mainActivityInit on them.
        AdsManager.activity = activity;
        application = activity.getApplication();
        AdsManager.gameValue = gameValue;
        configLoader.load(getContext());
        initPlatforms();
        runOnMainThread(new InitTask(activity));
    }

/**
 * After an ad ends, shows the follow-up position named by extraAdName, but only when its ad type
 * differs from the one just shown. The follow-up uses a listener that ignores states, and any
 * exception ends it silently.
 */
public static void showFinishAd(AdRequest adRequest) {
    if (adRequest == null) {
        return;
    }
    String str = adRequest.positionConfig.extraAdName;
    if (str != null && !str.isEmpty()) {
        IHeroAdsListener listener = new IHeroAdsListener() {
                    @Override
                    public void onAdsCurrentState(int state) {}
                };
        try {
            SdkUtils.log(String.format("showFinishAD posName = %s", str));
            // Uses count 1 with retry off, the same values AdHelper passes.
            AdRequest nextRequest = AdsManager.scheduler.getAdRequest(str, 1, false);
            if (nextRequest == null) {
                SdkUtils.log("showFinishAD item = null");
                return;
            }
            String prevType = adRequest.placement.adType;
            String curType = nextRequest.placement.adType;
            if (!prevType.equals(curType)) {
                AdsManager.runOnMainThread(new ShowAdTask(nextRequest, listener));
                return;
            }
            SdkUtils.log("prev ad type equal cur");
        } catch (Exception e) {
        }
    }
}

    public static boolean setReady(boolean z) {
        ready = z;
        return z;
    }

    /**
     * runOnUiThread runs the task at once when already on the UI thread and posts it otherwise. If
     * the call throws, for example because there is no activity yet, the task runs on the current
     * thread instead.
     */
    public static void runOnMainThread(final MainThreadTask mainThreadTask) {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mainThreadTask.run();
                }
            });
        } catch (Exception e) {
            mainThreadTask.run();
        }
    }

/**
 * A null result from the scheduler reports state 0; a found request is shown on the main thread.
 * Exceptions are swallowed, and then the listener gets no state at all.
 */
public static void showAdByPos(String name, IHeroAdsListener listener, int count, boolean retry) {
        try {
            SdkUtils.log(String.format("showAD posName = %s", name));
            AdRequest adRequest = scheduler.getAdRequest(name, count, retry);
    if (adRequest == null) {
                SdkUtils.log("showAD item = null");
        listener.onAdsCurrentState(0);
        return;
    }
    runOnMainThread(new ShowAdTask(adRequest, listener));
        } catch (Exception e2) {
        }
    }

public static void initPlatforms() {
    // The config key marks setup as done, so later calls skip it; the key is set even when posting
    // the task throws.
    if (shownConditions.containsKey("config")) {
        return;
    }
    try {
        runOnMainThread(new PlatformInitTask());
    } catch (Exception e) {
        SdkUtils.log(String.format("plat init exception = %s", e.toString()));
    }
    setConditionOk("config");
}

    /**
     * The first call for a name records it and logs it, and repeats do nothing.
     */
    public static void setConditionOk(final String str) {
        if (shownConditions.containsKey(str)) {
            return;
        }
        shownConditions.put(str, "ok");
        SdkUtils.log(String.format("%s condition check ok", str));
    }

    // Runs the task on the Unity GL thread through the activity's mUnityPlayer field
    public static void queueOnGlThread(final Runnable runnable) {
        try {
            Activity activity = getActivity();
            Object obj = null;
            try {
                // Reads the private field by reflection. When the activity has no such field, obj
                // stays null, the method lookup below throws, and the outer catch logs it.
                Field declaredField = activity.getClass().getDeclaredField("mUnityPlayer");
                declaredField.setAccessible(true);
                obj = declaredField.get(activity);
            } catch (Exception e) {
                SdkUtils.log(String.format("getUnityPlayer Exception = %s", e.toString()));
            }
            Method declaredMethod = obj.getClass().getDeclaredMethod("queueGLThreadEvent", Runnable.class);
            declaredMethod.setAccessible(true);
            declaredMethod.invoke(obj, runnable);
        } catch (Exception e2) {
            SdkUtils.log(String.format("callQueueGLThreadEvent Exception = %s", e2.toString()));
        }
    }

    /**
     * Creates the entry on first use and afterwards updates its flag in place.
     */
    public static void setVisible(String name, boolean visible) {
        SdkUtils.log(String.format("%s visible %b", name, visible));
        if (!visibilityStates.containsKey(name)) {
            visibilityStates.put(name, new VisibilityState(name, visible));
        } else {
            visibilityStates.get(name).visible = visible;
        }
    }

    /**
     * A unit of work for runOnMainThread, implemented by tasks such as InitTask.
     */
    public interface MainThreadTask {
        void run();
    }
}
