/*
 * Drives the station detail screen, and the screens it opens, against a stub server that is
 * started fresh for each test with one member logged in. Each test seeds the server's Store or the
 * App singleton's fields (location, person info, login info, token), then opens the screen and
 * clicks views. It waits with await or awaitToast for the asynchronous replies, then checks both
 * the visible text and the Store's state. open() is the common entry point: it returns only once
 * the station's details have loaded.
 */
package com.example.nzkjcdz.stations;

import static com.example.nzkjcdz.TestBackend.await;
import static com.example.nzkjcdz.TestBackend.awaitToast;
import static com.example.nzkjcdz.TestBackend.row;
import static com.example.nzkjcdz.TestBackend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.amap.api.navi.model.NaviLatLng;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestBackend;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.bespeak.activity.MyBespeakActivity;
import com.example.nzkjcdz.ui.home.bean.LoginInfo;
import com.example.nzkjcdz.ui.home.bean.PersonInfo;
import com.example.nzkjcdz.ui.site.activity.FeedbackActivity;
import com.example.nzkjcdz.ui.site.activity.GPSNaviActivity;
import com.example.nzkjcdz.ui.site.activity.SiteDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/** A station's screens: details, collect, prices, charge history, navigation, guns, lock, comments, fault report. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StationTest {
    /**
     * Started in setUp and stopped in tearDown, so no test sees Store changes made by another.
     */
    private StubServer server;
    /**
     * The logged-in member, seeded under the phone number given in setUp; tests read its
     * collections and compare other records against its phone.
     */
    private Store.Member member;

    @Before
    public void setUp() throws Exception {
        // The server must be running before loggedIn, which registers the member on it.
        server = TestBackend.start();
        member = TestBackend.loggedIn(server, "13800000001");
    }

    @After
    public void tearDown() {
        // Stopping here lets the next setUp start a new server with a fresh Store.
        TestBackend.stop(server);
    }

    /**
     * Builds SiteDetailActivity with the siteId and name extras and runs it to the resumed state
     * with setup().
     */
    private static FragmentActivity open(String siteId) throws Exception {
        Intent intent = new Intent(App.getInstance(), SiteDetailActivity.class).putExtra("siteId", siteId).putExtra("name", "站");
        final FragmentActivity a = Robolectric.buildActivity(SiteDetailActivity.class, intent).setup().get();
        // "1.4000" appears only after the station's details reply is shown, so callers can click
        // panels that depend on loaded data.
        await(() -> texts(a).contains("1.4000"));
        return a;
    }

    @Test
    public void collectAndUncollect() throws Exception {
        Activity a = open("1001");
        View star = a.findViewById(R.id.btn_site_collection);
        star.performClick();
        awaitToast("收藏成功");
        // The first click adds the station id to the member's collections on the server side.
        assertTrue(member.collections.contains("1001"));
        // The star's background is checked by the drawable resource it was created from, not by
        // how it looks.
        assertEquals(R.drawable.selector_title_bar_collection_yes, shadowOf(star.getBackground()).getCreatedFromResId());
        star.performClick();
        awaitToast("取消收藏成功");
        // This holds only because the member starts with no collections, so removing 1001 empties
        // the list.
        assertTrue(member.collections.isEmpty());
    }

    @Test
    public void pricesAndChargeHistory() throws Exception {
        // The charge is seeded before the screen opens, so the success count reads 1 and the
        // history lists this record.
        Store.Charge c = new Store.Charge();
        c.busId = "b1";
        c.phone = member.phone;
        c.stationId = "1001";
        c.pileNo = "4401000001";
        c.gunNo = "1";
        // The start is one hour before the end; energyWh 20000 is shown below as "20.0度" (20000 /
        // 1000).
        c.start = System.currentTimeMillis() - 3600000;
        c.end = System.currentTimeMillis();
        c.energyWh = 20000;
        server.store().charges.add(c);
        final Activity a = open("1001");
        a.findViewById(R.id.ll_details_price).performClick();
        // The price panel lists the piles from the store; pile 4401000003-A is one of its rows.
        await(() -> row(a, "电桩号：4401000003-A") != null);
        // Returns from the price panel to the details, where the charge count is shown.
        a.onBackPressed();
        await(() -> texts(a).contains("[成功充电次数][1]"));
        a.findViewById(R.id.rl_frequency).performClick();
        await(() -> row(a, "20.0度") != null);
    }

    @Test
    public void navigationStartsAtTheUser() throws Exception {
        // Set before opening, so the navigation intent takes this point as its start.
        App.getInstance().whereLocation = new NaviLatLng(48.85837, 2.294481);
        Activity a = open("1001");
        a.findViewById(R.id.btn_nav).performClick();
        // The route choice is shown in a popup window; its daohan_btn starts navigation.
        shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.daohan_btn).performClick();
        Intent navi = shadowOf(a).getNextStartedActivity();
        assertEquals(GPSNaviActivity.class.getName(), navi.getComponent().getClassName());
        assertEquals(48.85837, navi.getDoubleExtra("startLa", 0), 1e-9);
        // The end coordinates come from station 1001 in the Store, not from the user's location.
        assertEquals(23.137903, navi.getDoubleExtra("endLa", 0), 1e-9);
        assertEquals(113.325931, navi.getDoubleExtra("endLo", 0), 1e-9);
    }

    @Test
    public void bookAFreeGunOnce() throws Exception {
        final Activity a = open("1001");
        a.findViewById(R.id.rb_site_electric).performClick();
        await(() -> row(a, "1号直流桩 - A枪") != null);
        // Pile 2's B gun shows no booking button, so only some guns can be booked.
        assertEquals(View.GONE, row(a, "2号直流桩 - B枪").findViewById(R.id.tv_bespeak).getVisibility());
        row(a, "1号直流桩 - A枪").findViewById(R.id.tv_bespeak).performClick();
        // Matched with startsWith because the toast text continues after "预约成功".
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("预约成功"));
        assertEquals(MyBespeakActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The Store keys this gun as pile 4401000001, gun "0", and its status becomes BESPEAK once
        // the booking succeeds.
        assertEquals("BESPEAK", server.store().gun("4401000001", "0").get("gunStatus").getAsString());
        // A second booking by the same member is refused while the first one stands.
        row(a, "1号直流桩 - B枪").findViewById(R.id.tv_bespeak).performClick();
        awaitToast("预约失败：您已有一个预约");
    }

    @Test
    public void parkingLockOnlyNearIt() throws Exception {
        // An empty PersonInfo makes the unlock ask the user to bind a licence plate first.
        App.getInstance().setPersonInfo(new PersonInfo());
        // This first position is farther from the lock than the one set later, and the unlock is
        // refused for being out of range.
        App.getInstance().whereLocation = new NaviLatLng(23.1379, 113.3270);
        final Activity a = open("1001");
        a.findViewById(R.id.rb_site_electric).performClick();
        await(() -> texts(a).contains("降下车位锁"));
        TestBackend.tap(row(a, "降下车位锁").findViewById(R.id.tv_unlock));
        AlertDialog bind = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(bind).getMessage().toString().contains("绑定车牌号"));
        // The negative button dismisses the plate prompt and the unlock goes ahead with the range
        // check.
        bind.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        awaitToast("超出范围,无法解锁该车位锁!");
        // The refused unlock leaves the lock's status in the Store unchanged.
        assertEquals("LOCKED", server.store().gun("4401000003", "0").get("lockStatus").getAsString());

        // Moving closer lets the same taps succeed, and the row then offers to raise the lock.
        App.getInstance().whereLocation = new NaviLatLng(23.13795, 113.32600);
        TestBackend.tap(row(a, "降下车位锁").findViewById(R.id.tv_unlock));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> texts(a).contains("升起车位锁"));
        assertEquals("UNLOCK", server.store().gun("4401000003", "0").get("lockStatus").getAsString());
    }

    @Test
    public void commentsLikeAndReply() throws Exception {
        // The comment is written by another phone, so the member's like and reply are the only
        // ones it carries.
        Store.Comment c = new Store.Comment();
        c.id = 1;
        c.stationId = "1001";
        c.phone = "13900000009";
        c.content = "充电很快";
        c.level = "4.0";
        server.store().comments.add(c);
        LoginInfo login = new LoginInfo();
        login.memberName = "小王";
        // The login info gives the member a name before the screen opens.
        App.getInstance().setLoginInfo(login);
        final FragmentActivity a = open("1001");
        a.findViewById(R.id.rb_site_comment).performClick();
        await(() -> row(a, "充电很快") != null);
        row(a, "充电很快").findViewById(R.id.ll_likeSum).performClick();
        // c is the same object the Store holds, so the like shows up in its likes list directly.
        await(() -> c.likes.contains(member.phone));
        row(a, "充电很快").findViewById(R.id.tv_comment).performClick();
        // The reply dialog is a fragment tagged "commentDialog"; its view exists only once it is
        // attached.
        await(() -> a.getSupportFragmentManager().findFragmentByTag("commentDialog") != null);
        View dialog = a.getSupportFragmentManager().findFragmentByTag("commentDialog").getView();
        ((EditText) dialog.findViewById(R.id.et_comment)).setText("同意");
        dialog.findViewById(R.id.btn_send).performClick();
        // Waits for the reply to reach the Store first, then for the list to redraw with its text.
        await(() -> c.replies.size() == 1);
        await(() -> texts(a).contains("同意"));
    }

    @Test
    public void faultReportIsStored() throws Exception {
        Activity a = open("1001");
        // The fault button starts FeedbackActivity; Robolectric only records that intent, so the
        // test builds the activity from it.
        a.findViewById(R.id.btn_site_fix_error).performClick();
        Intent report = shadowOf(a).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), report.getComponent().getClassName());
        Activity f = Robolectric.buildActivity(FeedbackActivity.class, report).setup().get();
        // With empty content the send is refused at once, with no request made.
        f.findViewById(R.id.btn_release).performClick();
        assertEquals("请填写反馈内容!", ShadowToast.getTextOfLatestToast());
        // Runs the main looper's pending tasks before the text is typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) f.findViewById(R.id.et_release_content)).setText("2号桩B枪离线");
        f.findViewById(R.id.btn_release).performClick();
        await(() -> server.store().feedbacks.size() == 1);
        // The report is stored with the station id as currencyId and type "1".
        assertEquals("1001", server.store().feedbacks.get(0).get("currencyId").getAsString());
        assertEquals("1", server.store().feedbacks.get(0).get("type").getAsString());
    }

    @Test
    public void expiredLoginOnDetails() throws Exception {
        // A token the server does not accept, so the details request is answered as an expired
        // login.
        App.getInstance().setToken("stale");
        Robolectric.buildActivity(SiteDetailActivity.class, new Intent().putExtra("siteId", "1001")).setup();
        // The expired reply clears the stored token, and a dialog is then shown.
        await(() -> App.getInstance().getToken() == null);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
