/*
 * Drives the app's launch path through MainActivity. On a first run the guide is shown, and
 * skipping it brings up the privacy dialog. Agreeing stores consent and opens LoginActivity. The
 * other cases set the isFirst and yinsi preferences before launch to cover refusing, a remembered
 * consent and backing out of the splash.
 */
package com.teltemex.zhixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.teltemex.zhixin.activity.login.LoginActivity;
import com.teltemex.zhixin.base.Constants;

import org.junit.Test;

import java.time.Duration;

import app.util.PrefsHelper;
import app.util.SystemPrefs;

public class StartTest extends AppTestBase {
    @Test
    public void firstLaunchShowsGuideThenPrivacyAndAgreeingReachesLogin() {
        MainActivity main = launch();
        assertTrue(shows("智能题库"));
        clickId(R.id.btn_skip);
        assertTrue(waitFor(() -> shows("同意并继续")));
        click("同意并继续");
        waitForActivity(LoginActivity.class);
        // Consent and the first-run flag live in two different stores, PrefsHelper and
        // SystemPrefs, so both are checked after agreeing.
        assertEquals(1, PrefsHelper.getInstance(app()).getInt(Constants.yinsi));
        assertEquals(1, SystemPrefs.getInstance(app()).getInt(Constants.isFirst));
        assertTrue(main.isFinishing());
    }

    @Test
    public void refusingPrivacyClosesTheAppWithoutConsent() {
        SystemPrefs.getInstance(app()).putInt(Constants.isFirst, 1);
        MainActivity main = launch();
        click("不同意");
        assertTrue(main.isFinishing());
        // Refusing must leave yinsi unstored, read here as 0.
        assertEquals(0, PrefsHelper.getInstance(app()).getInt(Constants.yinsi));
    }

    @Test
    public void storedConsentSkipsTheDialog() {
        SystemPrefs.getInstance(app()).putInt(Constants.isFirst, 1);
        PrefsHelper.getInstance(app()).putInt(Constants.yinsi, 1);
        launch();
        assertFalse(shows("同意并继续"));
        waitForActivity(LoginActivity.class);
    }

    @Test
    public void backingOutOfTheSplashOpensNoLogin() {
        SystemPrefs.getInstance(app()).putInt(Constants.isFirst, 1);
        PrefsHelper.getInstance(app()).putInt(Constants.yinsi, 1);
        launch();
        back();
        // Runs the main looper three seconds ahead so that any delayed navigation from the splash
        // would have fired; after the back press none may reach LoginActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(current() instanceof LoginActivity);
    }
}
