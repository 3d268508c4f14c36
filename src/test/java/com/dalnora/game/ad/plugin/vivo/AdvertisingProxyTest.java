/*
 * Drives the ad proxy through splash, interstitial, banner and rewarded video, and checks the host
 * events each raises, in order. Each test starts as the host does: both SDKs initialised, a
 * recording listener installed and a banner container registered. Events gather in a shared list
 * that idle hands back and clears, so each assertion sees only what happened since the last drain.
 * Ad callbacks are posted to the main looper, so nothing is recorded until idle runs it.
 */
package com.dalnora.game.ad.plugin.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalnora.game.plugin.sdk.FAdHelper;
import com.vivo.mobilead.manager.VivoAdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingProxyTest {

    private final Application application = RuntimeEnvironment.getApplication();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout container = new FrameLayout(activity);
    private final AdvertisingProxy ads = new AdvertisingProxy();
    /**
     * Each entry is the listener method's name, a space, then its first argument, for example
     * "onAdLoaded banner".
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void startAsTheHostDoes() {
        new ApplicationProxy().onApplicationCreate(application, null);
        // A dynamic proxy records every AdListener call, and the boolean that add returns is
        // ignored because every listener method is void.
        FAdHelper.getAdManager().setAdListener((FAdHelper.AdListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{FAdHelper.AdListener.class},
                (proxy, method, args) -> events.add(method.getName() + " " + args[0])));
        activity.setContentView(container);
        ads.registerBannerContainer(activity, container, null);
    }

    /**
     * Runs the main-looper tasks that fall due within time, then returns and clears what was
     * recorded. A test can thus advance the clock, say 10 s into a video, and see only that
     * stretch's events.
     */
    private List<String> idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        List<String> happened = new ArrayList<>(events);
        events.clear();
        return happened;
    }

    /**
     * Duration.ZERO still runs tasks that are already due, such as the callbacks posted during the
     * load.
     */
    private List<String> load(String site) {
        ads.loadAd(activity, site);
        return idle(Duration.ZERO);
    }

    /**
     * The ad's panel is the content view's first child. Tapping it is the click, and dismissing
     * the dialog afterwards is the close.
     */
    private List<String> tapAndClose() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        dialog.dismiss();
        return idle(Duration.ZERO);
    }

    @Test
    public void splashShowsOnLoadAndReportsClickAndClose() {
        // A splash shows as soon as it loads, so the load yields an impression and no onAdLoaded.
        assertEquals(List.of("onAdImpressed splash"), load("splash"));
        assertEquals(List.of("onAdCliked splash", "onAdClosed splash"), tapAndClose());
        // Once closed, the splash is not reported as available.
        assertFalse(ads.adAvailable(activity, "splash"));
    }

    @Test
    public void oneInterstitialIsHeldUntilItsCloseReachesTheHostAsPlayCompleted() {
        assertEquals(List.of("onAdLoaded interstitial"), load("interstitial"));
        // A second load while one interstitial is held raises no event, since only one is kept.
        assertEquals(List.of(), load("interstitial"));
        assertTrue(ads.adAvailable(activity, "interstitial"));
        ads.showAd(activity, "interstitial");
        assertEquals(List.of("onAdImpressed interstitial"), idle(Duration.ZERO));
        // The interstitial's close reaches the host as onAdPlayCompleted, not onAdClosed.
        assertEquals(List.of("onAdCliked interstitial", "onAdPlayCompleted interstitial"), tapAndClose());
        assertFalse(ads.adAvailable(activity, "interstitial"));
        // After the close the slot is free, so a fresh load succeeds.
        assertEquals(List.of("onAdLoaded interstitial"), load("interstitial"));
    }

    @Test
    public void bannerGoesIntoTheContainerUntilDestroyed() {
        // One idle brings both loaded and impressed, and the banner's view joins the registered
        // container.
        assertEquals(List.of("onAdLoaded banner", "onAdImpressed banner"), load("banner"));
        assertEquals(1, container.getChildCount());
        assertFalse(ads.adAvailable(activity, "banner"));
        // destroyAd with a null argument takes the banner out of the container.
        ads.destroyAd(activity, null);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void loadedVideoPlaysOncePausesAndCompletes() {
        assertEquals(List.of("onAdLoaded video"), load("video"));
        assertTrue(ads.adAvailable(activity, "video"));
        ads.showAd(activity, "video");
        assertFalse(ads.adAvailable(activity, "video"));
        Dialog player = ShadowDialog.getLatestDialog();
        ads.showAd(activity, "video");
        // Showing again while the player is open opens no second dialog.
        assertEquals(player, ShadowDialog.getLatestDialog());
        ads.pauseAd(activity, null);
        // After pauseAd, 10 s pass with only the impression reported, even though the video
        // completes after 5 s of play.
        assertEquals(List.of("onAdImpressed video"), idle(Duration.ofSeconds(10)));
        ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertEquals(List.of("onAdPlayCompleted video"), idle(Duration.ofSeconds(5)));
        ads.destroyAd(activity, null);
        assertEquals(List.of("onAdClosed video"), idle(Duration.ZERO));
    }

    @Test
    public void destroyWhileAVideoPlaysClosesTheVideoAndLeavesTheBanner() {
        load("banner");
        load("video");
        ads.showAd(activity, "video");
        ads.destroyAd(activity, null);
        // Destroying while the video is open closes only the video, and the banner stays in the
        // container.
        assertEquals(List.of("onAdImpressed video", "onAdClosed video"), idle(Duration.ZERO));
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void failedLoadsReportErrorsAndCanBeRetried() {
        // An empty app id makes the ad SDK refuse every request, so loads fail.
        VivoAdManager.getInstance().init(application, "");
        List<String> failed = load("video");
        // A failed video gives two events: the error, whose message starts with "video error: ",
        // then a close for the site.
        assertEquals(2, failed.size());
        assertTrue(failed.get(0).startsWith("onAdLoadError video error: "));
        assertEquals("onAdClosed video", failed.get(1));
        assertFalse(ads.adAvailable(activity, "video"));
        // The failed interstitial gives a single event and leaves nothing held.
        assertEquals(1, load("interstitial").size());
        assertFalse(ads.adAvailable(activity, "interstitial"));
        // Re-initialising restores the configured app id, and both sites load again, so a failure
        // leaves nothing stuck.
        new ApplicationProxy().onApplicationCreate(application, null);
        assertEquals(List.of("onAdLoaded video"), load("video"));
        assertEquals(List.of("onAdLoaded interstitial"), load("interstitial"));
    }

    @Test
    public void unknownSitesAndNonActivityContextsAreIgnored() {
        // Unknown sites, and interstitial or video loads made with a context that is not an
        // activity, raise no event and make nothing available.
        load("no-such-site");
        ads.showAd(activity, "no-such-site");
        ads.loadAd(application, "interstitial");
        ads.loadAd(application, "video");
        assertEquals(List.of(), idle(Duration.ZERO));
        assertFalse(ads.adAvailable(activity, "no-such-site"));
        assertFalse(ads.adAvailable(activity, "interstitial"));
    }
}
