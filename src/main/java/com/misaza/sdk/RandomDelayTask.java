/*
 * Passing false for banner means the visibility check never applies.
 */
package com.misaza.sdk;

/**
 * The random one-off timer: shows intervaltiming once unless ads are disabled.
 */
public final class RandomDelayTask extends AdTimerTask {
    public RandomDelayTask() {
        super(false, "intervaltiming");
    }
}
