/*
 * Mutable per-position flag that AdTimerTask reads only for banner timers.
 */
package com.misaza.sdk;

public class VisibilityState {
    public final String name;
    public boolean visible;

    public VisibilityState(String name, boolean visible) {
        this.name = name;
        this.visible = visible;
    }
}
