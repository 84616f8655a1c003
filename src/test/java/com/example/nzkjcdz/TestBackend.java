package com.example.nzkjcdz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.home.activity.SplashActivity;
import com.example.nzkjcdz.utils.SPUtils;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Test helper: the stand-in server, the app pointed at it through its own settings, and waits.
 */
public final class TestBackend {
    private TestBackend() {
    }

    /** Starts the stand-in and points the app at it the way SetIP and SplashActivity do. */
    public static StubServer start() throws Exception {
        StubServer server = new StubServer();
        int port = server.start();
        SPUtils.setSharedStringData(App.getInstance(), "url", "127.0.0.1");
        SPUtils.setSharedStringData(App.getInstance(), "port", String.valueOf(port));
        Robolectric.buildActivity(SplashActivity.class).create();
        return server;
    }

    /** A registered member whose token the app holds, as after a login. */
    public static Store.Member loggedIn(StubServer server, String phone) {
        Store.Member member = server.store().addMember(phone);
        App.getInstance().setToken(server.store().newToken(member));
        return member;
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds; fails after 10 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }
}
