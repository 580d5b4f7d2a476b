/*
 * Holds one ad position parsed from a JSON object: its name, status, timing, extra data and its
 * enabled placements, keyed by their order. parseConfig fills the fields and returns whether the
 * position is enabled, and getAdItem later picks a placement by index, falling back to the first.
 * extraData stays a raw string and is parsed again on every read.
 */
package com.misaza.sdk;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PositionConfig {
    public String extraAdName = "";
    public String extraData = "";

    /**
     * A status of 1 means enabled, as parseConfig checks; the default name is the reward position
     * that AdHelper treats specially.
     */
    public int status = 1;
    public String name = "videofreecoin";
    public int delayTime = 0;
    public int periodTime = 0;
    /**
     * Keys are the decimal strings 0, 1, 2 and so on, with no gaps, because only kept placements
     * advance the counter.
     */
    public HashMap<String, AdPlacement> adList = new HashMap<>();

    /**
     * Returns null both for empty extra data and for text that is not a JSON object, so callers
     * cannot tell the two apart.
     */
    public final JSONObject parseExtraData() {
        try {
            if (!this.extraData.isEmpty()) {
                return new JSONObject(this.extraData);
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public boolean getExtraBoolean(String key, boolean defaultValue) {
        JSONObject extra = parseExtraData();
        return extra != null ? extra.optBoolean(key, defaultValue) : defaultValue;
    }

    /**
     * Fields are overwritten in order, so a failure partway leaves the earlier fields set and
     * returns false. Placements are put into adList without clearing it first.
     */
    public boolean parseConfig(JSONObject jSONObject) {
        boolean enabled = false;
        boolean z;
        try {
            this.name = jSONObject.optString("name", "videofreecoin");
            this.status = jSONObject.optInt("status", 1);
            this.extraAdName = jSONObject.optString("extra_ad_name", "");
            this.extraData = jSONObject.optString("extra_data", "");
            this.delayTime = jSONObject.optInt("delay_time", 0);
            this.periodTime = jSONObject.optInt("period_time", 0);
            JSONArray optJSONArray = jSONObject.optJSONArray("ad_list");
            if (!(optJSONArray == null || optJSONArray.length() <= 0)) {
                // i counts the kept placements and serves as both the map key and the
                // AdPlacement's index, while i2 walks the array. For statuses 1, 0, 1, the kept
                // entries get keys 0 and 1.
                int i = 0;
                int i2 = 0;
                while (i2 < optJSONArray.length()) {
                    JSONObject optJSONObject = optJSONArray.optJSONObject(i2);
                    if (optJSONObject != null) {
                        AdPlacement adPlacement = new AdPlacement(i);
                        try {
                            adPlacement.status = optJSONObject.optInt("status", 1);
                            adPlacement.channel = optJSONObject.optString("ad_channel", "tt");
                            adPlacement.adType = optJSONObject.optString("ad_type_en_name", "Inline");
                            optJSONObject.optInt("display_pos", 1);
                            adPlacement.probability = optJSONObject.optInt("display_probability", 100);
                            adPlacement.refresh = optJSONObject.optInt("ad_refresh", 0);
                            adPlacement.weight = optJSONObject.optInt("ad_weight", 1);
                            // A placement is kept only when its status is 1; an exception while
                            // reading one drops it without ending the loop.
                            z = adPlacement.status == 1;
                        } catch (Exception e) {
                            z = false;
                        }
                        if (z) {
                            this.adList.put(Integer.toString(i), adPlacement);
                            i++;
                        }
                    }
                    i2++;
                }
            }
            if (this.status == 1) {
                enabled = true;
            }
            return enabled;
        } catch (Exception e2) {
            return false;

        }
    }

    /**
     * An index with no entry falls back to key 0, which gives null when no placement was kept.
     */
    public AdPlacement getAdItem(int i) {
        String key = Integer.toString(i);
        if (!this.adList.containsKey(key)) {
            return this.adList.get("0");
        }
        return this.adList.get(key);
    }
}
