/*
 * Checks the booking list screen, MyBespeakActivity, against bookings written straight into the
 * store for a logged-in member. book adds a booking with a time a few seconds in the past and a
 * 15-minute wait. It also marks the gun BESPEAK when the state is YuYueZhong. open builds the
 * screen and waits until the expandable list shows the expected row count, day headers included.
 * Tests then read row texts, press a row's cancel, navigate or start button, and check the store
 * or the started intent.
 */
package com.example.nzkjcdz.bookings;

import static com.example.nzkjcdz.TestBackend.await;
import static com.example.nzkjcdz.TestBackend.confirm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.amap.api.navi.model.NaviLatLng;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestBackend;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.bespeak.activity.MyBespeakActivity;
import com.example.nzkjcdz.ui.scan.activity.ChargeActivity;
import com.example.nzkjcdz.ui.site.activity.GPSNaviActivity;
import com.example.nzkjcdz.view.groupview.PinnedHeaderExpandableListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import stubserver.Store;
import stubserver.StubServer;

/**
 * The tall h1200dp screen lets every row of the longest list be laid out at once, since the list's
 * child count covers only laid-out rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class BookingsTest {
    private static final String PHONE = "13800000006";
    private static final String PILE = "4401000001";
    private StubServer server;
    private FragmentActivity activity;
    private PinnedHeaderExpandableListView list;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.loggedIn(server, PHONE);
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
    }

    /** A booking of a gun of pile 1 at station 1001, made secondsAgo, as bespeakGunInfo leaves it. */
    private Store.Booking book(String gunNo, String state, int secondsAgo) {
        Store.Booking b = new Store.Booking();
        // Ids run 1, 2, 3 in the order bookings are added within a test.
        b.id = server.store().bookings.size() + 1;
        b.phone = PHONE;
        b.stationId = "1001";
        b.pileNo = PILE;
        b.gunNo = gunNo;
        b.time = System.currentTimeMillis() - secondsAgo * 1000L;
        // The wait ends 15 minutes, 900000 ms, after the booking time; tests expire a booking by
        // setting awaitUntil to now.
        b.awaitUntil = b.time + 15 * 60000;
        b.state = state;
        server.store().bookings.add(b);
        // An active booking holds its gun, so the store's gun status reflects it.
        if (state.equals("YuYueZhong")) server.store().gun(PILE, gunNo).addProperty("gunStatus", "BESPEAK");
        return b;
    }

    private void open(int rows) throws Exception {
        activity = Robolectric.buildActivity(MyBespeakActivity.class).setup().get();
        list = activity.findViewById(R.id.expandablelist);
        // rows counts day headers plus bookings: five bookings over two days give 7.
        await(() -> list.getChildCount() == rows);
    }

    private View row(int i, int id) {
        return list.getChildAt(i).findViewById(id);
    }

    /** The text of a view of row i, null when hidden. */
    private String text(int i, int id) {
        View v = row(i, id);
        // isShown is false when any ancestor is hidden, so a hidden parent layout also yields
        // null.
        return v.isShown() ? ((TextView) v).getText().toString() : null;
    }

    @Test
    public void listGroupsByDayWithStatesAndButtons() throws Exception {
        // 180000 s is 50 hours ago, so this booking falls under a second, older day header.
        Store.Booking old = book("0", "QuXiao", 180000);
        book("1", "QiDong", 4);
        // awaitUntil set to now makes this booking already past its wait when the list loads.
        book("1", "YuYueZhong", 3).awaitUntil = System.currentTimeMillis();
        book("1", "QiangZhi", 2);
        Store.Booking active = book("0", "YuYueZhong", 1);
        // Newest first: row 0 is today's header, and rows 1 to 4 are today's bookings by
        // descending time (1 s, 2 s, 3 s, 4 s ago). Row 5 is the older day and row 6 its booking.
        open(7);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        assertEquals(day.format(new Date(active.time)), text(0, R.id.tv_month));
        assertEquals("电桩号:1号直流桩 - A枪", text(1, R.id.btv_name));
        assertEquals(new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(active.time)) + " - "
                + new SimpleDateFormat("HH:mm:ss", Locale.US).format(new Date(active.awaitUntil)), text(1, R.id.btv_time));
        assertTrue(row(1, R.id.ll_soc).isShown());
        // The active booking shows its buttons instead of a state label.
        assertEquals(null, text(1, R.id.bspeask_state));
        // past its wait the booking reads 超时 and has no buttons
        assertEquals("强制取消", text(2, R.id.bspeask_state));
        assertEquals("超时", text(3, R.id.bspeask_state));
        assertFalse(row(3, R.id.ll_soc).isShown());
        assertEquals("充电成功", text(4, R.id.bspeask_state));
        assertEquals(day.format(new Date(old.time)), text(5, R.id.tv_month));
        assertEquals("取消预约", text(6, R.id.bspeask_state));
        // After loading the list, gun 1 reads FREE although the expired booking marked it BESPEAK.
        assertEquals("FREE", server.store().gun(PILE, "1").get("gunStatus").getAsString());
    }

    @Test
    public void cancelReloadsItCancelledAndShowsTheRefusal() throws Exception {
        book("1", "YuYueZhong", 1);
        open(2);
        // The cancel button asks for confirmation; once confirmed, the reloaded row reads 取消预约.
        row(1, R.id.btv_qxyy_ImageView).performClick();
        confirm();
        await(() -> "取消预约".equals(text(1, R.id.bspeask_state)));
        assertEquals("FREE", server.store().gun(PILE, "1").get("gunStatus").getAsString());

        Store.Booking b = book("0", "YuYueZhong", 1);
        open(3);
        // Row 1 is now this newest booking. It expires only after the list loaded, so its buttons
        // are still shown and the cancel reaches the server, which refuses with the toast.
        b.awaitUntil = System.currentTimeMillis();
        row(1, R.id.btv_qxyy_ImageView).performClick();
        confirm();
        TestBackend.awaitToast("预约已超时");
    }

    @Test
    public void navigateOpensNavigationFromHereToTheStation() throws Exception {
        book("0", "YuYueZhong", 1);
        // This is the start point passed on; the end point comes from the server's data for
        // station 1001.
        App.getInstance().whereLocation = new NaviLatLng(23.1, 113.3);
        open(2);
        row(1, R.id.btv_dh_ImageView).performClick();
        // The navigate button opens a popup window, whose daohan_btn starts GPSNaviActivity with
        // both points.
        shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.daohan_btn).performClick();
        Intent i = shadowOf(activity).getNextStartedActivity();
        assertEquals(GPSNaviActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(23.1, i.getDoubleExtra("startLa", 0), 0);
        assertEquals(113.3, i.getDoubleExtra("startLo", 0), 0);
        assertEquals(23.137903, i.getDoubleExtra("endLa", 0), 0);
        assertEquals(113.325931, i.getDoubleExtra("endLo", 0), 0);
        // Building the navigation screen from the intent checks that it starts with these extras
        // without throwing.
        Robolectric.buildActivity(GPSNaviActivity.class, i).setup();
    }

    @Test
    public void startChargingFromABookingOpensTheChargeScreen() throws Exception {
        // 5000 fen, 50 yuan, is enough balance to start.
        server.store().credit(PHONE, 5000);
        Store.Booking b = book("0", "YuYueZhong", 1);
        open(2);
        row(1, R.id.btv_qdcd_ImageView).performClick();
        // The start goes through the server, so the intent appears only after the reply is
        // handled.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent i = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChargeActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(server.store().charges.get(0).busId, i.getStringArrayListExtra("busId").get(0));
        // Starting from the booking moves it to QiDong.
        assertEquals("QiDong", b.state);
        assertEquals("CHARGING", server.store().gun(PILE, "0").get("gunStatus").getAsString());
    }
}
