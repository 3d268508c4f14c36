// Stand-in for the vivo ad SDK (ad service, not rebuilt): the parameters of a splash request.
package com.vivo.mobilead.splash;

public class SplashAdParams {

    public final String positionId;

    private SplashAdParams(Builder builder) {
        positionId = builder.positionId;
    }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public SplashAdParams build() {
            return new SplashAdParams(this);
        }
    }
}
