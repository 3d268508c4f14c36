/*
 * Checks the activity and application hooks on a Robolectric activity, reading what they write to
 * the Android log through ShadowLog and pressing the exit dialog's buttons. Work posted to the
 * main looper runs only when a test idles it, so each test idles before it checks the log or the
 * activity's state.
 */
package com.dalnora.game.ad.plugin.vivo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ActivityProxyTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ActivityProxy proxy = new ActivityProxy();

    /**
     * Returns the first logged message that begins with start, or null when none does, so a log
     * line that never appears makes the assertNotNull-style checks below fail.
     */
    private static String logged(String start) {
        return ShadowLog.getLogs().stream().map(log -> log.msg).filter(msg -> msg.startsWith(start))
                .findFirst().orElse(null);
    }

    @Test
    public void appStartInitialisesBothSdksWithTheConfiguredIds() {
        new ApplicationProxy().onApplicationCreate(RuntimeEnvironment.getApplication(), null);
        // The trailing space keeps a longer id that begins the same way from matching.
        assertTrue(logged("initSdk appId=vivo-union-app-id ") != null);
        assertTrue(logged("init appId=vivo-ad-app-id") != null);
    }

    @Test
    public void onCreateLogsInAndReportsTheRoleOfThatAccount() {
        proxy.onCreate(activity, null);
        // Runs what onCreate posted to the main looper, so the login and role report have been
        // logged before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Splitting on '=' or a space turns "login openId=abc ..." into "login", "openId", "abc",
        // so index 2 is the open id, and the role report must name that same id.
        String openId = logged("login openId=").split("[= ]")[2];
        assertTrue(logged("reportRoleInfo openId=" + openId + " ") != null);
    }

    @Test
    public void asksForPhoneStateAndStorage() {
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, proxy.requiredPermissions(activity));
    }

    @Test
    public void exitFinishesOnlyWhenConfirmed() {
        // True is expected here, and the confirmation shows as an AlertDialog that ShadowDialog
        // hands back as the latest dialog.
        assertTrue(proxy.excuteSDKExit(activity, null));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The click may post work, so the looper is idled before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        // A second exit request opens a fresh dialog, and this time the positive button must
        // finish the activity.
        proxy.excuteSDKExit(activity, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
