/*
 * Lets Android choose the app for the URL; a failure, such as no app to handle it or getActivity
 * returning null, is only logged.
 */
package com.misaza.sdk;

import android.content.Intent;
import android.net.Uri;

/**
 * Opens a URL in a browser from the SDK's activity.
 */
public final class OpenUrlTask implements AdsManager.MainThreadTask {
    public final String url;

    public OpenUrlTask(String url) {
        this.url = url;
    }

    @Override
    public final void run() {
        try {
            AdsManager.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            SdkUtils.log(String.format("openUrl exception = %s", e.toString()));
        }
    }
}
