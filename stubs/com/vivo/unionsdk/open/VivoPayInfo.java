// Stand-in for the vivo union SDK (billing service, not rebuilt): what a payment asks for.
package com.vivo.unionsdk.open;

public class VivoPayInfo {

    /**
     * Each setter here ignores its value, and build returns an empty VivoPayInfo, unlike the vivo
     * SDK, whose builder keeps these fields for the payment.
     */
    public static class Builder {
        public Builder setProductName(String productName) {
            return this;
        }

        public Builder setProductDesc(String productDesc) {
            return this;
        }

        public Builder setOrderAmount(String orderAmount) {
            return this;
        }

        public Builder setVivoSignature(String vivoSignature) {
            return this;
        }

        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setExtInfo(String extInfo) {
            return this;
        }

        public VivoPayInfo build() {
            return new VivoPayInfo();
        }
    }
}
