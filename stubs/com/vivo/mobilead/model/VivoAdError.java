// Stand-in for the vivo ad SDK (ad service, not rebuilt): why an ad request failed.
package com.vivo.mobilead.model;

import com.vivo.ad.model.AdError;

public class VivoAdError extends AdError {

    public VivoAdError(int errorCode, String errorMsg) {
        super(errorCode, errorMsg);
    }
}
