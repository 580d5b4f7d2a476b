/*
 * Passed unchanged from AdScheduler through ShowAdTask to a platform's show method, which can read
 * positionConfig.name for the position.
 */
package com.misaza.sdk;

/**
 * A placement chosen for a position. count is how many more tries the request has.
 */
public class AdRequest {
    public final int count;
    public final PositionConfig positionConfig;
    public final AdPlacement placement;

    public AdRequest(int count, PositionConfig positionConfig, AdPlacement placement) {
        this.count = count;
        this.positionConfig = positionConfig;
        this.placement = placement;
    }
}
