// Stand-in for the vivo ad SDK (ad service, not rebuilt): a loaded rewarded video.
package com.vivo.ad.video;

import android.app.Activity;

public interface VideoAdResponse {

    void playVideoAD(Activity activity);
}
