/*
 * Walks every placement of every stored position, so the config must be loaded first, and
 * registers one platform per distinct channel in AdsManager.platforms, where ShowAdTask looks them
 * up.
 */
package com.misaza.sdk;

import java.util.Locale;

/**
 * Creates the platform of each channel that a loaded placement names, as
 * com.misaza.sdk.<CHANNEL>AdsPlatform, and gives it the application context.
 */
public final class PlatformInitTask implements AdsManager.MainThreadTask {
    @Override
    public final void run() {
        for (PositionConfig config : AdsManager.scheduler.positions.values()) {
            for (AdPlacement placement : config.adList.values()) {
                String channel = placement.channel;
                if (AdsManager.platforms.containsKey(channel)) {
                    continue;
                }
                try {
                    // Channel tt becomes TTAdsPlatform; Locale.ROOT keeps the upper-casing
                    // independent of the device locale.
                    AdsPlatform platform = (AdsPlatform) Class.forName("com.misaza.sdk."
                            + channel.toUpperCase(Locale.ROOT) + "AdsPlatform").getDeclaredConstructor().newInstance();
                    platform.applicationInit(AdsManager.getContext());
                    AdsManager.platforms.put(channel, platform);
                } catch (Exception e) {
                    SdkUtils.log(String.format("plat %s init exception = %s", channel, e.toString()));
                }
            }
        }
    }
}
