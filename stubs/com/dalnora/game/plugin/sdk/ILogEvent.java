// Replacement of the game host's plug-in SDK (not to be had): the host's ad event log.
package com.dalnora.game.plugin.sdk;

import android.content.Context;
import android.util.Log;

public interface ILogEvent {

    String id_interstitial = "interstitial";
    String id_banner = "banner";
    String id_rewardedVideo = "rewarded_video";
    String key_ad_impression = "ad_impression";
    String key_ad_click = "ad_click";

    static void logAdEvent(Context context, String id, String key, String slotId) {
        Log.i("AdEvent", id + " " + key + " " + slotId);
    }
}
