// Replacement of the game host's plug-in SDK (not to be had): what the host calls on its activity.
package com.dalnora.game.plugin.sdk.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface IActivityProxy {

    String[] requiredPermissions(Activity activity);

    void onCreate(Activity activity, Object extObj);

    void onStart(Activity activity, Object extObj);

    void onResume(Activity activity, Object extObj);

    void onPause(Activity activity, Object extObj);

    void onStop(Activity activity, Object extObj);

    void onRestart(Activity activity, Object extObj);

    void onDestroy(Activity activity, Object extObj);

    void onNewIntent(Activity activity, Intent intent, Object extObj);

    /** Returns true when the plug-in handles the exit itself. */
    boolean excuteSDKExit(Context context, Object extObj);
}
