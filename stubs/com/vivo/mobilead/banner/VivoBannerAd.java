// Stand-in for the vivo ad SDK (ad service, not rebuilt): a banner view, shown again at each refresh.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

public class VivoBannerAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IAdListener listener;
    private final long refreshMillis;
    private LinearLayout view;

    public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener listener) {
        this.listener = listener;
        refreshMillis = params.refreshIntervalSeconds * 1000L;
        VivoAdError error = VivoAdManager.getInstance().checkRequest(params.positionId);
        if (error != null) {
            handler.post(() -> listener.onAdFailed(error));
            return;
        }
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> {
            destroy();
            listener.onAdClosed();
        });
        view = new LinearLayout(activity);
        view.addView(VivoAdManager.adView(activity, "Banner ad", listener::onAdClick),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        view.addView(close);
        handler.post(() -> {
            listener.onAdReady();
            show();
        });
    }

    private void show() {
        listener.onAdShow();
        if (refreshMillis > 0) {
            handler.postDelayed(this::show, refreshMillis);
        }
    }

    /** The banner's view, or null when the request failed or the banner ended. */
    public View getAdView() {
        return view;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
