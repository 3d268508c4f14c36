// Stand-in for the vivo union SDK (not rebuilt): the answer to its exit dialog.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {

    void onExitConfirm();

    void onExitCancel();
}
