/*
 * Does the setup that needs the activity, on the main thread after init. It hands the activity to
 * every platform, starts repeating timers for the timing positions that set both a delay and a
 * period, and, when the game supports privacy, replaces the privacy button. Failures in the timer
 * and button steps are caught, so the later steps still run.
 */
package com.misaza.sdk;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.Map;
import java.util.Timer;

public final class InitTask implements AdsManager.MainThreadTask {
    public final Activity activity;
    public InitTask(Activity activity) { this.activity = activity; }

    @Override
    public final void run() {
        for (Map.Entry<String, AdsPlatform> entry : AdsManager.platforms.entrySet()) {
            entry.getValue().mainActivityInit(activity);
        }
        try {
            // Each position gets its own Timer, and a position whose delay or period is 0 or less
            // gets none.
            final String[] positions = {"intervaltiming", "splashtiming", "fullvideotiming", "bannertiming", "mediavideotiming"};
            for (String position : positions) {
               PositionConfig config = AdsManager.scheduler.getPositionConfig(position);
               if (config != null) {
                    int delay = config.delayTime;
                    if(delay > 0) {
                     if(config.periodTime > 0)
                     {
                            // Seconds become milliseconds, with floors of 2 s and 60 s. Delay 1
                            // and period 30 give 2000 and 60000, while delay 10 and period 120
                            // give 10000 and 120000.
                            int delayMs = Math.max(2000, delay * 1000);
                            int periodMs = Math.max(60000, config.periodTime * 1000);
                            final boolean isBanner = position.equals("bannertiming");
                     new Timer().schedule(new AdTimerTask(isBanner, position), delayMs, periodMs);
                     }
                     }
                }
            }
        } catch (Exception e) {
        }
        if (AdsManager.gameValue.getSupportPrivacy()) {
            try {
                Button button = SdkUtils.button;
                // Removes any earlier button from its parent, so repeated runs leave a single
                // button on screen.
                if (!(button == null || button.getParent() == null)) {
                    ((ViewGroup) button.getParent()).removeView(button);
                }
                final boolean alignLeft = true;
                final boolean alignTop = true;
                // The two true values are only fallbacks, because createButton replaces them
                // whenever PrivacyButtonConfig exists.
                SdkUtils.button = SdkUtils.createButton("PrivacyButtonConfig", alignLeft, alignTop);
                SdkUtils.button.setBackgroundResource(R.drawable.feed_back);
                SdkUtils.button.setOnClickListener(new PrivacyClickListener());
            } catch (Exception e2) {
            }
        }
            AdsManager.gameValue.getSupportMoreGame();
        }
}
