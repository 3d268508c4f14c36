// Stand-in for the vivo ad SDK (ad service, not rebuilt): the parameters of a rewarded video request.
package com.vivo.mobilead.video;

public class VideoAdParams {

    public final String positionId;

    private VideoAdParams(Builder builder) {
        positionId = builder.positionId;
    }

    public static class Builder {
        private final String positionId;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public VideoAdParams build() {
            return new VideoAdParams(this);
        }
    }
}
