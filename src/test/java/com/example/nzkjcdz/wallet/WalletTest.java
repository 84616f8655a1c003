/*
 * Covers the wallet, top-up and coupon screens against a stub server, with a member logged in and
 * an empty PersonInfo set. Tests seed the member's fields and Store credits before building an
 * activity, then wait for the asynchronous replies. server.on captures a single request for
 * checking, and PayTask.setNextResultForTest sets the Alipay result in advance. text(), touch()
 * and statuses() read labels, send raw touch events and collect the status text of coupon rows.
 */
package com.example.nzkjcdz.wallet;

import static com.example.nzkjcdz.TestBackend.click;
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

import com.alipay.sdk.app.PayTask;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestBackend;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.discount.activity.discountActivity;
import com.example.nzkjcdz.ui.home.bean.PersonInfo;
import com.example.nzkjcdz.ui.money.activity.MoneyActivity;
import com.example.nzkjcdz.ui.money.activity.PayActivity;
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
        // Set before any activity is built, since the screens read the person info on start.
        App.getInstance().setPersonInfo(new PersonInfo());
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void touch(View v, int action, float y) {
        // Sends one touch event at x = 50 and the given y, with a down time of 0.
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 50, y, 0));
    }

    @Test
    public void walletShowsBalanceRewardAndPagesTheFlow() throws Exception {
        // Stored as 250 and shown below as "2.5" (250 / 100).
        member.reward = 250;
        // Twelve credits of 100 make the balance 1200, shown as "12.0"; the first page holds 10 of
        // them.
        for (int i = 0; i < 12; i++) server.store().credit(member.phone, 100);
        MoneyActivity a = Robolectric.buildActivity(MoneyActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("12.0", text(a, R.id.tv_money));
        assertEquals("2.5", text(a, R.id.tv_reward));
        // Scrolls to the last of the first ten rows and lets layout finish before dragging.
        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        View refresh = a.findViewById(R.id.refreshLayout);
        // An upward drag from y 300 to 0 on the refresh layout loads the next page, bringing the
        // list to 12.
        touch(refresh, MotionEvent.ACTION_DOWN, 300);
        touch(refresh, MotionEvent.ACTION_MOVE, 250);
        touch(refresh, MotionEvent.ACTION_MOVE, 0);
        touch(refresh, MotionEvent.ACTION_UP, 0);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void payRefusesBadAmountsAndWantsWeChatInstalled() throws Exception {
        PayActivity a = Robolectric.buildActivity(PayActivity.class).setup().get();
        EditText amount = a.findViewById(R.id.et_pay_money);
        click(a.findViewById(R.id.btn_pay));
        assertEquals("金额不能为空！", ShadowToast.getTextOfLatestToast());
        // The field keeps at most two decimals, so "0.001" becomes "0.00" and is then refused as
        // below the minimum.
        amount.setText("0.001");
        assertEquals("0.00", amount.getText().toString());
        click(a.findViewById(R.id.btn_pay));
        assertEquals("最小金额不能低于0.01元！", ShadowToast.getTextOfLatestToast());
        amount.setText("10");
        click(a.findViewById(R.id.btn_pay));
        // WeChat is the default payment method, and it fails here because the WeChat client is not
        // installed.
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unpaidAlipayIsReportedAndLeavesTheBalance() throws Exception {
        // A one-element array lets the lambda store the captured request.
        JsonObject[] audit = new JsonObject[1];
        // Replaces the server's queryRechargeAudit handler with one that records the request and
        // answers with reply(0).
        server.on("queryRechargeAudit", r -> {
            audit[0] = r;
            return StubServer.reply(0);
        });
        PayActivity a = Robolectric.buildActivity(PayActivity.class).setup().get();
        click(a.findViewById(R.id.ll_pay_zfb));
        ((EditText) a.findViewById(R.id.et_pay_money)).setText("30");
        click(a.findViewById(R.id.btn_pay));
        TestBackend.await(() -> audit[0] != null);
        // The unpaid order is reported to the server with this audit opinion.
        assertEquals("支付宝支付失败", audit[0].get("auditopinion").getAsString());
        // The failed payment keeps the pay screen open and adds nothing to the balance.
        assertFalse(a.isFinishing());
        assertEquals(0, member.balance);
    }

    @Test
    public void paidAlipayClosesAndTheWalletShowsTheCredit() throws Exception {
        MoneyActivity wallet = Robolectric.buildActivity(MoneyActivity.class).setup().get();
        // The wallet is shown first, so the later refresh to "50.0" can be seen on it.
        TestBackend.await(() -> "0.0".equals(text(wallet, R.id.tv_money)));
        click(wallet.findViewById(R.id.bt_pay_money));
        PayActivity a = Robolectric.buildActivity(PayActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        click(a.findViewById(R.id.rb_pay_zfb));
        // Picks the third preset amount in the grid.
        click(((GridView) a.findViewById(R.id.gridView)).getChildAt(2));
        // Sets the result the next PayTask call returns, the one this test treats as paid.
        PayTask.setNextResultForTest("9000");
        // The credit is put into the Store, so the wallet's next load reads 5000, shown as "50.0".
        server.store().credit(member.phone, 5000);
        click(a.findViewById(R.id.btn_pay));
        // A paid order closes the pay screen; the wallet then refreshes its balance.
        TestBackend.await(a::isFinishing);
        TestBackend.await(() -> "50.0".equals(text(wallet, R.id.tv_money)));
    }

    private void coupon(int status, long expireTime, String explain) {
        JsonObject c = new JsonObject();
        c.addProperty("status", status);
        c.addProperty("expireTime", expireTime);
        c.addProperty("explain", explain);
        // Each coupon is a JsonObject added to the member's coupons, in the order of the calls.
        member.coupons.add(c);
    }

    private static String statuses(ListView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Builds each row through the adapter's getView and reads its status label, joined by
            // single spaces.
            s.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.dissta)).getText()).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void couponsSplitIntoValidAndInvalid() throws Exception {
        long day = 86400000L, now = System.currentTimeMillis();
        // Status 1 with a future expiry counts as valid; status 2 counts as used, and status 1
        // past its expiry as expired.
        coupon(1, now + day, "满10减5元");
        coupon(2, now + day, "5元");
        coupon(1, now - day, "8元");
        // texts with a comma and a space
        coupon(1, now + day, "满20减8元, 周末可用");
        coupon(2, now + day, "满30减10元, 限周末");
        discountActivity a = Robolectric.buildActivity(discountActivity.class).setup().get();
        // Fragment 0 holds the valid coupons and fragment 1 the invalid ones.
        ListView valid = a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.yhqlist);
        ListView invalid = a.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.yhqlist);
        // The adapters are set only after the coupon reply arrives.
        TestBackend.await(() -> valid.getAdapter() != null && invalid.getAdapter() != null);
        assertEquals("可用 可用", statuses(valid));
        // Both used coupons are listed before the expired one, even though the expired one was
        // added between them.
        assertEquals("已使用 已使用 已失效", statuses(invalid));
    }
}
