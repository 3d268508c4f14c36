// Stand-in for the vivo ad SDK (ad service, not rebuilt). It serves every request once it has an app
// id and the request a position id, and shows each ad as a plain coloured panel.
package com.vivo.mobilead.manager;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.vivo.mobilead.model.VivoAdError;

public class VivoAdManager {

    private static final VivoAdManager instance = new VivoAdManager();
    private String appId = "";

    public static VivoAdManager getInstance() {
        return instance;
    }

    public void init(Application application, String appId) {
        this.appId = appId == null ? "" : appId;
        Log.i("VivoAdManager", "init appId=" + appId);
    }

    /** Why a request for positionId fails, or null when it is served. */
    public VivoAdError checkRequest(String positionId) {
        if (appId.isEmpty()) {
            return new VivoAdError(402, "ad SDK not initialised with an app id");
        }
        if (positionId == null || positionId.isEmpty()) {
            return new VivoAdError(401, "empty position id");
        }
        return null;
    }

    /** An ad's panel: tapping it is the ad's click. */
    public static TextView adView(Context context, String text, Runnable onTap) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x1E, 0x5A, 0xC8));
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(120);
        view.setOnClickListener(v -> onTap.run());
        return view;
    }

    /** Shows an ad over activity; closing the dialog runs onClose. */
    public static Dialog showAd(Activity activity, String text, Runnable onTap, Runnable onClose) {
        Dialog dialog = new Dialog(activity);
        TextView view = adView(activity, text, onTap);
        view.setMinHeight(600);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        return dialog;
    }
}
