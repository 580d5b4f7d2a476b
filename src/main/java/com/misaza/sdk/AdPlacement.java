/*
 * Filled while a position's ad_list is parsed; only index is fixed, and it is what AdScheduler
 * remembers for retries.
 */
package com.misaza.sdk;

/**
 * One placement of a position: the channel and ad type that show it.
 */
public class AdPlacement {
    public final int index;
    public int status;
    public String channel;
    public String adType;
    public int probability;
    public int refresh;
    public int weight;

    public AdPlacement(int index) {
        this.index = index;
    }
}
