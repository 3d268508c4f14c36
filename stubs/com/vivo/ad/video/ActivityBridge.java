// Stand-in for the vivo ad SDK (ad service, not rebuilt): the host activity's events for the video
// player.
package com.vivo.ad.video;

public interface ActivityBridge {

    void onPause();

    /** Closes a playing video and returns true; false when none is showing. */
    boolean onBackPressed();
}
