/*
 * Walks one host session through the plug-in, printing each step with a "== " prefix and sending
 * the Android log to standard out so the plug-in's own lines appear between the steps. The order
 * follows the host: application create, permissions, activity create, listener and banner
 * container, then splash, interstitial, banner, rewarded video and exit. Time moves only when idle
 * runs the main looper, so each step that waits for a callback is followed by an idle.
 */
package com.dalnora.game.ad.plugin.vivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalnora.game.plugin.sdk.FAdHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;

/**
 * The start: does the game host's part, which can't be had, on a Robolectric application and
 * activity, and prints what the plug-in does. Run it with: mvn -B test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() {
        // Sends ShadowLog output to standard out, so the plug-in's and the SDK's log messages
        // print as they happen.
        ShadowLog.stream = System.out;
        Application application = RuntimeEnvironment.getApplication();
        new ApplicationProxy().onApplicationCreate(application, null);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityProxy activityProxy = new ActivityProxy();
        say("permissions " + Arrays.toString(activityProxy.requiredPermissions(activity)));
        activityProxy.onCreate(activity, null);
        idle(Duration.ZERO);

        // Prints each host event, and returning null is fine because every AdListener method is
        // void.
        FAdHelper.getAdManager().setAdListener((FAdHelper.AdListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{FAdHelper.AdListener.class},
                (proxy, method, args) -> {
                    say("host event " + method.getName() + " " + args[0]);
                    return null;
                }));
        AdvertisingProxy ads = new AdvertisingProxy();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // Banner views go into this container, whose child count is printed near the end.
        ads.registerBannerContainer(activity, container, null);

        say("splash");
        ads.loadAd(activity, "splash");
        idle(Duration.ZERO);
        tapAndClose(ShadowDialog.getLatestDialog());

        say("interstitial");
        ads.loadAd(activity, "interstitial");
        idle(Duration.ZERO);
        say("adAvailable interstitial " + ads.adAvailable(activity, "interstitial"));
        ads.showAd(activity, "interstitial");
        tapAndClose(ShadowDialog.getLatestDialog());

        say("banner");
        ads.loadAd(activity, "banner");
        idle(Duration.ZERO);
        ((ViewGroup) container.getChildAt(0)).getChildAt(0).performClick();

        say("rewarded video");
        ads.loadAd(activity, "video");
        idle(Duration.ZERO);
        say("adAvailable video " + ads.adAvailable(activity, "video"));
        ads.showAd(activity, "video");
        // The video plays 2 s, is paused, and the 10 s idle that follows does not complete it.
        idle(Duration.ofSeconds(2));
        ads.pauseAd(activity, "video");
        idle(Duration.ofSeconds(10));
        say("paused, resumed by a tap");
        // Tapping the player resumes play, and 4 s more takes the total to 6 s, past the 5 s
        // needed, so completion is reported before the destroy.
        tap(ShadowDialog.getLatestDialog());
        idle(Duration.ofSeconds(4));
        // Unlike the tests, which pass null, this passes the site string to destroyAd.
        ads.destroyAd(activity, "video");
        idle(Duration.ZERO);
        ads.destroyAd(activity, "banner");
        // Expected to print 0 once the banner is destroyed.
        say("banner views left " + container.getChildCount());

        say("exit");
        activityProxy.excuteSDKExit(activity, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(Duration.ZERO);
        // Expected to print true, because the positive button confirmed the exit and the looper
        // has run.
        say("activity finishing " + activity.isFinishing());
    }

    private static void tap(Dialog dialog) {
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
    }

    /**
     * Taps and then dismisses, which the ad reports as a click followed by a close, and runs what
     * that posts.
     */
    private static void tapAndClose(Dialog dialog) {
        tap(dialog);
        dialog.dismiss();
        idle(Duration.ZERO);
    }

    /**
     * Advances the main looper's clock by time and runs every task that falls due, delayed ones
     * included.
     */
    private static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private static void say(String text) {
        System.out.println("== " + text);
    }
}
