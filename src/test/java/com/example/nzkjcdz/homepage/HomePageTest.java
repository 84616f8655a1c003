/*
 * Robolectric tests walk the home page and the screens its tiles open, checking both the intents
 * started and the records a StubServer stores. Each test gets a fresh server from TestBackend with
 * one member logged in. It then builds activities directly and reads server.store() to see what
 * the app sent: reservations for bookings, and the member balance and machine stock for the shop.
 * next() consumes started intents one at a time, so assertions must follow the clicks in the same
 * order. Asynchronous results are awaited by polling, and toastOf() resets toasts before each
 * click so that it reports only that click's message.
 */
package com.example.nzkjcdz.homepage;

import static com.example.nzkjcdz.TestBackend.await;
import static com.example.nzkjcdz.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.TestBackend;
import com.example.nzkjcdz.ui.carrenting.activity.AppointmentCarActivity;
import com.example.nzkjcdz.ui.carrenting.activity.CarRentingActivity;
import com.example.nzkjcdz.ui.carrenting.activity.PileBuildingActivity;
import com.example.nzkjcdz.ui.home.activity.EventActivity;
import com.example.nzkjcdz.ui.home.activity.HomeActivity;
import com.example.nzkjcdz.ui.home.activity.TheirActivity;
import com.example.nzkjcdz.ui.home.bean.PersonInfo;
import com.example.nzkjcdz.ui.kf.activity.KfActivity;
import com.example.nzkjcdz.ui.personal.activity.IntegralActivity;
import com.example.nzkjcdz.ui.money.activity.PayActivity;
import com.example.nzkjcdz.ui.shopping.activity.ShoppingActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Logs the member in before any activity is built, so every screen below starts logged in.
        TestBackend.loggedIn(server, "13800000011");
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
    }

    /**
     * Builds and resumes the activity with no intent extras.
     */
    private static <T extends Activity> T open(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Takes the next started intent off the activity's queue. Each call consumes one, so a second
     * call returns the following launch.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void tilesAndNewsOpenTheirScreens() throws Exception {
        HomeActivity home = open(HomeActivity.class);
        final ViewGroup news = home.findViewById(R.id.lv_information);
        // Waits for exactly two news rows, because the second row is used below.
        await(() -> news.getChildCount() == 2);
        ViewGroup tiles = home.findViewById(R.id.gv_function);
        // Tile i is expected to launch screens[i], so this array must follow the order of the
        // grid's first six tiles.
        Class<?>[] screens = {CarRentingActivity.class, AppointmentCarActivity.class, PileBuildingActivity.class, TheirActivity.class, KfActivity.class, IntegralActivity.class};
        for (int i = 0; i < screens.length; i++) {
            click(tiles.getChildAt(i));
            assertEquals(screens[i].getName(), next(home).getComponent().getClassName());
        }
        // The second news item starts EventActivity with its title. Building that page with the
        // same intent loads the item's address into the WebView.
        click(news.getChildAt(1));
        Intent event = next(home);
        assertEquals("电价调整公告", event.getStringExtra("title"));
        EventActivity page = Robolectric.buildActivity(EventActivity.class, event).setup().get();
        assertEquals("http://news.example/news/2.html", shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // The banner's first child is the pager that holds the pages, and one page is expected
        // before it is clicked.
        final ViewGroup pager = (ViewGroup) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        await(() -> pager.getChildCount() == 1);
        click(pager.getChildAt(0));
        Intent banner = next(home);
        assertEquals("新站上线", banner.getStringExtra("title"));
        assertEquals("http://news.example/henghu/1.html", banner.getStringExtra("url"));

        CarRentingActivity cars = open(CarRentingActivity.class);
        RecyclerView list = cars.findViewById(R.id.recyclerView);
        // The second row of the car renting list opens a page with title and url extras.
        click(list.getChildAt(1));
        Intent car = next(cars);
        assertEquals("买/租车", car.getStringExtra("title"));
        assertEquals("http://cars.example/wechat/index.php/Home/wechat/dfgei6", car.getStringExtra("url"));
    }

    /** Clicks the view and returns the toast it raised. */
    private static String toastOf(View v) {
        // Clearing recorded toasts first means the returned text comes from this click and not
        // from an earlier one.
        ShadowToast.reset();
        click(v);
        return ShadowToast.getTextOfLatestToast();
    }

    private JsonObject reservation(String tranCode) throws Exception {
        // Waits until exactly one reservation is stored, then checks its tranCode so each test can
        // tell which form sent it.
        await(() -> server.store().reservations.size() == 1);
        JsonObject r = server.store().reservations.get(0);
        assertEquals(tranCode, r.get("tranCode").getAsString());
        return r;
    }

    private static void confirmSuccess() throws Exception {
        // The success dialog shows only after the server replies, so the wait checks both that a
        // dialog exists and that its title matches.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "预约成功".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void testDriveBookingChecksThenIsStored() throws Exception {
        AppointmentCarActivity a = open(AppointmentCarActivity.class);
        // Picks the first car, so the stored carType comes from that row.
        click(((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(0));
        View confirm = a.findViewById(R.id.bt_confirm);
        // The form checks its fields in order: first the name, then the phone format, where ten
        // digits are refused, then the date.
        assertEquals("请输入姓名!", toastOf(confirm));
        type(a, R.id.tv_name, "张三");
        type(a, R.id.tv_phone, "1380000001");
        assertEquals("请输入正确的手机号码!", toastOf(confirm));
        type(a, R.id.tv_phone, "13800000011");
        assertEquals("请选择预约试驾时间!", toastOf(confirm));
        click(a, R.id.tv_time);
        // Confirming the date dialog without changes keeps its default of today, formatted below
        // in the default locale as yyyy-MM-dd.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertEquals(today, ((TextView) a.findViewById(R.id.tv_time)).getText().toString());
        click(confirm);
        // The reservation sent must carry the chosen car, today's date and the typed phone.
        JsonObject r = reservation("reservationDrive");
        assertEquals("荣威 ERX5", r.get("carType").getAsString());
        assertEquals(today, r.get("subscribeDate").getAsString());
        assertEquals("13800000011", r.get("telephone").getAsString());
        confirmSuccess();
    }

    @Test
    public void pileBuildingSendsTypeSpaceAndPhotos() throws Exception {
        PileBuildingActivity a = open(PileBuildingActivity.class);
        type(a, R.id.tv_name, "李四");
        type(a, R.id.tv_phone, "13800000011");
        // Selects the vertical-column pile type and the tenant parking option, whose codes are
        // checked in the stored reservation.
        click(a, R.id.ll_vertical_column);
        click(a, R.id.rb_tenant);
        // A space count of 0 is refused with a toast before anything is sent.
        type(a, R.id.tv_number, "0");
        assertEquals("请建桩充电车位数量必须大于0!", toastOf(a.findViewById(R.id.bt_confirm)));
        type(a, R.id.tv_number, "2");
        type(a, R.id.tv_address, "天河路1号");
        // The permissions are granted so that tapping the first photo cell can start the picker,
        // whose result is faked next.
        shadowOf(a.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        click(((ViewGroup) a.findViewById(R.id.add_photos)).getChildAt(0));
        java.io.File photo = java.io.File.createTempFile("photo", ".jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The same path is returned twice, so two pictures are expected in the request.
        java.util.ArrayList<String> picked = new java.util.ArrayList<>(java.util.Arrays.asList(photo.getPath(), photo.getPath()));
        shadowOf(a).receiveResult(next(a), Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_IMAGES", picked));
        click(a, R.id.bt_confirm);
        JsonObject r = reservation("reservationConstruction");
        assertEquals("LiZhuShi", r.get("pileType").getAsString());
        assertEquals("ZuHu", r.get("parkingSpace").getAsString());
        assertEquals("2", r.get("powerCarNumber").getAsString());
        assertEquals(2, r.getAsJsonArray("parkingEnvironmentPicture").size());
        // Each picture is sent as text that encodes the file's three bytes, and trim drops any
        // whitespace around that text before comparing.
        assertEquals("AQID", r.getAsJsonArray("parkingEnvironmentPicture").get(0).getAsString().trim());
        confirmSuccess();
        // Confirming the success dialog closes the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void theirPurchaseFormChecksFieldsThenCloses() {
        TheirActivity a = open(TheirActivity.class);
        // The purchase button shows a fragment tagged PurchaseFragment, whose own btn_purchase is
        // the submit button.
        click(a, R.id.btn_purchase);
        View form = a.getSupportFragmentManager().findFragmentByTag("PurchaseFragment").getView();
        View submit = form.findViewById(R.id.btn_purchase);
        // With nothing filled in, the recipient is reported first. After the recipient, phone and
        // region are set, the detailed address is the next missing field.
        assertEquals("请填写收件人!", toastOf(submit));
        ((TextView) form.findViewById(R.id.met_addressee)).setText("王五");
        ((TextView) form.findViewById(R.id.met_phone)).setText("13800000011");
        ((TextView) form.findViewById(R.id.met_region)).setText("广东省广州市");
        assertEquals("请填写详细地址!", toastOf(submit));
        ((TextView) form.findViewById(R.id.met_detailedAddress)).setText("天河路1号");
        // With these fields filled, submitting finishes the activity.
        click(submit);
        assertTrue(a.isFinishing());
    }

    @Test
    public void customerServiceCallsAndOpensWeChat() {
        KfActivity a = open(KfActivity.class);
        // CALL_PHONE is granted so that confirming the call dialog can start the call.
        shadowOf(a.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        click(a, R.id.btn_kf_call);
        // The call prompt is a custom dialog. Its description shows the hotline number, and its ok
        // button dials the same digits without the hyphen.
        android.app.Dialog call = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(((TextView) call.findViewById(R.id.tv_vu_des)).getText().toString().contains("020-55501234"));
        click(call.findViewById(R.id.ok_btn));
        Intent dial = next(a);
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:02055501234", dial.getDataString());
        click(a, R.id.btn_kf_qq);
        // The second button asks through an AlertDialog, and confirming it must launch an activity
        // in the package asserted below.
        AlertDialog weChat = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否联系客服微信: 123456789", shadowOf(weChat).getMessage().toString());
        click(weChat.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("com.tencent.mm", next(a).getComponent().getPackageName());
    }

    @Test
    public void shopSellsWithinStockFromTheBalance() throws Exception {
        // The member record is kept so the test can change its balance on the server later and
        // read what the purchase deducted.
        Store.Member m = server.store().member("13800000011");
        PersonInfo person = new PersonInfo();
        // memberType 1 is used to check the refusal for non-personal accounts. The same object is
        // switched to 0 later.
        person.memberType = 1;
        App.getInstance().setPersonInfo(person);
        // The deviceNo extra names the vending machine whose three products fill the grid.
        ShoppingActivity a = Robolectric.buildActivity(ShoppingActivity.class, new Intent().putExtra("deviceNo", "VM001")).setup().get();
        final RecyclerView grid = a.findViewById(R.id.recyclerView);
        await(() -> grid.getChildCount() == 3);
        // BGA takes one click a second per view: the coffee (stock 1) is added, then raised in vain
        click(grid.getChildAt(1));
        click(grid.getChildAt(1).findViewById(R.id.tv_plus));
        // The first product's plus adds one more item, so two items are counted for ￥8.5 in total.
        click(grid.getChildAt(0).findViewById(R.id.tv_plus));
        View settle = a.findViewById(R.id.bt_settlement);
        final TextView count = ((View) settle.getParent()).findViewById(R.id.tv_number);
        await(() -> "共选择2件商品".equals(count.getText().toString()));
        assertEquals("￥8.5", ((TextView) a.findViewById(R.id.tv_sum)).getText().toString());
        assertEquals("非个人账号无法购买商品", toastOf(settle));
        person.memberType = 0;
        click(settle);
        // With the member's starting balance the server reports too little money. The dialog's
        // positive button leads to PayActivity.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "余额不足".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(PayActivity.class.getName(), next(a).getComponent().getClassName());
        // Raising the balance on the server record lets the next settlement succeed and show the
        // bill fragment.
        m.balance = 1000;
        click(settle);
        await(() -> a.getSupportFragmentManager().findFragmentByTag("ShoppingBillFragment") != null);
        View billView = a.getSupportFragmentManager().findFragmentByTag("ShoppingBillFragment").getView();
        final TextView total = billView.findViewById(R.id.tv_total);
        await(() -> "￥8.5".equals(total.getText().toString()));
        // The balance is counted in hundredths: 1000 less 850 for ￥8.5 leaves 150.
        assertEquals(150, m.balance);
        com.google.gson.JsonArray stock = server.store().machines.get(0).getAsJsonArray("products");
        // Stock is read from the machine record: the first product ends at 4, and the second,
        // bought once, ends at 0.
        assertEquals(4, stock.get(0).getAsJsonObject().get("amount").getAsInt());
        assertEquals(0, stock.get(1).getAsJsonObject().get("amount").getAsInt());
    }
}
