/*
 * When the privacy button is clicked, opens the privacy policy page on the main thread, choosing
 * one of two addresses by the game's partner value.
 */
package com.misaza.sdk;

import android.view.View;

public final class PrivacyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        AdsManager.runOnMainThread(new OpenUrlTask(
            "aimeili".equals(AdsManager.gameValue.getPartner()) ?  
                      "https://downloads.example/privacy/233/privacypolicy.html" 
            : "https://downloads.example/233/privacy/privacypolicy.html"
        ));
    }
}
