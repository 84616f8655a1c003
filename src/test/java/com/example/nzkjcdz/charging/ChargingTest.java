/*
 * Drives charging through the app's screens against a StubServer. Covered are scanning codes, the
 * terminal details screen, the live charge screen, the bill and the rating. Also covered are
 * refusals for guests, low balance and a busy or unplugged gun, and the three limit modes. The
 * find helpers search every window of an activity, so popups and dialogs are reached like the main
 * layout. next takes the activity the app started, asserts its class and builds it, so each test
 * walks from screen to screen while store state is seeded or checked directly.
 */
package com.example.nzkjcdz.charging;

import static com.example.nzkjcdz.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestBackend;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.home.activity.HomeActivity;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.money.activity.PayActivity;
import com.example.nzkjcdz.ui.record.activity.OrderActivity;
import com.example.nzkjcdz.ui.scan.activity.ChargeActivity;
import com.example.nzkjcdz.ui.scan.activity.ChargeFinishActivity;
import com.example.nzkjcdz.ui.scan.activity.ScanActivity;
import com.example.nzkjcdz.ui.shopping.activity.ShoppingActivity;
import com.example.nzkjcdz.ui.site.activity.TerminalDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

import scanner.ScanView;
import stubserver.Store;
import stubserver.StubServer;

