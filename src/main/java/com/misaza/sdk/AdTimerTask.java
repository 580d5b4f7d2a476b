/*
 * A TimerTask that calls AdsManager.showAdByPos with count 1, as a first try, with a listener that
 * ignores every state.
 */
package com.misaza.sdk;

import com.misaza.api.IHeroAdsListener;

import java.util.TimerTask;

/**
 * Shows a position at each tick unless ads are disabled, or this is the banner timer and the
 * position is set not visible.
 */
public class AdTimerTask extends TimerTask {
    public final boolean banner;
    public final String name;

    public AdTimerTask(boolean banner, String name) {
        this.banner = banner;
        this.name = name;
    }

    @Override
    public final void run() {
        VisibilityState state = AdsManager.visibilityStates.get(name);
        // Visibility counts only for banner timers, and a position never passed to setVisible has
        // no state and still shows.
        if (AdHelper.isAdsDisabled() || (banner && state != null && !state.visible)) {
            return;
        }
        AdsManager.showAdByPos(name, new IHeroAdsListener() {
            @Override
            public void onAdsCurrentState(int state) {}
        }, 1, false);
    }
}
