// Stand-in for the vivo ad SDK (ad service, not rebuilt): a splash ad, requested and shown at once.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

public class VivoSplashAd {

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        VivoAdError error = VivoAdManager.getInstance().checkRequest(params.positionId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            VivoAdManager.showAd(activity, "Splash ad", listener::onADClicked, listener::onADDismissed);
            listener.onADPresent();
        });
    }
}
