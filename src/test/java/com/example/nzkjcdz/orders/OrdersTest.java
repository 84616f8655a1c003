/*
 * Robolectric tests cover the charge and shop order history, its monthly bills and the invoice
 * flow, run against a StubServer whose store is seeded before the screen opens. charge() writes
 * finished charge records straight into the store, dated by months back and day, with the cost
 * split into power and service parts. OrderActivity shows each month as a pinned group header in a
 * PinnedHeaderExpandableListView, and older months arrive through pull-up loading. Detail screens
 * are pushed as fragments, so top(), view(), click() and text() read the last fragment added. The
 * activity field is reassigned when a test opens another screen, which moves these helpers with
 * it.
 */
package com.example.nzkjcdz.orders;

import static com.example.nzkjcdz.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestBackend;
import com.example.nzkjcdz.ui.invoicebillhistory.activity.MyInvoiceHistoryActivity;
import com.example.nzkjcdz.ui.record.activity.OrderActivity;
import com.example.nzkjcdz.view.groupview.PinnedHeaderExpandableListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * Every seeded record uses this phone, the one logged in, so the server lists the records for
     * this member.
     */
    private static final String PHONE = "13800000009";
    private StubServer server;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.loggedIn(server, PHONE);
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
    }

    /** An ended charge at station 1001 (1.40 yuan/kWh), monthsAgo months back, as ChargeCalls leaves it. */
    private Store.Charge charge(int monthsAgo, int day, long cost) {
        // Worked example for a cost of 1400: energyWh = 1400*1000/140 = 10000, powerCost =
        // 1400*8/14 = 800 with long division, and serviceCost = 600. The start is one hour before
        // the end.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -monthsAgo);
        // The day is set after moving the month, and days 1 to 10, the ones used here, exist in
        // every month.
        c.set(Calendar.DAY_OF_MONTH, day);
        Store.Charge ch = new Store.Charge();
        // billId follows the store size, so the first charge of a test gets 1, and busId ends in
        // that id.
        ch.billId = server.store().charges.size() + 1;
        ch.busId = "44010000010" + ch.billId;
        ch.phone = PHONE;
        ch.stationId = "1001";
        ch.pileNo = "4401000001";
        ch.gunNo = "0";
        ch.end = c.getTimeInMillis();
        ch.start = ch.end - 3600000;
        ch.energyWh = cost * 1000.0 / 140;
        ch.cost = cost;
        ch.powerCost = cost * 8 / 14;
        ch.serviceCost = cost - ch.powerCost;
        server.store().charges.add(ch);
        return ch;
    }

    private static String month(int monthsAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -monthsAgo);
        // Locale.US keeps the digits ASCII, so the text compares equal to the month labels the
        // list shows.
        return new SimpleDateFormat("yyyy-MM", Locale.US).format(c.getTime());
    }

    /** The screen on top: the last fragment added. */
    private View top() {
        List<Fragment> f = activity.getSupportFragmentManager().getFragments();
        // Throws if no fragment has been added yet. The last one added is taken as the visible
        // screen.
        return f.get(f.size() - 1).getView();
    }

    private View view(int id) {
        return top().findViewById(id);
    }

    /** Clicks a view of the top screen; idling lets ButterKnife take the next click. */
    private void click(int id) {
        TestBackend.click(view(id));
    }

    private String text(int id) {
        View v = view(id);
        // A missing or hidden view gives null, so awaits keep polling until the target screen is
        // showing.
        return v == null || !v.isShown() ? null : ((TextView) v).getText().toString();
    }

    private PinnedHeaderExpandableListView openOrders(int rows) throws Exception {
        activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        final PinnedHeaderExpandableListView list = activity.findViewById(R.id.expandablelist);
        // The child count includes the month header, so one month with two rows gives three
        // children.
        await(() -> list.getChildCount() == rows + 1);
        return list;
    }

    private void clickRow(ListView list, int position) {
        // Clicks the child at that position with id 0. Position 0 is the month header, so order
        // rows start at 1.
        list.performItemClick(list.getChildAt(position), position, 0);
    }

    /** Taps a view of the pinned month header (drawn over the list, not a child of it). */
    private void tapHeader(PinnedHeaderExpandableListView list, int id) throws Exception {
        // The pinned header is a private field and is read by reflection, because its views are
        // not children of the list.
        Field f = PinnedHeaderExpandableListView.class.getDeclaredField("mHeaderView");
        f.setAccessible(true);
        View v = ((View) f.get(list)).findViewById(id);
        // Touches the centre of the header view in the header's own coordinates: for a view at
        // left 0 with width 100, x is 50.
        float x = v.getLeft() + v.getWidth() / 2f, y = v.getTop() + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and then an up 50 ms later at one point go through the list's touch handling,
        // which reaches the pinned header.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Drags the list up past its end, which loads more. */
    private void pullUp() {
        long t = SystemClock.uptimeMillis();
        View refresh = activity.findViewById(R.id.refreshLayout);
        // Starts at y 400 and moves up in 20-pixel steps to 40, eighteen moves in all, giving a
        // 360-pixel drag on the refresh layout.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 380; y >= 40; y -= 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 40, 0));
    }

    @Test
    public void ordersPageByNextdateAndOpenShopAndChargeDetails() throws Exception {
        charge(2, 10, 1400);
        JsonObject shop = new JsonObject();
        shop.addProperty("phone", PHONE);
        shop.addProperty("time", System.currentTimeMillis());
        shop.addProperty("billNo", "S1");
        shop.addProperty("deviceNo", "7");
        shop.addProperty("stationName", "天河体育中心充电站");
        shop.addProperty("totalMoney", "350");
        shop.add("productList", new JsonArray());
        server.store().productBills.add(shop);

        // Only the current month loads at first, holding the shop bill. The charge two months back
        // comes later.
        PinnedHeaderExpandableListView list = openOrders(1);
        clickRow(list, 1);
        // The shop bill's totalMoney of 350 shows as ￥3.5, and deviceNo 7 shows as 7号机.
        await(() -> "￥3.5".equals(text(R.id.tv_total)));
        assertEquals("7号机", text(R.id.tv_model));
        click(R.id.iv_back);
        // Back must return to the very same list instance, so the rows read later are the ones
        // already loaded.
        await(() -> view(R.id.expandablelist) == list);

        // last month is empty: the load-more asks for nextdate, the month of the charge
        pullUp();
        // Four children after loading: the current month header and the shop row, then the older
        // month header at 2 and its charge at 3.
        await(() -> list.getChildCount() == 4);
        assertEquals(month(2), ((TextView) list.getChildAt(2).findViewById(R.id.tv_month)).getText().toString());
        // The 1400 cost from charge() shows as 14.0.
        assertEquals("14.0", ((TextView) list.getChildAt(3).findViewById(R.id.tv_cast)).getText().toString());
        clickRow(list, 3);
        await(() -> "14.0".equals(text(R.id.tv_cdfinish_money)));
        assertEquals("天河体育中心充电站", text(R.id.tv_site_name));
        // gunNo 0 is shown as 枪号-A.
        assertEquals("枪号-A", text(R.id.tv_gunno));

        // an older month's own 月账单 link opens that month's bill
        click(R.id.iv_back);
        await(() -> view(R.id.expandablelist) == list);
        // Clicking the older month header itself opens its monthly bill, titled with that month as
        // yyyy年MM月.
        TestBackend.click(list.getChildAt(2));
        await(() -> "14.0".equals(text(R.id.tv_total_consumption)));
        assertEquals(month(2).replace("-", "年") + "月", text(R.id.tv_month));
    }

    @Test
    public void monthlyBillSumsTheMonth() throws Exception {
        // Two charges this month, 1000 and 400 at different stations, sum to 14.0 and give two
        // station rows. The 9900 charge a month back is left out.
        charge(0, 1, 1000);
        charge(0, 2, 400).stationId = "1002";
        charge(1, 3, 9900);
        PinnedHeaderExpandableListView list = openOrders(2);
        // The monthly bill link of the current month sits on the pinned header, so it is tapped
        // through tapHeader.
        tapHeader(list, R.id.ll_monthly_bill);
        await(() -> "14.0".equals(text(R.id.tv_total_consumption)));
        assertEquals("0.0", text(R.id.tv_sumParkingBalance));
        ListView stations = (ListView) view(R.id.sl_consumption_details);
        assertEquals(2, stations.getAdapter().getCount());
    }

    @Test
    public void invoiceForSelectedOrdersShowsInHistory() throws Exception {
        charge(0, 1, 600);
        charge(0, 2, 700);
        PinnedHeaderExpandableListView list = openOrders(2);
        // showbill on the pinned header switches the rows into selection mode, which shows their
        // check boxes.
        tapHeader(list, R.id.showbill);
        await(() -> list.getChildAt(1).findViewById(R.id.check_box).isShown());
        list.getChildAt(1).findViewById(R.id.check_box).performClick();
        click(R.id.btn_askbill);
        // One order of 6.00 is under the 10.00 minimum. Adding the 7.00 order gives 13.00 and
        // opens the invoice form.
        assertEquals("发票总金额不能低于10.00元", ShadowToast.getTextOfLatestToast());
        list.getChildAt(2).findViewById(R.id.check_box).performClick();
        click(R.id.btn_askbill);
        await(() -> "13.00".equals(text(R.id.tv_invoiceMoney)));

        // a company title needs its tax number, and every title an e-mail: the screen sends nothing
        click(R.id.rb_invoiceRise);
        ((TextView) view(R.id.et_invoiceRise)).setText("某某科技有限公司");
        ((TextView) view(R.id.et_email)).setText("a@b.cn");
        // With a company title and an e-mail but no tax number, the tax number is reported
        // missing. Then the e-mail is cleared to hit its own check.
        click(R.id.btn_askbill);
        assertEquals("企业纳税人识别号不能为空，请重新填写", ShadowToast.getTextOfLatestToast());
        ((TextView) view(R.id.et_dutyParagraph)).setText("91440101MA5XXXXXX");
        ((TextView) view(R.id.et_email)).setText("");
        click(R.id.btn_askbill);
        assertEquals("电子邮箱不能为空，请重新填写", ShadowToast.getTextOfLatestToast());

        ((TextView) view(R.id.et_email)).setText("a@b.cn");
        // With all fields set the request succeeds, and confirming the dialog starts the invoice
        // history.
        click(R.id.btn_askbill);
        await(() -> "提交成功".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        TestBackend.click(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(MyInvoiceHistoryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The history screen is built as a new activity, so view() and text() now look at its
        // fragments.
        activity = Robolectric.buildActivity(MyInvoiceHistoryActivity.class).setup().get();
        final RecyclerView invoices = activity.findViewById(R.id.recyclerView);
        await(() -> invoices.getChildCount() == 1);
        assertEquals("13.00", ((TextView) invoices.getChildAt(0).findViewById(R.id.actualBalance)).getText().toString());
        invoices.getChildAt(0).performClick();
        // The invoice detail reports one invoice covering both selected orders and keeps the tax
        // number typed above.
        await(() -> "1张发票，含2个充电订单".equals(text(R.id.msg)));
        assertEquals("91440101MA5XXXXXX", text(R.id.et_dutyParagraph));
        click(R.id.see_more);
        // see_more lists the orders: the first, 600, shows as 6.00, and opening it shows the
        // charge detail with 6.0.
        await(() -> "6.00".equals(text(R.id.cast)));
        ((RecyclerView) view(R.id.recyclerView)).getChildAt(0).performClick();
        await(() -> "6.0".equals(text(R.id.tv_cdfinish_money)));
    }

    @Test
    public void invoiceTotalCoversSelectedOrdersOfEveryMonth() throws Exception {
        charge(0, 1, 600);
        charge(1, 2, 700);
        PinnedHeaderExpandableListView list = openOrders(1);
        // The charge a month back is loaded by pull-up, so the list holds two months before
        // selection starts.
        pullUp();
        await(() -> list.getChildCount() == 4);
        tapHeader(list, R.id.showbill);
        await(() -> list.getChildAt(1).findViewById(R.id.check_box).isShown());
        list.getChildAt(1).findViewById(R.id.check_box).performClick();
        // Rows 1 and 3 are the orders under the two month headers, and together they give 6.00 +
        // 7.00 = 13.00.
        list.getChildAt(3).findViewById(R.id.check_box).performClick();
        click(R.id.btn_askbill);
        await(() -> "13.00".equals(text(R.id.tv_invoiceMoney)));
    }
}
