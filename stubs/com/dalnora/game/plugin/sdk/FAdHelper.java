// Replacement of the game host's plug-in SDK (not to be had): holds the ad listener the host hands in.
package com.dalnora.game.plugin.sdk;

public class FAdHelper {

    /** The host's ad events; each gets the site id, or the error message for a load error. */
    public interface AdListener {
        void onAdLoaded(String site);

        void onAdLoadError(String message);

        void onAdImpressed(String site);

        void onAdCliked(String site);

        void onAdClosed(String site);

        void onAdPlayCompleted(String site);
    }

    public static class AdManager {
        private AdListener adListener;

        public AdListener getAdListener() {
            return adListener;
        }

        public void setAdListener(AdListener adListener) {
            this.adListener = adListener;
        }
    }

    private static final AdManager adManager = new AdManager();

    public static AdManager getAdManager() {
        return adManager;
    }
}
