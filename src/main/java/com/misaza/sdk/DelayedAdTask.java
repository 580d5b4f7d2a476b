/*
 * The show is posted to the main looper, so a delay_time of 3 runs AdHelper.showAd 3000 ms after
 * this task runs.
 */
package com.misaza.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Shows a position after its delay_time in seconds, at once when the position is unknown.
 */
public final class DelayedAdTask implements AdsManager.MainThreadTask {
    public final String name;

    public DelayedAdTask(String name) {
        this.name = name;
    }

    @Override
    public final void run() {
        // The delay is read when the task runs, not when the show fires.
        PositionConfig config = AdsManager.scheduler.getPositionConfig(name);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                AdHelper.showAd(name);
            }
        }, config == null ? 0 : config.delayTime * 1000L);
    }
}
