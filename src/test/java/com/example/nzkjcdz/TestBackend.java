package com.example.nzkjcdz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.home.activity.SplashActivity;
import com.example.nzkjcdz.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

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
        // Only create() runs: the splash screen's start-up work happens, and its instance is not
        // kept.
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
        // The deadline is in real time. Each round advances the looper 100 ms but sleeps only 20
        // ms, so looper time can run about five times faster than the clock.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            // Checked only after a false result, so a condition that already holds never times
            // out.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            // The real sleep gives server threads time to reply and post back to the main looper.
            Thread.sleep(20);
        }
    }

    /** Stops the stand-in; idles first, as ButterKnife's click guard (a static flag) opens again only from a posted task. */
    public static void stop(StubServer server) {
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Clicks, then idles: ButterKnife takes the next click only once its posted task has run. */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Waits for an alert dialog to show and presses its positive button. */
    public static void confirm() throws Exception {
        // Only the latest dialog is checked; an older dialog that is still showing is not found.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Real time of the last tap() click. It starts at 0, so the first tap does not wait.
     */
    private static long lastTap;

    /**
     * Clicks a view of a bga list row, whose listener drops a tap within a second (of real time)
     * of its last: idles (ButterKnife's guard), waits out that second, then clicks.
     */
    public static void tap(View v) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // Example: last tap at 10 000 ms, now 10 400 → sleeps 601 ms, keeping the gap strictly
        // over a second. max(0, …) keeps the sleep from going negative.
        Thread.sleep(Math.max(0, lastTap + 1001 - System.currentTimeMillis()));
        v.performClick();
        lastTap = System.currentTimeMillis();
    }

    /** Waits for this toast to be the latest. */
    public static void awaitToast(String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Whether the next activity the screen started is of this class. */
    public static boolean opened(Activity a, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so a second call sees the
        // following start.
        Intent it = shadowOf(a).getNextStartedActivity();
        return it != null && it.getComponent().getClassName().equals(screen.getName());
    }

    /** The texts of the shown text views under the view, each as [text]. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Only shown text views are printed, and an empty text still appears as [].
        if (view.isShown() && view instanceof TextView) out.append('[').append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    public static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The row of a shown list of the screen that holds the text, or null. */
    public static View row(Activity a, String text) {
        return row(a.getWindow().getDecorView(), text);
    }

    private static View row(View v, String text) {
        // Only attached children of a shown RecyclerView count as rows. The whole row is returned,
        // and the first match in tree order wins.
        if (v instanceof RecyclerView && v.isShown()) {
            for (int i = 0; i < ((RecyclerView) v).getChildCount(); i++) {
                if (texts(((RecyclerView) v).getChildAt(i)).contains(text)) return ((RecyclerView) v).getChildAt(i);
            }
        }
        // Descends into every group, so a list nested inside a row is searched as well.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = row(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
