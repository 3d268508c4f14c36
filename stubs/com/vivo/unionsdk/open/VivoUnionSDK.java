// Stand-in for the vivo union SDK (sign-in and billing services, not rebuilt). It signs in a local
// account that it makes up once per install, shows a plain exit dialog, and answers every payment
// unpaid.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class VivoUnionSDK {

    private static final String TAG = "VivoUnionSDK";
    private static VivoAccountCallback accountCallback;
    private static String openId;

    public static void initSdk(Context context, String appId, boolean debug) {
        Log.i(TAG, "initSdk appId=" + appId + " debug=" + debug);
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    /** Signs in this install's local account and answers the registered callback on the main thread. */
    public static void login(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        String id = prefs.getString("openId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("openId", id).apply();
        }
        String userName = "player-" + id.substring(0, 8);
        String authToken = UUID.randomUUID().toString();
        final String loggedIn = id;
        new Handler(Looper.getMainLooper()).post(() -> {
            openId = loggedIn;
            Log.i(TAG, "login openId=" + loggedIn + " userName=" + userName);
            if (accountCallback != null) {
                accountCallback.onVivoAccountLogin(userName, loggedIn, authToken);
            }
        });
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        Log.i(TAG, "reportRoleInfo openId=" + openId + " role=" + roleInfo);
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("Cancel", (dialog, which) -> callback.onExitCancel())
                .setOnCancelListener(dialog -> callback.onExitCancel())
                .show();
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        callback.onVivoPayResult(-1, new OrderResultInfo());
    }
}
