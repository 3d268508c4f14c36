// Stand-in for the vivo ad SDK (ad service, not rebuilt): the parameters of an interstitial request.
package com.vivo.mobilead.interstitial;

public class InterstitialAdParams {

    public final String positionId;

    private InterstitialAdParams(Builder builder) {
        positionId = builder.positionId;
    }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public InterstitialAdParams build() {
            return new InterstitialAdParams(this);
        }
    }
}
