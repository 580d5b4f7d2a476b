/*
 * Reads the asset as one string, parses it as a JSON array of positions and registers each one
 * whose parseConfig returns true.
 */
package com.misaza.sdk;

import android.content.Context;

import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONArray;

/**
 * Loads the positions of assets/ads_config.json into AdsManager.scheduler.
 */
public class ConfigLoader {
    public void load(Context context) {
        try (InputStream in = context.getAssets().open("ads_config.json")) {
            // The \\A delimiter matches only at the start of input, so next() returns the whole
            // stream; an empty asset throws.
            JSONArray positions = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < positions.length(); i++) {
                PositionConfig config = new PositionConfig();
                if (config.parseConfig(positions.getJSONObject(i))) {
                    AdsManager.scheduler.positions.put(config.name, config);
                }
            }
            // Reached only without an exception; a failure keeps the positions stored so far but
            // skips this call.
            AdsManager.setReady(true);
        } catch (Exception e) {
            SdkUtils.log(String.format("config load exception = %s", e.toString()));
        }
    }
}
