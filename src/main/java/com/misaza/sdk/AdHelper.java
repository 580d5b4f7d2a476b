/*
 * Static entry points a game calls to show ads by position name, turn ads off and pass ad states
 * back into native code. Requests go through AdsManager, and native callbacks are queued on the GL
 * thread instead of running on the thread that reports the state.
 */
package com.misaza.sdk;

import android.text.TextUtils;

import com.misaza.api.IHeroAdsListener;

import java.util.Random;
import java.util.Timer;

public class AdHelper {
   /**
    * Time in ms of the last non-reward request; the starting 0 lets the first one through.
    */
   public static long lastCallTime = 0;

   public static native void ICrBcRvuvygmxGwsTRUByQqZTaQimtTkYPgo(int state);
   public static native void QuxUIiRaFJzJRnHQHXUEZjAZpUAtbyNeohsv(String name, int state);

   public static void showAd(String name) {
      // Only videofreecoin counts as a reward: it skips the throttle, leaves lastCallTime alone
      // and is the only case whose states reach native code. For example, a non-reward call 3000
      // ms after the last one is dropped, while one at 5000 ms goes through.
      boolean isReward = name.equals("videofreecoin");
      // Non-reward positions are throttled to one request per 5 seconds
      if (isReward || (System.currentTimeMillis() - lastCallTime) >= 5_000) {
         if (!isReward) {
            lastCallTime = System.currentTimeMillis();
         }
         AdsManager.showAdByPos(name, new IHeroAdsListener() {
            @Override
            public void onAdsCurrentState(final int state) {
               if (isReward) {
                  AdsManager.queueOnGlThread(new Runnable() {
                        @Override
                        public void run() {
                           AdHelper.ICrBcRvuvygmxGwsTRUByQqZTaQimtTkYPgo(state);
                        }
                     });
               }

            }
         }, 1, false);
      }
   }

   public static void onEvent(final String eventName) {
   }

   public static void scheduleRandomTimer() {
      // The delay is a whole number of seconds from 5 to 104, since nextInt(100) gives 0 to 99 and
      // 5 is added before scaling by 1000.
      new Timer().schedule(new RandomDelayTask(), (new Random().nextInt(100) + 5) * 1000);
   }

   public static void showDelayedAd(final String name) {
      AdsManager.runOnMainThread(new DelayedAdTask(name));
   }

   public static void disableAds() {
      AdsManager.hideAllBanners();
      // The flag lives in shared preferences, so it outlasts a restart; isAdsDisabled reads the
      // same key and treats any non-empty value as disabled.
      SdkUtils.saveData(AdsManager.getContext(), "rmads", "1");
   }

   public static boolean isAdsDisabled() {
      return !TextUtils.isEmpty(SdkUtils.readData(AdsManager.getContext(), "rmads"));
   }

   /**
    * The name and state are captured when the call is made, and the native call runs later on the
    * GL thread.
    */
   public static void callNativeEvent(final String name, final int state) {
      AdsManager.queueOnGlThread(new Runnable() {
            @Override
            public void run() {
               AdHelper.QuxUIiRaFJzJRnHQHXUEZjAZpUAtbyNeohsv(name, state);
            }
         });
   }
}
