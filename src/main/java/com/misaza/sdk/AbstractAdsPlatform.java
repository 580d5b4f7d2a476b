/*
 * Gives ad platforms a base implementation of AdsPlatform in which every show, banner and
 * lifecycle method does nothing, so a subclass overrides only what it supports. The activity
 * passed to either the main or the splash init is stored and returned by getActivity, and a later
 * init call replaces the earlier one.
 */
package com.misaza.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.misaza.api.IHeroAdsListener;

public abstract class AbstractAdsPlatform implements AdsPlatform {
    /**
     * Stays null until mainActivityInit or splashActivityInit runs, and being public it can also
     * be replaced from outside.
     */
    public Activity activity = null;

    @Override
    public Activity getActivity() {
        return this.activity;
    }

    @Override
    public void mainActivityInit(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void splashActivityInit(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void hideBanner() {
    }

    @Override
    public void applicationInit(Context context) {
    }

    /**
     * Unless overridden, the show methods never call the listener, so a caller waiting for a state
     * from one of them gets none.
     */
    public void showBanner(AdRequest adRequest, IHeroAdsListener iHeroAdsListener) {
    }

    public void showSplashAd(AdRequest adRequest, IHeroAdsListener iHeroAdsListener) {
    }

    public void showFullScreen(AdRequest adRequest, IHeroAdsListener iHeroAdsListener) {
    }

    public void showFeed(AdRequest adRequest, IHeroAdsListener iHeroAdsListener) {
    }

    public void showInterstitial(AdRequest adRequest, IHeroAdsListener iHeroAdsListener) {
    }

    public void showReward(AdRequest adRequest, IHeroAdsListener iHeroAdsListener) {
    }

    public void showMediaVideo(AdRequest adRequest, IHeroAdsListener iHeroAdsListener) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    public void onConfigurationChanged(Configuration configuration) {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onStart() {
    }

    public void onStop() {
    }
}