/** Charging (jobs 36-39) through the app's screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ChargingTest {
    private static final String PHONE = "13800000001";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
    }

    /** 36: the 充电 tab's scan button, a pile's code, its guns; a gun's code or a pick opens its details; a vending machine's code its shop. */
    @Test
    public void scanPileChooseGun() throws Exception {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, "充电");
        click(home, "扫码");
        next(ScanActivity.class);
        // present feeds the scanner a code as if read by the camera; text without a recognised
        // form is refused with the toast.
        ScanView.present("hello");
        TestBackend.awaitToast("无法识别的二维码");
        ScanView.present("pile:4401000001");
        // A pile code opens another ScanActivity, which lists that pile's guns and the station
        // name.
        Activity guns = next(ScanActivity.class);
        RecyclerView list = (RecyclerView) find(guns, R.id.recyclerView);
        await(() -> list.getChildCount() == 2 && find(guns, "天河体育中心充电站") != null);
        // Adapter position 1 is the second gun, so the details intent carries gunno 1.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent details = started(TerminalDetailsActivity.class);
        assertEquals("10011", details.getStringExtra("pileid"));
        assertEquals("1", details.getStringExtra("gunno"));

        Robolectric.buildActivity(ScanActivity.class).setup();
        ScanView.present("pile:4401000001:0");
        // A code naming gun 0 still passes through a new ScanActivity, which then opens the
        // details for that gun itself.
        next(ScanActivity.class);
        assertEquals("0", started(TerminalDetailsActivity.class).getStringExtra("gunno"));

        Robolectric.buildActivity(ScanActivity.class).setup();
        // A device code goes straight to the shop, passing the number as deviceNo.
        ScanView.present("device:VM001");
        assertEquals("VM001", started(ShoppingActivity.class).getStringExtra("deviceNo"));
    }

    /** 37: a free gun and enough balance: start, the stand-in charges, the app opens the live screen. */
    @Test
    public void startCharge() throws Exception {
        Activity charge = startCharging();
        Store.Charge c = server.store().charges.get(0);
        // Modes 1 to 3 are the limited ones exercised in modeLimits; a plain start records 0.
        assertEquals(0, c.mode);
        assertEquals(c.busId, charge.getIntent().getStringArrayListExtra("busId").get(0));
        assertEquals("CHARGING", server.store().gun("4401000004", "0").get("gunStatus").getAsString());
    }

    /** 38: live data shows; stop ends the charge, debits the balance and opens the bill. */
    @Test
    public void watchAndStop() throws Exception {
        Activity charge = startCharging();
        await(() -> find(charge, "A号直流") != null && find(charge, "广州市番禺区汉溪大道东290号") != null);
        click(charge, "停止充电");
        // 确定 confirms the stop dialog before the bill opens.
        click(charge, "确定");
        Activity bill = next(ChargeFinishActivity.class);
        Store.Charge c = server.store().charges.get(0);
        assertEquals(c.busId, bill.getIntent().getStringExtra("busId"));
        // Balance and cost are both in fen, so the balance drops by exactly the charge's cost.
        assertEquals(5000 - c.cost, server.store().member(PHONE).balance);
        assertEquals("CHARGEFINISH", server.store().gun("4401000004", "0").get("gunStatus").getAsString());
    }

    /** 39: the bill shows the stand-in's energy and cost; the rating is stored, then the orders. */
    @Test
    public void billAndRating() throws Exception {
        Activity charge = startCharging();
        await(() -> find(charge, "A号直流") != null);
        click(charge, "停止充电");
        click(charge, "确定");
        Activity bill = next(ChargeFinishActivity.class);
        // Cost is in fen and energy in Wh. The bill is matched on cost / 100.0 and on energyWh /
        // 1000 to two decimals: 1250 fen reads 12.5 and 2500 Wh reads 2.50.
        Store.Charge c = server.store().charges.get(0);
        // the bill's own heading: the charging screen's window, still listed, may show the same amounts
        await(() -> find(bill, "番禺万博充电站-4401000004-A") != null && find(bill, "" + c.cost / 100.0) != null
                && find(bill, String.format("%.2f", c.energyWh / 1000)) != null);
        ((RatingBar) find(bill, R.id.rating_bar)).setRating(4);
        // Tapping the tag makes its text the comment content; the rating of 4 arrives as level
        // 4.0.
        click(bill, "十分便利");
        click(bill, "确认");
        // Confirming opens the orders, and the comment may reach the store slightly later, hence
        // the wait below.
        started(OrderActivity.class);
        await(() -> !server.store().comments.isEmpty());
        Store.Comment comment = server.store().comments.get(0);
        assertEquals("1002", comment.stationId);
        assertEquals("4.0", comment.level);
        assertEquals("十分便利", comment.content);
    }

    /** A guest who starts is sent to the login. */
    @Test
    public void guestLogsIn() throws Exception {
        // No token is set, so the start button sends the guest to login.
        click(details("10021", "0"), "开启充电");
        started(LoginActivity.class);
    }

    /** Below the reminding amount: the recharge suggestion; going on with no balance: the stand-in refuses. */
    @Test
    public void lowBalance() throws Exception {
        // With no credit the app first suggests recharging. 继续充电 goes on anyway, and the server's
        // refusal shows with a 充值 button that opens PayActivity, while no charge is recorded.
        TestBackend.loggedIn(server, PHONE);
        Activity a = details("10021", "0");
        click(a, "开启充电");
        click(a, "继续充电");
        await(() -> find(a, "账户余额不足,请先充值！") != null);
        click(a, "充值");
        started(PayActivity.class);
        assertEquals(0, server.store().charges.size());
    }

    /** A gun taken meanwhile gets the busy message; an unplugged one asks for the plug. */
    @Test
    public void busyOrUnpluggedGun() throws Exception {
        TestBackend.loggedIn(server, PHONE);
        server.store().credit(PHONE, 5000);
        Activity a = details("10021", "0");
        // The gun turns busy after the details loaded, so the start button is still offered and
        // only the server's reply reveals it.
        server.store().gun("4401000004", "0").addProperty("gunStatus", "CHARGING");
        click(a, "开启充电");
        TestBackend.awaitToast("所选枪处于非空闲状态,请重试!");
        server.store().gun("4401000004", "0").addProperty("gunStatus", "FREE");
        server.store().gun("4401000004", "0").addProperty("plugged", false);
        // Refreshing reloads the details, which now show the plug prompt.
        find(a, R.id.iv_refresh).performClick();
        await(() -> find(a, "请插枪后刷新页面") != null);
    }

    /** Amount, time and energy limits go to the stand-in in fen, seconds and Wh. */
    @Test
    public void modeLimits() throws Exception {
        TestBackend.loggedIn(server, PHONE);
        server.store().credit(PHONE, 5000);
        // Each row holds the pile id, the gun, the mode's layout id, its input id, the typed value
        // and the limit the server must get. For example, 12.5 yuan is 1250 fen, 30 minutes 1800
        // seconds, and 2.5 kWh 2500 Wh.
        String[][] modes = {{"10011", "0", "ll_money", "ed_money", "12.5", "1250.0"},
                {"10011", "1", "ll_time", "ed_time", "30", "1800.0"},
                {"10012", "0", "ll_electricity", "ed_electricity", "2.5", "2500.0"}};
        for (int i = 0; i < modes.length; i++) {
            String[] m = modes[i];
            Activity a = details(m[0], m[1]);
            find(a, R.id.rl_mode).performClick();
            // Ids are resolved from the names in the table; an unknown name gives 0 and find then
            // throws.
            find(a, id(m[2])).performClick();
            ((EditText) find(a, id(m[3]))).setText(m[4]);
            click(a, "确定");
            click(a, "开启充电");
            int n = i + 1;
            // Each start adds one charge, so the i-th start is at index i; the row order maps to
            // modes 1, 2 and 3.
            await(() -> server.store().charges.size() == n);
            assertEquals(i + 1, server.store().charges.get(i).mode);
            assertEquals(Double.parseDouble(m[5]), server.store().charges.get(i).limit, 0);
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The member with 50 yuan starts on gun A of pile 4401000004 and reaches the live screen. */
    private Activity startCharging() throws Exception {
        TestBackend.loggedIn(server, PHONE);
        server.store().credit(PHONE, 5000);
        // Details for pile id 10021, gun 0, start gun 0 of store pile 4401000004, whose status the
        // tests check.
        click(details("10021", "0"), "开启充电");
        return next(ChargeActivity.class);
    }

    /**
     * Opens the details screen for a pile id and gun, and waits until it has loaded either the
     * start button or the plug prompt.
     */
    private static Activity details(String pileId, String gunNo) throws Exception {
        Intent intent = new Intent(App.getInstance(), TerminalDetailsActivity.class)
                .putExtra("pileid", pileId).putExtra("gunno", gunNo);
        Activity a = Robolectric.buildActivity(TerminalDetailsActivity.class, intent).setup().get();
        await(() -> find(a, "开启充电") != null || find(a, "请插枪后刷新页面") != null);
        return a;
    }

    /** The next activity the app starts, which must be of this class. */
    private static Intent started(Class<? extends Activity> type) throws Exception {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the array cell keeps it for the
        // assertion and the return.
        await(() -> (next[0] = shadowOf(App.getInstance()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Starts the next activity the app starts, as the system would. */
    private static Activity next(Class<? extends Activity> type) throws Exception {
        // started asserts the class first, so a wrong screen fails here rather than at a later
        // lookup.
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    private static int id(String name) {
        return App.getInstance().getResources().getIdentifier(name, "id", App.getInstance().getPackageName());
    }

    private static void click(Activity a, String text) throws Exception {
        // Waiting first lets text that appears after a server reply be found; the idle afterwards
        // runs what the click posted.
        await(() -> find(a, text) != null);
        find(a, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity's windows (its own, popups, dialogs), topmost first. */
    private static List<View> windows(Activity a) {
        // The window manager's views include popups added through it. The latest dialog is
        // appended separately, and reversing puts the last added window first, so an overlay's
        // view wins over the one beneath it.
        List<View> roots = new ArrayList<>(((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews());
        if (ShadowDialog.getLatestDialog() != null) roots.add(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        java.util.Collections.reverse(roots);
        return roots;
    }

    private static View find(Activity a, int id) {
        for (View root : windows(a)) {
            View v = root.findViewById(id);
            // Hidden matches are skipped, so the same id in a covered or gone layout does not hide
            // the shown one. With no match the lookup fails at once, since callers use the result
            // directly.
            if (v != null && v.isShown()) return v;
        }
        throw new AssertionError("no view " + id);
    }

    /** A shown view with this text, or null. */
    private static View find(Activity a, String text) {
        for (View root : windows(a)) {
            View v = find(root, text);
            if (v != null) return v;
        }
        return null;
    }

    private static View find(View v, String text) {
        // A hidden view ends the search of its whole subtree; matching needs the exact full text,
        // not a substring.
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
