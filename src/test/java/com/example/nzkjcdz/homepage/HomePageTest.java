package com.example.nzkjcdz.homepage;

import static com.example.nzkjcdz.TestBackend.await;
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
import com.example.nzkjcdz.TestBackend;
import com.example.nzkjcdz.ui.carrenting.activity.AppointmentCarActivity;
import com.example.nzkjcdz.ui.carrenting.activity.CarRentingActivity;
import com.example.nzkjcdz.ui.carrenting.activity.PileBuildingActivity;
import com.example.nzkjcdz.ui.home.activity.EventActivity;
import com.example.nzkjcdz.ui.home.activity.HomeActivity;
import com.example.nzkjcdz.ui.home.activity.TheirActivity;
import com.example.nzkjcdz.ui.kf.activity.KfActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        TestBackend.loggedIn(server, "13800000011");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T extends Activity> T open(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void tilesAndNewsOpenTheirScreens() throws Exception {
        HomeActivity home = open(HomeActivity.class);
        final ViewGroup news = home.findViewById(R.id.lv_information);
        await(() -> news.getChildCount() == 2);
        ViewGroup tiles = home.findViewById(R.id.gv_function);
        Class<?>[] screens = {CarRentingActivity.class, AppointmentCarActivity.class, PileBuildingActivity.class, TheirActivity.class, KfActivity.class};
        for (int i = 0; i < screens.length; i++) {
            tiles.getChildAt(i).performClick();
            assertEquals(screens[i].getName(), next(home).getComponent().getClassName());
        }
        news.getChildAt(1).performClick();
        Intent event = next(home);
        assertEquals("电价调整公告", event.getStringExtra("title"));
        EventActivity page = Robolectric.buildActivity(EventActivity.class, event).setup().get();
        assertEquals("http://news.example/news/2.html", shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        CarRentingActivity cars = open(CarRentingActivity.class);
        RecyclerView list = cars.findViewById(R.id.recyclerView);
        list.getChildAt(1).performClick();
        Intent car = next(cars);
        assertEquals("买/租车", car.getStringExtra("title"));
        assertEquals("http://cars.example/wechat/index.php/Home/wechat/dfgei6", car.getStringExtra("url"));
    }
}
