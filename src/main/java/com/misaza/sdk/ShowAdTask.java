/*
 * Looks up the platform by channel and the method name by ad type, then calls that public method
 * by reflection with the request and listener.
 */
package com.misaza.sdk;

import com.misaza.api.IHeroAdsListener;

/**
 * Calls the show method that adTypeMethods names for the placement's ad type on its channel's
 * platform. A placement that can't be shown goes back to showAdRequest for the next one.
 */
public final class ShowAdTask implements AdsManager.MainThreadTask {
    public final AdRequest adRequest;
    public final IHeroAdsListener listener;

    public ShowAdTask(AdRequest adRequest, IHeroAdsListener listener) {
        this.adRequest = adRequest;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            AdsPlatform platform = AdsManager.platforms.get(adRequest.placement.channel);
            String method = AdsManager.adTypeMethods.get(adRequest.placement.adType);
            // A missing platform or method name makes this throw NullPointerException, a missing
            // method NoSuchMethodException, and an exception inside the show method arrives
            // wrapped in InvocationTargetException.
            platform.getClass().getMethod(method, AdRequest.class, IHeroAdsListener.class)
                    .invoke(platform, adRequest, listener);
        } catch (Exception e) {
            SdkUtils.log(String.format("showAD exception = %s", e.toString()));
            AdsManager.showAdRequest(adRequest, listener);
        }
    }
}
