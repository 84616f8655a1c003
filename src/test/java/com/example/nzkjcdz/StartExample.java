/*
 * Runs the app's launcher path under Robolectric against a StubServer. It stores the server's host
 * and port in the shared preferences the app reads, then builds SplashActivity from the launch
 * intent. It advances the main looper five seconds so the countdown can finish, builds whichever
 * activity the splash started, and prints that class and its shown texts.
 */
package com.example.nzkjcdz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.home.activity.SplashActivity;
import com.example.nzkjcdz.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * Starts the app as the launcher would, against the stand-in server, and prints the screen that
 * shows after the splash countdown (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer();
        int port = server.start();
        SPUtils.setSharedStringData(App.getInstance(), "url", "127.0.0.1");
        SPUtils.setSharedStringData(App.getInstance(), "port", String.valueOf(port));

        Intent launcher = App.getInstance().getPackageManager().getLaunchIntentForPackage(App.getInstance().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // This is looper time, not real time, so the splash's delayed tasks run at once. If they
        // have not started a screen, next is null and the following line throws.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity shown = Robolectric.buildActivity(screen, next).setup().get();
        // lets the screen's first requests reach the stand-in and come back
        for (int i = 0; i < 30; i++) {
            // Each round runs posted callbacks for 100 ms of looper time, then sleeps 50 ms of
            // real time so replies handled off the main thread can arrive. Thirty rounds give
            // about 1.5 s of real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }

        System.out.println("Screen: " + screen.getName());
        System.out.println("Texts: " + TestBackend.texts(shown));
        server.stop();
    }
}
