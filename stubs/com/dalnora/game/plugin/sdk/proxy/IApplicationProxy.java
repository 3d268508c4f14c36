// Replacement of the game host's plug-in SDK (not to be had): what the host calls on the application.
package com.dalnora.game.plugin.sdk.proxy;

import android.content.Context;

public interface IApplicationProxy {

    void onApplicationCreate(Context context, Object obj);

    void applicationAttachBaseContext(Context context, Object obj);
}
