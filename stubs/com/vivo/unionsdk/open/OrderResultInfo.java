// Stand-in for the vivo union SDK (billing service, not rebuilt): an order's result, always unpaid.
package com.vivo.unionsdk.open;

public class OrderResultInfo {

    public boolean check() {
        return false;
    }
}
