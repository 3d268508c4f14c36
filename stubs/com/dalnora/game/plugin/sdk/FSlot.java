// Replacement of the game host's plug-in SDK (not to be had): one configured ad site.
package com.dalnora.game.plugin.sdk;

public class FSlot {

    private final String siteId;
    private final String slotId;
    private final int adType;

    /** adType: 0 splash, 1 interstitial, 2 banner, 3 rewarded video. */
    public FSlot(String siteId, String slotId, int adType) {
        this.siteId = siteId;
        this.slotId = slotId;
        this.adType = adType;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSlotId() {
        return slotId;
    }

    public int getAdType() {
        return adType;
    }
}
