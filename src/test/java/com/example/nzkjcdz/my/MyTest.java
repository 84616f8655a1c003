/*
 * Robolectric tests of the member ("my") screens: settings, cars, statistics, profile, avatar,
 * collections, dynamics and messages. Each one runs against a stub server from TestBackend. A test
 * first seeds the server's Store with members, charges, comments or roles. It then builds
 * activities with Robolectric, clicks views and passes conditions to await or awaitToast to wait
 * for asynchronous replies. Finally it checks both the screen and the Store. Static state such as
 * RequestURL.isBoss, Constants.SELLERNO and the last alert dialog outlives a single test, so the
 * tests that change it put it back.
 */
package com.example.nzkjcdz.my;

import static com.example.nzkjcdz.TestBackend.await;
import static com.example.nzkjcdz.TestBackend.click;
import static com.example.nzkjcdz.TestBackend.confirm;
import static com.example.nzkjcdz.TestBackend.awaitToast;
import static com.example.nzkjcdz.TestBackend.opened;
import static com.example.nzkjcdz.TestBackend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestBackend;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.constant.Constants;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.ui.collect.activity.CollectionActivity;
import com.example.nzkjcdz.ui.home.activity.HomeActivity;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.home.activity.SplashActivity;
import com.example.nzkjcdz.ui.home.bean.LoginInfo;
import com.example.nzkjcdz.ui.money.event.PayMoneyEvent;
import com.example.nzkjcdz.ui.msg.activity.MessageActivity;
import com.example.nzkjcdz.ui.msg.activity.MsgDetailsActivity;
import com.example.nzkjcdz.ui.mydynamic.activity.DynamicActivity;
import com.example.nzkjcdz.ui.personal.activity.AddCarActivity;
import com.example.nzkjcdz.ui.personal.activity.HeadActivity;
import com.example.nzkjcdz.ui.personal.activity.PersonalActivity;
import com.example.nzkjcdz.ui.personal.activity.ReportStatisticsActivity;
import com.example.nzkjcdz.ui.personal.activity.SetActivity;
import com.example.nzkjcdz.ui.personal.activity.SetIP;
import com.example.nzkjcdz.ui.personal.fragment.CarTypeFrament;
import com.example.nzkjcdz.ui.personal.fragment.ReportStatisticsDetailsFragment;
import com.example.nzkjcdz.ui.site.activity.SiteDetailActivity;
import com.example.nzkjcdz.utils.SPUtils;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyTest {
    /**
     * Set by setUp and stopped by tearDown, so each test works against the server
     * TestBackend.start returned for it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        TestBackend.stop(server);
    }

    /**
     * setup() runs the activity through its create and resume steps before get() returns it. Views
     * and listeners are therefore ready for clicks as soon as this returns.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Used after a test has only checked that a screen was requested. The test then builds a fresh
     * instance itself instead of following the started intent.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return open(screen, null);
    }

    /** The view of the fragment of that class shown in the activity. */
    private static View screen(FragmentActivity a, Class<?> type) {
        // Returns the view of the first visible fragment of the given type, or null when none is
        // visible. The null lets await conditions poll until the fragment is shown.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return f.getView();
        }
        return null;
    }

    /**
     * Sets the text the way typing would, so any watcher on the field still runs. The mileage
     * check depends on this: "412.55" is cut back to "412.5".
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }


    /**
     * Taps the settings title until SetIP is requested, saves a host and seller number, and checks
     * that a new SplashActivity start applies them.
     */
    @Test
    public void fiveTapsOnTheSettingsTitleOpenServerSettingsAppliedAtNextStart() throws Exception {
        SetActivity set = open(SetActivity.class);
        // The tap is repeated 50 ms apart until SetIP has been started, so the test does not fix
        // the exact number of taps needed.
        await(() -> {
            click(set, R.id.tv_title);
            Thread.sleep(50);
            return opened(set, SetIP.class);
        });
        SetIP ip = open(SetIP.class);
        // The port field's hint ends with the stub server's port, which is the value kept when the
        // field is left empty.
        assertTrue(((EditText) ip.findViewById(R.id.et_port)).getHint().toString().endsWith(String.valueOf(server.port())));
        type(ip, R.id.et_ip, "localhost");
        type(ip, R.id.et_sellerno, "nz01");
        click(ip, R.id.btn_save_login_out);
        assertTrue(ip.isFinishing());
        // the port left empty keeps its value; the others apply at the next start
        open(SplashActivity.class);
        assertEquals("localhost", RequestURL.URL);
        assertEquals(server.port(), RequestURL.PORT);
        assertEquals("nz01", Constants.SELLERNO);
        // Puts the seller number back to gci in both the preference and the static field, so later
        // tests do not start with nz01.
        SPUtils.setSharedStringData(App.getInstance(), "sellerno", "gci");
        Constants.SELLERNO = "gci";
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        // Writes one 3072-byte file into ImageLoader's disk cache. 3072 / 1024 = 3, shown as "3.00
        // KB". After clearing, zero is shown in a different format, "0.0 KB".
        File dir = ImageLoader.getInstance().getDiskCache().getDirectory();
        dir.mkdirs();
        Files.write(new File(dir, "a").toPath(), new byte[3072]);
        SetActivity set = open(SetActivity.class);
        assertEquals("3.00 KB", text(set, R.id.tv_cache));
        click(set, R.id.rl_cache);
        assertEquals("0.0 KB", text(set, R.id.tv_cache));
    }

    @Test
    public void updateCheckSaysCurrentThenOffersTheNewerVersion() throws Exception {
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SetActivity set = open(SetActivity.class);
        click(set, R.id.rl_versions);
        // With the version the stub server serves by default, the check reports that the app is
        // current.
        awaitToast("当前已是最新版本!");
        // Raising the served version to 1.0.1 makes the next check show the update dialog titled
        // 版本更新.
        server.store().appVersion = "1.0.1";
        click(set, R.id.rl_versions);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("版本更新", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // each part counts as a number: 10.0.0 is newer than 1.0.0
        ShadowAlertDialog.reset();
        server.store().appVersion = "10.0.0";
        click(set, R.id.rl_versions);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    /**
     * Logging out clears the token both in App and on the server's member record. It finishes the
     * settings screen and hides the logout button on a fresh settings screen.
     */
    @Test
    public void logOut() throws Exception {
        Store.Member m = TestBackend.loggedIn(server, "13800001111");
        SetActivity set = open(SetActivity.class);
        click(set, R.id.btn_set_login_out);
        confirm();
        awaitToast("退出成功");
        assertNull(App.getInstance().getToken());
        assertNull(m.token);
        assertTrue(set.isFinishing());
        assertEquals(View.GONE, open(SetActivity.class).findViewById(R.id.btn_set_login_out).getVisibility());
    }

    /**
     * Walks the add-car checks in order: brand first, then the plate (粤B123 refused, 粤B12345
     * accepted), a yyyy-MM year from the picker, and a mileage above 0. The saved plate then shows
     * in the home car list.
     */
    @Test
    public void addACarCheckingPlateAndMileage() throws Exception {
        TestBackend.loggedIn(server, "13800001111");
        HomeActivity home = my();
        // Waits for the profile to load before tapping the add-car row.
        await(() -> App.getInstance().getPersonInfo() != null);
        click(home, R.id.rl_add_car1);
        assertTrue(opened(home, AddCarActivity.class));
        AddCarActivity a = open(AddCarActivity.class);
        click(a, R.id.btn_saveCar);
        awaitToast("请选择汽车品牌!");
        click(a, R.id.ll_car_type);
        await(() -> screen(a, CarTypeFrament.class) != null);
        View types = screen(a, CarTypeFrament.class);
        ListView brands = (ListView) types.findViewById(R.id.listView);
        // The stub serves three brands. Picking the second one loads two models, and the second
        // model fills the field with 广汽-GS4.
        await(() -> brands.getCount() == 3);
        brands.performItemClick(null, 1, 1);
        RecyclerView models = (RecyclerView) types.findViewById(R.id.recyclerView);
        await(() -> models.getChildCount() == 2);
        models.getChildAt(1).performClick();
        await(() -> text(a, R.id.et_car_type).equals("广汽-GS4"));
        type(a, R.id.et_car_phone, "粤B123");
        click(a, R.id.btn_saveCar);
        awaitToast("请输入正确的车牌!");
        type(a, R.id.et_car_phone, "粤B12345");
        click(a, R.id.ll_car_yer);
        confirm();
        assertTrue(text(a, R.id.et_car_yer).matches("\\d{4}-\\d{2}"));
        // A mileage of 0 is refused with its own toast even after the plate and year pass.
        type(a, R.id.et_car_mileage, "0");
        click(a, R.id.btn_saveCar);
        awaitToast("里程数必须大于0!");
        type(a, R.id.et_car_mileage, "412.55");
        assertEquals("412.5", text(a, R.id.et_car_mileage));
        click(a, R.id.btn_saveCar);
        awaitToast("添加车辆成功!");
        assertTrue(a.isFinishing());
        await(() -> texts(home.findViewById(R.id.recyclerview)).contains("[粤B12345]"));
    }

    /**
     * Two charges at station 1001: one now (20500 Wh, 2870) and one 400 days ago (10000 Wh, 1400).
     * The totals are 2 orders, 30500 Wh = 30.5 度 and 4270 = 42.7 元. The first period option keeps
     * only the recent charge: 1 order, 20.5 度, 28.7 元.
     */
    @Test
    public void bossStatisticsPerSellerAndPeriod() throws Exception {
        TestBackend.loggedIn(server, "13800001111");
        long now = System.currentTimeMillis();
        charge(now, 20500, 2870);
        charge(now - 400L * 24 * 3600 * 1000, 10000, 1400);
        // isBoss is true only while the home screen is built, so the statistics row is shown
        // there. It is reset right after, so other tests see the member view where that row is
        // GONE.
        RequestURL.isBoss = true;
        HomeActivity home = my();
        RequestURL.isBoss = false;
        click(home, R.id.rl_statistics);
        // Opens the statistics screen with the exact intent home started, so any extras home put
        // in it are kept.
        ReportStatisticsActivity a = open(ReportStatisticsActivity.class, shadowOf(home).getNextStartedActivity());
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerView);
        await(() -> texts(list).contains("[订单量:2 单][充电　量:30.5 度][营业额:42.7 元]"));
        // Opens the period popup and picks its first entry. The expected text shows this period
        // holds only the recent charge.
        click(a, R.id.tv_cycle);
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView))
                .performItemClick(null, 0, 0);
        await(() -> texts(list).contains("[订单量:1 单][充电　量:20.5 度][营业额:28.7 元]"));
        // Tapping the first summary row opens the per-station details. Only one station row is
        // expected, dated with the current month.
        list.getChildAt(0).performClick();
        await(() -> screen(a, ReportStatisticsDetailsFragment.class) != null);
        RecyclerView stations = (RecyclerView) screen(a, ReportStatisticsDetailsFragment.class).findViewById(R.id.recyclerView);
        await(() -> texts(stations).startsWith("[天河体育中心充电站][" + new SimpleDateFormat("yyyy-MM").format(new Date(now)) + "][充电量:20.5 度]"));
        assertEquals(1, stations.getChildCount());
    }

    /**
     * Adds a one-hour charge at station 1001 straight into the Store. Energy is in Wh, and cost is
     * taken from fen, so 2870 is shown as 28.7 元.
     */
    private void charge(long start, double wh, long fen) {
        Store.Charge c = new Store.Charge();
        c.stationId = "1001";
        c.start = start;
        c.end = start + 3600000;
        c.energyWh = wh;
        c.cost = fen;
        server.store().charges.add(c);
    }

    /** The 我的 tab of the home screen. */
    private static HomeActivity my() {
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.tab_my);
        return home;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Without a login the page shows 未登录 and "--". The balance row sends the user to login, while
     * settings still opens.
     */
    @Test
    public void guestSeesNotLoggedInAndIsSentToLogin() throws Exception {
        HomeActivity home = my();
        assertEquals("未登录", text(home, R.id.tv_suerName));
        assertEquals("--", text(home, R.id.tv_balance));
        click(home, R.id.ll_balance);
        assertTrue(opened(home, LoginActivity.class));
        click(home, R.id.rl_setting);
        assertTrue(opened(home, SetActivity.class));
    }

    /**
     * A balance of 1234 shows as "12.34". After the server credits 1000 and a PayMoneyEvent is
     * posted, the page shows 1234 + 1000 = 2234, that is "22.34". The one collection shows as "1",
     * and the boss-only rows stay GONE.
     */
    @Test
    public void myPageShowsTheMemberAndFollowsTheBalance() throws Exception {
        Store.Member m = TestBackend.loggedIn(server, "13800001111");
        m.name = "小明";
        m.level = "金卡";
        m.balance = 1234;
        m.collections.add("1001");
        // as the login leaves it
        App.getInstance().setLoginInfo(new LoginInfo());
        HomeActivity home = my();
        await(() -> text(home, R.id.tv_suerName).equals("小明"));
        assertEquals("金卡会员", text(home, R.id.tv_memberLevel));
        assertEquals("12.34", text(home, R.id.tv_balance));
        assertEquals("1", text(home, R.id.tv_collection));
        assertEquals(View.GONE, home.findViewById(R.id.rl_statistics).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rl_billrecord).getVisibility());
        assertTrue(texts(home.findViewById(R.id.recyclerview)).contains("[如约爱车]"));
        // The credit is made on the server first; posting the event afterwards is what leads the
        // page to show the new balance.
        server.store().credit(m.phone, 1000);
        EventBus.getDefault().post(new PayMoneyEvent(true, "10"));
        await(() -> text(home, R.id.tv_balance).equals("22.34"));
        click(home, R.id.tv_suerName);
        assertTrue(opened(home, PersonalActivity.class));
    }

    /** The personal info screen, opened as 我的 does once it has the member. */
    private PersonalActivity personal(Store.Member m) throws Exception {
        HomeActivity home = my();
        await(() -> text(home, R.id.tv_suerName).equals(m.name != null ? m.name : m.phone));
        return open(PersonalActivity.class);
    }

    /**
     * A 12-character nickname is refused. An emoji appended to "阿明" is removed with a toast.
     * Saving "阿明" then updates both the server record and the screen.
     */
    @Test
    public void nicknameRefusesTooLongAndEmoji() throws Exception {
        Store.Member m = TestBackend.loggedIn(server, "13800001111");
        PersonalActivity p = personal(m);
        click(p, R.id.rl_set_name);
        EditText name = (EditText) p.findViewById(R.id.et_user_name);
        name.setText("一二三四五六七八九十一二");
        click(p, R.id.btn_user_save);
        awaitToast("昵称太长，请修改昵称后再保存");
        name.setText("阿明");
        // Puts the cursor at the end, so the emoji is appended after the text.
        name.setSelection(2);
        name.getText().append("\uD83D\uDE00");
        assertEquals("阿明", name.getText().toString());
        assertEquals("不支持表情输入", ShadowToast.getTextOfLatestToast());
        click(p, R.id.btn_user_save);
        awaitToast("昵称设置成功");
        assertEquals("阿明", m.name);
        await(() -> text(p, R.id.tv_name).equals("阿明"));
    }

    /**
     * The code comes from the Store's last MODIFYPASSWORD code for the phone. 001111 is refused
     * because it matches the current password. The accepted password is stored as its md5, and the
     * member is logged out and sent to login.
     */
    @Test
    public void passwordChangeChecksTheCodeAndRefusesTheSamePassword() throws Exception {
        Store.Member m = TestBackend.loggedIn(server, "13800001111");
        PersonalActivity p = personal(m);
        click(p, R.id.rl_set_pwd);
        type(p, R.id.et_find_tel, m.phone);
        click(p, R.id.btn_get_code);
        await(() -> server.store().lastCode(m.phone, "MODIFYPASSWORD") != null);
        type(p, R.id.et_find_code, server.store().lastCode(m.phone, "MODIFYPASSWORD"));
        click(p, R.id.btn_find_commit);
        await(() -> p.findViewById(R.id.ll_pass).isShown());
        type(p, R.id.et_modify_pwd_new, "001111");
        type(p, R.id.et_modify_pwd_ok, "001111");
        click(p, R.id.btn_modify_pwd_save);
        awaitToast("新密码不能与旧密码一致!");
        type(p, R.id.et_modify_pwd_new, "abc12345");
        type(p, R.id.et_modify_pwd_ok, "abc12345");
        click(p, R.id.btn_modify_pwd_save);
        awaitToast("密码修改成功,请重新登录");
        assertEquals(Store.md5("abc12345"), m.password);
        assertNull(App.getInstance().getToken());
        assertTrue(opened(p, LoginActivity.class));
    }

    /**
     * Adds two roles for the member, 个人 and 车队, with only 车队 marked izLeaguer. The popup lists
     * both, and picking the second finishes the screen and switches the server role.
     */
    @Test
    public void switchIdentity() throws Exception {
        Store.Member m = TestBackend.loggedIn(server, "13800001111");
        for (String team : new String[]{"个人", "车队"}) {
            Store.Role r = new Store.Role();
            r.id = team;
            r.teamName = team;
            r.memberNo = m.phone;
            r.izLeaguer = team.equals("车队");
            m.roles.add(r);
        }
        PersonalActivity p = personal(m);
        click(p, R.id.rl_set_switch);
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ListView roles = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        assertEquals("[个人][车队]", texts(roles));
        roles.getChildAt(1).findViewById(R.id.tv_name).performClick();
        await(p::isFinishing);
        assertEquals("车队", m.role.teamName);
        // After the switch, App holds the same token the server now has for the member.
        assertEquals(m.token, App.getInstance().getToken());
    }

    /**
     * The camera button asks for the CAMERA permission. The gallery result is fed to the activity,
     * and then the crop result, once crop_photo.jpg exists.
     */
    @Test
    public void changeTheAvatar() throws Exception {
        Store.Member m = TestBackend.loggedIn(server, "13800001111");
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        personal(m);
        HeadActivity h = open(HeadActivity.class);
        assertEquals("拍照", text(h, R.id.btn_camera));
        click(h, R.id.btn_camera);
        assertEquals(Manifest.permission.CAMERA, shadowOf(h).getLastRequestedPermission().requestedPermissions[0]);
        click(h, R.id.btn_gallery);
        File photo = new File(Environment.getExternalStorageDirectory(), "p.jpg");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(photo));
        Intent pick = shadowOf(h).getNextStartedActivityForResult().intent;
        shadowOf(h).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // the cropper's output, as it would write it
        Files.copy(photo.toPath(), new File(Environment.getExternalStorageDirectory(), "crop_photo.jpg").toPath());
        shadowOf(h).receiveResult(shadowOf(h).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        // the upload lands, but the connection drops before the profile comes back
        StubServer.Handler profile = server.handler("getMemberInfo");
        // The replacement handler puts the original back before throwing. So only the first
        // getMemberInfo call after the upload fails, and the retry succeeds.
        server.on("getMemberInfo", r -> {
            server.on("getMemberInfo", profile);
            throw new Error("connection lost");
        });
        click(h, R.id.tv_menu);
        // Waits until the icon is stored on the server and the loading dialog has closed. The
        // screen must stay open after the failed profile fetch.
        await(() -> !m.icon.isEmpty() && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertFalse(h.isFinishing());
        click(h, R.id.tv_menu);
        awaitToast("修改头像成功");
        // The uploaded icon is stored under a path named after the member's phone.
        assertEquals("/PicturesAndFiles/member/13800001111.jpg", m.icon);
        assertTrue(App.getInstance().getPersonInfo().icon.endsWith(m.icon));
    }

    /**
     * Another member owns 粤B00001, so renaming this car to it is refused, while 粤B54321 is
     * accepted. The car is then deleted from a screen opened with the same intent, after which the
     * profile has no vehicle list.
     */
    @Test
    public void modifyAndDeleteACar() throws Exception {
        Store.Member m = TestBackend.loggedIn(server, "13800001111");
        addCar(TestBackend.loggedIn(server, "13800002222").token, "粤B00001");
        addCar(m.token, "粤B12345");
        // The second loggedIn call was made last, so the app token is set back to the first
        // member's.
        App.getInstance().setToken(m.token);
        HomeActivity home = my();
        RecyclerView cars = (RecyclerView) home.findViewById(R.id.recyclerview);
        await(() -> texts(cars).contains("[粤B12345]"));
        cars.getChildAt(0).performClick();
        Intent modify = shadowOf(home).getNextStartedActivity();
        AddCarActivity a = open(AddCarActivity.class, modify);
        assertEquals("粤B12345", text(a, R.id.et_car_phone));
        type(a, R.id.et_car_phone, "粤B00001");
        click(a, R.id.btn_saveCar);
        awaitToast("修改车辆失败,该车牌号已存在!");
        type(a, R.id.et_car_phone, "粤B54321");
        click(a, R.id.btn_saveCar);
        awaitToast("修改车辆成功!");
        a = open(AddCarActivity.class, modify);
        click(a, R.id.iv_delete);
        confirm();
        awaitToast("删除车辆成功!");
        open(HomeActivity.class);
        await(() -> App.getInstance().getPersonInfo() != null && App.getInstance().getPersonInfo().vehicleDtos == null);
    }

    /**
     * Calls the server's carImport handler directly with a lenient JSON object, without any
     * request from the app.
     */
    private void addCar(String token, String plate) throws Exception {
        server.handler("carImport").handle(JsonParser.parseString("{token:'" + token + "',plateno:'" + plate
                + "',brandId:'1',carTypeId:'11',productionTime:'2020-01',mileage:'400.0'}").getAsJsonObject());
    }

    /**
     * With station 1001 collected, the list shows its name and a 充电 button, and tapping the row
     * opens the site detail.
     */
    @Test
    public void collectionsOpenTheStation() throws Exception {
        Store.Member m = TestBackend.loggedIn(server, "13800001111");
        m.collections.add("1001");
        HomeActivity home = my();
        click(home, R.id.ll_collection);
        assertTrue(opened(home, CollectionActivity.class));
        CollectionActivity c = open(CollectionActivity.class);
        RecyclerView list = (RecyclerView) c.findViewById(R.id.recyclerView);
        await(() -> texts(list).equals("[天河体育中心充电站][充电]"));
        list.getChildAt(0).performClick();
        await(() -> opened(c, SiteDetailActivity.class));
    }

    /**
     * Seeds a comment by the member, a reply from another member and a topic by the member. The
     * reply shows as "phone: content", and the topic shows under the community tab.
     */
    @Test
    public void myDynamicsShowMyCommentsAndTopics() throws Exception {
        Store.Member m = TestBackend.loggedIn(server, "13800001111");
        Store.Comment mine = new Store.Comment();
        mine.stationId = "1001";
        mine.phone = m.phone;
        mine.content = "充电很快";
        mine.id = 1;
        mine.level = "4.0";
        server.store().comments.add(mine);
        Store.Member other = server.store().addMember("13800002222");
        // The reply is sent with a fresh token issued for the other member, so it is stored as
        // theirs.
        server.handler("replyTwo").handle(JsonParser.parseString("{token:'" + server.store().newToken(other) + "',commentId:'1',content:'同感'}").getAsJsonObject());
        server.handler("addTopic").handle(JsonParser.parseString("{token:'" + m.token + "',title:'求助',content:'枪锁住了',typeId:3}").getAsJsonObject());
        HomeActivity home = my();
        click(home, R.id.rl_dynamic);
        assertTrue(opened(home, DynamicActivity.class));
        DynamicActivity d = open(DynamicActivity.class);
        await(() -> texts(d.findViewById(R.id.view_pager)).contains("[充电很快]"));
        assertTrue(texts(d.findViewById(R.id.view_pager)).contains("[13800002222: 同感]"));
        click(d, R.id.rb_community);
        await(() -> texts(d.findViewById(R.id.view_pager)).contains("[枪锁住了]"));
    }

    /**
     * The server serves two messages. Row 1 shows a red dot before any message is opened. After
     * row 0 is opened and the list is loaded again, row 1 shows none.
     */
    @Test
    public void messagesAreNewOnlyUntilSeen() throws Exception {
        TestBackend.loggedIn(server, "13800001111");
        HomeActivity home = open(HomeActivity.class);
        click(home, R.id.tab_charge);
        click(home, R.id.tv_msg);
        assertTrue(opened(home, MessageActivity.class));
        MessageActivity a = open(MessageActivity.class);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerView);
        await(() -> list.getChildCount() == 2);
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_red).getVisibility());
        list.getChildAt(0).performClick();
        assertTrue(opened(a, MsgDetailsActivity.class));
        MessageActivity again = open(MessageActivity.class);
        RecyclerView list2 = (RecyclerView) again.findViewById(R.id.recyclerView);
        await(() -> list2.getChildCount() == 2);
        assertEquals(View.GONE, list2.getChildAt(1).findViewById(R.id.iv_red).getVisibility());
    }
}
