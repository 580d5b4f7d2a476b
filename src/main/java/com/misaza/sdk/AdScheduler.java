/*
 * A first request picks a placement by weight and then rolls its display probability, while a
 * retry steps to the next placement with neither roll. Both paths write lastIndex, so a retry
 * follows the request last returned for that name, or starts at 0.
 */
package com.misaza.sdk;

import java.util.HashMap;
import java.util.Random;

/**
 * Holds the loaded positions by name and picks the placement each request shows.
 */
public class AdScheduler {
    public final HashMap<String, PositionConfig> positions = new HashMap<>();
    // The placement index last given for each position, so a retry takes the next one.
    private final HashMap<String, Integer> lastIndex = new HashMap<>();
    private final Random random = new Random();

    public PositionConfig getPositionConfig(String name) {
        return positions.get(name);
    }

    /**
     * Null for an unknown position, one with no placement, or a first try whose roll under
     * display_probability fails. A retry takes the placement after the last one given, unrolled.
     */
    public AdRequest getAdRequest(String name, int count, boolean retry) {
        PositionConfig config = positions.get(name);
        if (config == null || config.adList.isEmpty()) {
            return null;
        }
        AdPlacement placement;
        if (retry) {
            Integer last = lastIndex.get(name);
            // getAdItem gives placement 0 for an index past the end, so with three placements the
            // retries after 1 give 2, then 0.
            placement = config.getAdItem(last == null ? 0 : last + 1);
        } else {
            placement = pickByWeight(config);
            // nextInt(100) is 0 to 99, so probability 100 always passes and 0 never does.
            if (random.nextInt(100) >= placement.probability) {
                return null;
            }
        }
        lastIndex.put(name, placement.index);
        return new AdRequest(count, config, placement);
    }

    private AdPlacement pickByWeight(PositionConfig config) {
        int total = 0;
        for (AdPlacement placement : config.adList.values()) {
            total += placement.weight;
        }
        // Math.max keeps the bound positive when every weight is 0; the roll is then 0, no
        // subtraction makes it negative, and the fallback below returns placement 0.
        int roll = random.nextInt(Math.max(1, total));
        for (int i = 0; i < config.adList.size(); i++) {
            roll -= config.getAdItem(i).weight;
            if (roll < 0) {
                return config.getAdItem(i);
            }
        }
        return config.getAdItem(0);
    }
}
