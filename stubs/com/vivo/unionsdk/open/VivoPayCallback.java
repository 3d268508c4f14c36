// Stand-in for the vivo union SDK (billing service, not rebuilt): the payment result.
package com.vivo.unionsdk.open;

public interface VivoPayCallback {

    void onVivoPayResult(int code, OrderResultInfo orderResultInfo);
}
