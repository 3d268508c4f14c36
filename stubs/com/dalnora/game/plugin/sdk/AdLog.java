// Replacement of the game host's plug-in SDK (not to be had): the plug-in's log.
package com.dalnora.game.plugin.sdk;

import android.util.Log;

public class AdLog {

    public static final String TAG = "AdPlugin";

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void printMessage(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
