// Stand-in for the vivo ad SDK (ad service, not rebuilt): an interstitial, loaded, then shown once.
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

public class VivoInterstitialAd {

    private final Activity activity;
    private final InterstitialAdParams params;
    private final IAdListener listener;
    private boolean ready;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void load() {
        VivoAdError error = VivoAdManager.getInstance().checkRequest(params.positionId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                listener.onAdFailed(error);
            } else {
                ready = true;
                listener.onAdReady();
            }
        });
    }

    /** Shows a ready ad; does nothing before onAdReady or after it was shown. */
    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        VivoAdManager.showAd(activity, "Interstitial ad", listener::onAdClick, listener::onAdClosed);
        listener.onAdShow();
    }
}
