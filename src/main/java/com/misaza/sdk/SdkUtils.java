/*
 * Small helpers shared by the SDK: string storage in a private shared-preferences file named data,
 * an overlay button placed from a position's extra data, dp-to-pixel conversion and debug logging.
 * The current overlay button is kept in a static field, so InitTask can remove the old one before
 * adding a new one.
 */
package com.misaza.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.RelativeLayout;

import org.json.JSONObject;

public class SdkUtils {
    /**
     * The button last made by createButton for the privacy control; null until one is made.
     */
    public static Button button;

    public static void saveData(Context context, String str, String value) {
        try {
            // Empty or null values are skipped, so no key is ever stored as empty.
            if (TextUtils.isEmpty(value)) {
                return;
            }
            // commit() writes synchronously on the calling thread.
            SharedPreferences.Editor edit = context.getSharedPreferences("data", Context.MODE_PRIVATE).edit();
            edit.putString(str, value);
            edit.commit();
        } catch (Exception e) {
            log(String.format("saveData error = %s", e.toString()));
        }
    }

    public static String readData(Context context, String str) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
            // A missing key and a failure both give an empty string, never null, and isAdsDisabled
            // relies on that.
            return sharedPreferences.contains(str) ? sharedPreferences.getString(str, "") : "";
        } catch (Exception e) {
            log(String.format("readData error = %s", e.toString()));
            return "";
        }
    }

    // Adds a button to the current activity, placed by the position config's extra data when present
    public static Button createButton(String str, boolean left, boolean top) {
        int width;
        int height;
        int x;
        int y;
        RelativeLayout relativeLayout = new RelativeLayout(AdsManager.getContext());
        Button button2 = new Button(AdsManager.getContext());
        try {
            // Without a config the button is 35 by 35 dp at offset 0, 0 from the corner set by the
            // arguments.
            PositionConfig config = AdsManager.scheduler.getPositionConfig(str);
            if (config != null) {
                JSONObject parseExtraData = config.parseExtraData();
                // It is null for empty or malformed extra data.
                width = parseExtraData != null ? parseExtraData.optInt("w", 35) : 35;
                height = parseExtraData != null ? parseExtraData.optInt("h", 35) : 35;
                x = parseExtraData != null ? parseExtraData.optInt("x", 0) : 0;
                y = parseExtraData != null ? parseExtraData.optInt("y", 0) : 0;
                // When a config exists, the passed sides are ignored, and a missing left or top
                // key defaults to true.
                left = config.getExtraBoolean("left", true);
                top = config.getExtraBoolean("top", true);
            } else {
                width = 35;
                height = 35;
                x = 0;
                y = 0;
            }
            Activity activity = AdsManager.getActivity();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dpToPx(activity, width), dpToPx(activity, height));
            if (top) {
                // Each margin applies to the aligned side, so y counts from the bottom when top
                // is false.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.topMargin = dpToPx(activity, y);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.bottomMargin = dpToPx(activity, y);
            }
            if (left) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.leftMargin = dpToPx(activity, x);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.rightMargin = dpToPx(activity, x);
            }
            relativeLayout.addView(button2, layoutParams);
            // The wrapper layout covers the whole content area above the existing views.
            activity.addContentView(relativeLayout, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        } catch (Exception e) {
        }
        // After an exception the button is returned unattached, so callers get a non-null button
        // in every case.
        return button2;
    }

    public static int dpToPx(Context context, float f) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: 35 dp at density 2.75 is
        // 96.25, plus 0.5 gives 96.75, which truncates to 96 px.
        return (int) ((f * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static void log(String str) {
        // gameValue is read without a null check, so AdsManager.init must have run before any log
        // call; messages go out at error level under the herosdk tag, and only in debug mode.
        if (!AdsManager.gameValue.getDebug()) {
            return;
        }
        Log.e("herosdk", str);
    }
}
