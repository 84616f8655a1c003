package com.example.nzkjcdz.my;

import static com.example.nzkjcdz.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestBackend;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.constant.Constants;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.ui.home.activity.SplashActivity;
import com.example.nzkjcdz.ui.msg.activity.MessageActivity;
import com.example.nzkjcdz.ui.msg.activity.MsgDetailsActivity;
import com.example.nzkjcdz.ui.personal.activity.AddCarActivity;
import com.example.nzkjcdz.ui.personal.activity.ReportStatisticsActivity;
import com.example.nzkjcdz.ui.personal.activity.SetActivity;
import com.example.nzkjcdz.ui.personal.activity.SetIP;
import com.example.nzkjcdz.ui.personal.fragment.CarTypeFrament;
import com.example.nzkjcdz.ui.personal.fragment.ReportStatisticsDetailsFragment;
import com.example.nzkjcdz.utils.SPUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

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
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return open(screen, null);
    }

    /** The view of the fragment of that class shown in the activity. */
    private static View screen(FragmentActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return f.getView();
        }
        return null;
    }

    private static String texts(View v) {
        if (v instanceof TextView) return v.isShown() ? ((TextView) v).getText() + "|" : "";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    private static void awaitToast(String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks, then lets ButterKnife's debouncer take clicks again. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void confirm() throws Exception {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static boolean opened(Activity a, Class<?> screen) {
        Intent it = shadowOf(a).getNextStartedActivity();
        return it != null && it.getComponent().getClassName().equals(screen.getName());
    }

    @Test
    public void fiveTapsOnTheSettingsTitleOpenServerSettingsAppliedAtNextStart() throws Exception {
        SetActivity set = open(SetActivity.class);
        await(() -> {
            click(set, R.id.tv_title);
            Thread.sleep(50);
            return opened(set, SetIP.class);
        });
        SetIP ip = open(SetIP.class);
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
        SPUtils.setSharedStringData(App.getInstance(), "sellerno", "gci");
        Constants.SELLERNO = "gci";
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws Exception {
        File dir = ImageLoader.getInstance().getDiskCache().getDirectory();
        dir.mkdirs();
        Files.write(new File(dir, "a").toPath(), new byte[3072]);
        SetActivity set = open(SetActivity.class);
        assertEquals("3.00 KB", ((TextView) set.findViewById(R.id.tv_cache)).getText().toString());
        click(set, R.id.rl_cache);
        assertEquals("0.0 KB", ((TextView) set.findViewById(R.id.tv_cache)).getText().toString());
    }

    @Test
    public void updateCheckSaysCurrentThenOffersTheNewerVersion() throws Exception {
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SetActivity set = open(SetActivity.class);
        click(set, R.id.rl_versions);
        awaitToast("当前已是最新版本!");
        server.store().appVersion = "1.0.1";
        Thread.sleep(1000);
        click(set, R.id.rl_versions);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("版本更新", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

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

    @Test
    public void addACarCheckingPlateAndMileage() throws Exception {
        TestBackend.loggedIn(server, "13800001111");
        AddCarActivity a = open(AddCarActivity.class);
        click(a, R.id.btn_saveCar);
        awaitToast("请选择汽车品牌!");
        click(a, R.id.ll_car_type);
        await(() -> screen(a, CarTypeFrament.class) != null);
        View types = screen(a, CarTypeFrament.class);
        ListView brands = (ListView) types.findViewById(R.id.listView);
        await(() -> brands.getCount() == 3);
        brands.performItemClick(null, 1, 1);
        RecyclerView models = (RecyclerView) types.findViewById(R.id.recyclerView);
        await(() -> models.getChildCount() == 2);
        models.getChildAt(1).performClick();
        await(() -> ((TextView) a.findViewById(R.id.et_car_type)).getText().toString().equals("广汽-GS4"));
        type(a, R.id.et_car_phone, "粤B123");
        click(a, R.id.btn_saveCar);
        awaitToast("请输入正确的车牌!");
        type(a, R.id.et_car_phone, "粤B12345");
        click(a, R.id.ll_car_yer);
        confirm();
        assertTrue(((TextView) a.findViewById(R.id.et_car_yer)).getText().toString().matches("\\d{4}-\\d{2}"));
        type(a, R.id.et_car_mileage, "0");
        click(a, R.id.btn_saveCar);
        awaitToast("里程数必须大于0!");
        type(a, R.id.et_car_mileage, "412.55");
        assertEquals("412.5", ((TextView) a.findViewById(R.id.et_car_mileage)).getText().toString());
        click(a, R.id.btn_saveCar);
        awaitToast("添加车辆成功!");
        assertTrue(a.isFinishing());
    }

    @Test
    public void statisticsPerSellerAndPeriod() throws Exception {
        TestBackend.loggedIn(server, "13800001111");
        long now = System.currentTimeMillis();
        charge(now, 20500, 2870);
        charge(now - 400L * 24 * 3600 * 1000, 10000, 1400);
        ReportStatisticsActivity a = open(ReportStatisticsActivity.class);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerView);
        await(() -> texts(list).contains("订单量:2 单|充电　量:30.5 度|营业额:42.7 元|"));
        click(a, R.id.tv_cycle);
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView))
                .performItemClick(null, 0, 0);
        await(() -> texts(list).contains("订单量:1 单|充电　量:20.5 度|营业额:28.7 元|"));
        list.getChildAt(0).performClick();
        await(() -> screen(a, ReportStatisticsDetailsFragment.class) != null);
        RecyclerView stations = (RecyclerView) screen(a, ReportStatisticsDetailsFragment.class).findViewById(R.id.recyclerView);
        await(() -> texts(stations).startsWith("天河体育中心充电站|" + new SimpleDateFormat("yyyy-MM").format(new Date(now)) + "|充电量:20.5 度|"));
        assertEquals(1, stations.getChildCount());
    }

    private void charge(long start, double wh, long fen) {
        Store.Charge c = new Store.Charge();
        c.stationId = "1001";
        c.start = start;
        c.end = start + 3600000;
        c.energyWh = wh;
        c.cost = fen;
        server.store().charges.add(c);
    }

    @Test
    public void messagesAreNewOnlyUntilSeen() throws Exception {
        TestBackend.loggedIn(server, "13800001111");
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
