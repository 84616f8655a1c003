/*
 * Launches SplashActivity through the package's launcher intent and moves the main looper's clock
 * forward to check when HomeActivity is started. Without any tap, nothing opens at 4 seconds and
 * home opens by 6 seconds. The skip button opens home at once and cancels the countdown, and
 * pausing and stopping the splash before the countdown ends opens nothing. A last test checks that
 * empty saved server settings leave the defaults in RequestURL untouched.
 */
package com.example.nzkjcdz.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.constant.Constants;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.ui.home.activity.HomeActivity;
import com.example.nzkjcdz.ui.home.activity.SplashActivity;
import com.example.nzkjcdz.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SplashActivity launch() {
        // The launcher intent from the package manager starts the splash as the app's entry point.
        Intent launcher = App.getInstance().getPackageManager().getLaunchIntentForPackage(App.getInstance().getPackageName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launcher);
        return controller.setup().get();
    }

    @Test
    public void countdownOpensHome() {
        SplashActivity splash = launch();
        // Four seconds in, nothing has been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Two more seconds (six in all) and home has been started, so the countdown ends after 4 s
        // and no later than 6 s.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skipOpensHomeAtOnce() {
        SplashActivity splash = launch();
        splash.findViewById(R.id.btn_splash_skip).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // the cancelled countdown opens nothing more
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);
        // Had the countdown kept running it would start home a second time within these six
        // seconds.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void leavingBeforeTheEndOpensNothing() {
        // Built without an intent, then paused and stopped before the countdown can end.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void emptyServerSettingsKeepTheDefaults() {
        // The defaults are saved before launch so they can be compared after it.
        String url = RequestURL.URL;
        int port = RequestURL.PORT;
        // Empty strings are stored under "url" and "port" for the splash to read on launch.
        SPUtils.setSharedStringData(App.getInstance(), "url", "");
        SPUtils.setSharedStringData(App.getInstance(), "port", "");
        launch();
        assertEquals(url, RequestURL.URL);
        assertEquals(port, RequestURL.PORT);
        assertEquals("gci", Constants.SELLERNO);
    }
}
