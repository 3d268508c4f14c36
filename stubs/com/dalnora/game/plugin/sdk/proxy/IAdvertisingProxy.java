// Replacement of the game host's plug-in SDK (not to be had): the ad requests the host makes, each
// naming a site.
package com.dalnora.game.plugin.sdk.proxy;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class IAdvertisingProxy {

    public abstract void loadAd(Context context, Object extObj);

    public abstract void showAd(Context context, Object extObj);

    public abstract void pauseAd(Context context, Object extObj);

    public abstract void destroyAd(Context context, Object extObj);

    public abstract void registerBannerContainer(Context context, FrameLayout container, Object extObj);

    public abstract boolean adAvailable(Context context, String site);
}
