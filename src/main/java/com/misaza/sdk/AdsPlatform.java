/*
 * Besides these methods, ShowAdTask needs public show methods taking an AdRequest and an
 * IHeroAdsListener, found by name through reflection, and PlatformInitTask needs a no-argument
 * constructor.
 */
package com.misaza.sdk;

import android.app.Activity;
import android.content.Context;

/**
 * One ad network. AdsManager creates one per channel, named com.misaza.sdk.<CHANNEL>AdsPlatform.
 */
public interface AdsPlatform {
    Activity getActivity();

    void mainActivityInit(Activity activity);

    void splashActivityInit(Activity activity);

    void hideBanner();

    void applicationInit(Context context);

    void onResume();

    void onPause();
}
