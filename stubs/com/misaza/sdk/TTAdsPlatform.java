package com.misaza.sdk;

import android.content.Context;

import com.misaza.api.IHeroAdsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the "tt" ad network: records each show ("method position") and hide it is asked
 * for, and reports state 2, shown.
 */
public class TTAdsPlatform extends AbstractAdsPlatform {
    public Context context;
    public final List<String> calls = new ArrayList<>();

    @Override
    public void applicationInit(Context context) {
        this.context = context;
    }

    @Override
    public void hideBanner() {
        calls.add("hideBanner");
    }

    private void show(String method, AdRequest adRequest, IHeroAdsListener listener) {
        calls.add(method + " " + adRequest.positionConfig.name);
        listener.onAdsCurrentState(2);
    }

    public void showBanner(AdRequest r, IHeroAdsListener l) { show("showBanner", r, l); }
    public void showSplashAd(AdRequest r, IHeroAdsListener l) { show("showSplashAd", r, l); }
    public void showFullScreen(AdRequest r, IHeroAdsListener l) { show("showFullScreen", r, l); }
    public void showFeed(AdRequest r, IHeroAdsListener l) { show("showFeed", r, l); }
    public void showInterstitial(AdRequest r, IHeroAdsListener l) { show("showInterstitial", r, l); }
    public void showReward(AdRequest r, IHeroAdsListener l) { show("showReward", r, l); }
    public void showMediaVideo(AdRequest r, IHeroAdsListener l) { show("showMediaVideo", r, l); }
}
