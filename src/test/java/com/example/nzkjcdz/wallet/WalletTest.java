package com.example.nzkjcdz.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestBackend;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.discount.activity.discountActivity;
import com.example.nzkjcdz.ui.home.bean.PersonInfo;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private StubServer server;
    private Store.Member member;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        member = TestBackend.loggedIn(server, "13800000008");
        App.getInstance().setPersonInfo(new PersonInfo());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View v, int action, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 50, y, 0));
    }

    private void coupon(int status, long expireTime, String explain) {
        JsonObject c = new JsonObject();
        c.addProperty("status", status);
        c.addProperty("expireTime", expireTime);
        c.addProperty("explain", explain);
        member.coupons.add(c);
    }

    private static String statuses(ListView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            s.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.dissta)).getText()).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void couponsSplitIntoValidAndInvalid() throws Exception {
        long day = 86400000L, now = System.currentTimeMillis();
        coupon(1, now + day, "满10减5元");
        coupon(2, now + day, "5元");
        coupon(1, now - day, "8元");
        discountActivity a = Robolectric.buildActivity(discountActivity.class).setup().get();
        ListView valid = a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.yhqlist);
        ListView invalid = a.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.yhqlist);
        TestBackend.await(() -> valid.getAdapter() != null && invalid.getAdapter() != null);
        assertEquals("可用", statuses(valid));
        assertEquals("已使用 已失效", statuses(invalid));
    }
}
