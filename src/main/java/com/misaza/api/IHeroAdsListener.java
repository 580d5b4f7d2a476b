/*
 * Receives an int state; TTAdsPlatform reports 2 for each show.
 */
package com.misaza.api;

public interface IHeroAdsListener {
    void onAdsCurrentState(int state);
}
