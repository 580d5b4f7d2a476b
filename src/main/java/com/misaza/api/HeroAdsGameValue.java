/*
 * Immutable holder: the constructor fixes all four values and the getters only read them, so a
 * change needs a new instance, as when the test swaps AdsManager.gameValue for another partner.
 */
package com.misaza.api;

/**
 * The values the game hands to the SDK at start.
 */
public class HeroAdsGameValue {
    private final boolean debug;
    private final String partner;
    private final boolean supportPrivacy;
    private final boolean supportMoreGame;

    public HeroAdsGameValue(boolean debug, String partner, boolean supportPrivacy, boolean supportMoreGame) {
        this.debug = debug;
        this.partner = partner;
        this.supportPrivacy = supportPrivacy;
        this.supportMoreGame = supportMoreGame;
    }

    public boolean getDebug() {
        return debug;
    }

    public String getPartner() {
        return partner;
    }

    public boolean getSupportPrivacy() {
        return supportPrivacy;
    }

    public boolean getSupportMoreGame() {
        return supportMoreGame;
    }
}
