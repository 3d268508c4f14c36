// Stand-in for the vivo ad SDK (ad service, not rebuilt): a rewarded video's events.
package com.vivo.ad.video;

public interface VideoAdListener {

    void onAdLoad(VideoAdResponse videoAdResponse);

    void onAdFailed(String message);

    void onVideoStart();

    void onVideoCompletion();

    /** position: the seconds played before the close. */
    void onVideoClose(int position);

    void onVideoCloseAfterComplete();

    void onVideoError(String message);

    void onFrequency();

    void onNetError(String message);

    void onRequestLimit();
}
