// Stand-in for the vivo ad SDK (ad service, not rebuilt): a rewarded video that plays for
// PLAY_MILLIS of play time in a dialog; tapping a paused video plays it on.
package com.vivo.mobilead.video;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

public class VivoVideoAd {

    public static final long PLAY_MILLIS = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final VideoAdParams params;
    private final VideoAdListener listener;
    private final Runnable complete = this::complete;
    private Dialog playing;
    private long playedMillis;
    private long startedAt = -1;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        if (playing != null) {
            handler.post(listener::onRequestLimit);
            return;
        }
        VivoAdError error = VivoAdManager.getInstance().checkRequest(params.positionId);
        handler.post(() -> {
            if (error != null) {
                listener.onAdFailed(error.getErrorMsg());
            } else {
                listener.onAdLoad(this::play);
            }
        });
    }

    private void play(Activity activity) {
        playedMillis = 0;
        playing = VivoAdManager.showAd(activity, "Rewarded video", this::resume, this::closed);
        listener.onVideoStart();
        resume();
    }

    private void resume() {
        if (playing != null && startedAt < 0 && playedMillis < PLAY_MILLIS) {
            startedAt = SystemClock.uptimeMillis();
            handler.postDelayed(complete, PLAY_MILLIS - playedMillis);
        }
    }

    private void pause() {
        if (startedAt >= 0) {
            handler.removeCallbacks(complete);
            playedMillis += SystemClock.uptimeMillis() - startedAt;
            startedAt = -1;
        }
    }

    private void complete() {
        startedAt = -1;
        playedMillis = PLAY_MILLIS;
        listener.onVideoCompletion();
    }

    private void closed() {
        pause();
        playing = null;
        if (playedMillis >= PLAY_MILLIS) {
            listener.onVideoCloseAfterComplete();
        } else {
            listener.onVideoClose((int) (playedMillis / 1000));
        }
    }

    public ActivityBridge getActivityBridge() {
        return new ActivityBridge() {
            @Override
            public void onPause() {
                pause();
            }

            @Override
            public boolean onBackPressed() {
                if (playing == null) {
                    return false;
                }
                playing.dismiss();
                return true;
            }
        };
    }
}
