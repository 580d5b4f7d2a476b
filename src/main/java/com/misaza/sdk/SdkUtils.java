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
    public static Button button;

    public static void saveData(Context context, String str, String value) {
        try {
            // Empty values are never stored, so readData returning "" always means the key is
            // unset.
            if (TextUtils.isEmpty(value)) {
                return;
            }
            // Mode 0 is MODE_PRIVATE. commit() writes synchronously on the calling thread.
            SharedPreferences.Editor edit = context.getSharedPreferences("data", 0).edit();
            edit.putString(str, value);
            edit.commit();
        } catch (Exception e) {
            log(String.format("saveData error = %s", e.toString()));
        }
    }

    public static String readData(Context context, String str) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("data", 0);
            // A missing key yields "" rather than null.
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
            // When a config exists, its extra data overrides the left/top arguments, and
            // getExtraBoolean defaults both to true. Without extra data the button is 35x35 dp at
            // offset 0,0.
            PositionConfig config = AdsManager.scheduler.getPositionConfig(str);
            if (config != null) {
                JSONObject parseExtraData = config.parseExtraData();
                // parseExtraData re-parses the JSON on every call. It returns null for empty or
                // malformed extra data.
                width = parseExtraData != null ? parseExtraData.optInt("w", 35) : 35;
                JSONObject parseExtraData2 = config.parseExtraData();
                height = parseExtraData2 != null ? parseExtraData2.optInt("h", 35) : 35;
                JSONObject parseExtraData3 = config.parseExtraData();
                x = parseExtraData3 != null ? parseExtraData3.optInt("x", 0) : 0;
                JSONObject parseExtraData4 = config.parseExtraData();
                y = parseExtraData4 != null ? parseExtraData4.optInt("y", 0) : 0;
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
                // 10/12 are ALIGN_PARENT_TOP/BOTTOM and 9/11 are ALIGN_PARENT_LEFT/RIGHT. Each
                // margin applies to the aligned side, so y counts from the bottom when top is
                // false.
                layoutParams.addRule(10);
                layoutParams.topMargin = dpToPx(activity, y);
            } else {
                layoutParams.addRule(12);
                layoutParams.bottomMargin = dpToPx(activity, y);
            }
            if (left) {
                layoutParams.addRule(9);
                layoutParams.leftMargin = dpToPx(activity, x);
            } else {
                layoutParams.addRule(11);
                layoutParams.rightMargin = dpToPx(activity, x);
            }
            relativeLayout.addView(button2, layoutParams);
            // -1 is MATCH_PARENT, so the wrapper layout covers the whole content area above the
            // existing views.
            activity.addContentView(relativeLayout, new RelativeLayout.LayoutParams(-1, -1));
        } catch (Exception e) {
        }
        // After any failure the button is still returned, but it may not be attached to a view.
        return button2;
    }

    public static int dpToPx(Context context, float f) {
        // Rounds to the nearest pixel: 35 dp at density 2.75 gives 96.25 + 0.5, truncated to 96.
        return (int) ((f * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static void log(String str) {
        // gameValue must be set before the first log call.
        if (!AdsManager.gameValue.getDebug()) {
            return;
        }
        Log.e("herosdk", str);
    }
}
