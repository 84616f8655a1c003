/*
 * Opens HomeActivity on the charge tab against a stub server and reads the map's cluster markers
 * by reflection. map() finds the map fragment inside the charge tab. markers() pulls the overlay's
 * marker list from it, stationsShown() turns that list into station ids, and tap() hands a marker
 * to the overlay's click handler as the map would. Tests cover the marker popup, a closed station,
 * picking a city and searching. Every test starts with markers already loaded, because setUp waits
 * for them.
 */
package com.example.nzkjcdz.stations;

import static com.example.nzkjcdz.TestBackend.await;
import static com.example.nzkjcdz.TestBackend.row;
import static com.example.nzkjcdz.TestBackend.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.maps.model.Marker;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestBackend;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.home.activity.HomeActivity;
import com.example.nzkjcdz.ui.site.activity.CityPickerActivity;
import com.example.nzkjcdz.ui.site.activity.SearchActivity;
import com.example.nzkjcdz.ui.site.activity.SiteDetailActivity;
import com.example.nzkjcdz.ui.site.bean.SiteInfo;
import com.example.nzkjcdz.ui.site.fragment.AMapFragment1;
import com.example.nzkjcdz.utils.gdamap.ClusterItem;
import com.example.nzkjcdz.utils.gdamap.ClusterOverlay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The 充电 tab: stations on the map, a marker's popup, choosing a city, searching stations and places. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StationsMapTest {
    private StubServer server;
    private ActivityController<HomeActivity> home;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Built in setUp and torn down through pause, stop and destroy in tearDown, before the
        // server stops.
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.tab_charge).performClick();
        // Waits until the first load has placed markers, so each test starts with the map filled.
        await(() -> markers().size() > 0);
    }

    @After
    public void tearDown() {
        home.pause().stop().destroy();
        TestBackend.stop(server);
    }

    /** The cluster markers on the map, as its overlay placed them. */
    private List<Marker> markers() throws Exception {
        Object overlay = field(AMapFragment1.class, map(), "mClusterOverlay");
        // A null overlay gives an empty list, so polling before the first load returns nothing
        // instead of failing.
        return overlay == null ? new ArrayList<Marker>() : (List<Marker>) field(ClusterOverlay.class, overlay, "mAddMarkers");
    }

    private AMapFragment1 map() {
        // The map is the first child fragment of the charge tab's fragment; null is returned if no
        // charge tab is attached.
        for (Fragment tab : home.get().getSupportFragmentManager().getFragments()) {
            if (tab instanceof HomeActivity.ChargeTabFragment) return (AMapFragment1) tab.getChildFragmentManager().getFragments().get(0);
        }
        return null;
    }

    private static Object field(Class<?> c, Object o, String name) throws Exception {
        // getDeclaredField looks only at fields declared on c itself, so c must be the class that
        // declares the field.
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Lists every item's id in marker order, each followed by a space, e.g. "1001 1002 2001 2002 "
     * with a trailing space.
     */
    private String stationsShown() throws Exception {
        StringBuilder names = new StringBuilder();
        for (Marker m : markers()) {
            for (ClusterItem item : (List<ClusterItem>) m.getObject()) names.append(item.getID()).append(' ');
        }
        return names.toString();
    }

    /** Taps the marker holding the station, as the map would. */
    private void tap(String id) throws Exception {
        // Only a marker whose first item has the id is clicked; an id further down in a cluster is
        // not matched.
        ClusterOverlay overlay = (ClusterOverlay) field(AMapFragment1.class, map(), "mClusterOverlay");
        for (Marker m : markers()) {
            if (((List<ClusterItem>) m.getObject()).get(0).getID().equals(id)) overlay.onMarkerClick(m);
        }
    }

    @Test
    public void markerPopupOpensTheStation() throws Exception {
        // The four stations seeded in the Store, in marker order.
        assertEquals("1001 1002 2001 2002 ", stationsShown());
        tap("1001");
        Activity a = home.get();
        String popup = texts(shadowOf(App.getInstance()).getLatestPopupWindow().getContentView());
        assertTrue(popup, popup.contains("天河体育中心充电站") && popup.contains("1.40000") && popup.contains("全天开放"));
        // fast guns read free / total, as the slow ones: 3 of 1001's 4 are free
        assertTrue(popup, popup.contains("[3 / 4]"));
        // rl_big in the popup opens the station's details with its id.
        shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_big).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(SiteDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1001", open.getStringExtra("siteId"));
    }

    @Test
    public void closedStationWarnsFirst() throws Exception {
        // Equal open and close times make station 1002 refuse to open, with the warning toast
        // below.
        server.store().station("1002").addProperty("amOpenTime", "12:00");
        server.store().station("1002").addProperty("pmCloseTime", "12:00");
        // choosing 全国 again reloads the map
        Robolectric.buildActivity(CityPickerActivity.class).setup().get().findViewById(R.id.tv_city).performClick();
        // Relies on 1002 being the second marker, as in the order above; waiting for its new time
        // proves the reload reached the changed Store.
        await(() -> "12:00".equals(((SiteInfo) ((List<ClusterItem>) markers().get(1).getObject()).get(0)).amOpenTime));
        tap("1002");
        shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_big).performClick();
        assertEquals("站点升级中，请选择其他站点", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void choosingACityReloadsTheMap() throws Exception {
        Activity a = home.get();
        a.findViewById(R.id.tv_city).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        final Activity picker = Robolectric.buildActivity(CityPickerActivity.class, pick).setup().get();
        final ListView cities = picker.findViewById(R.id.lv_city);
        // The picker lists two cities once its data arrives; position 1 is 深圳市.
        await(() -> cities.getCount() == 2);
        cities.performItemClick(null, 1, 1);
        assertEquals("深圳市", App.getInstance().cityName);
        // After the city change only the two Shenzhen stations are placed.
        await(() -> stationsShown().equals("2001 2002 "));
        assertTrue(texts(a).contains("[深圳市]"));
        // The chosen city is also saved to the local areas table.
        assertEquals("深圳市", App.getInstance().daoSession.getLocalAreasInfoDao().loadAll().get(0).getName());
    }

    @Test
    public void searchFindsStationsAndPlaces() throws Exception {
        Activity a = home.get();
        a.findViewById(R.id.tv_search).performClick();
        // SearchActivity is built from the intent the search button started.
        final Activity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        EditText key = search.findViewById(R.id.et_list_key);
        // Typing the key starts the search; no submit button is pressed.
        key.setText("福田");
        await(() -> row(search, "福田会展中心充电站") != null);
        TestBackend.tap(row(search, "福田会展中心充电站"));
        assertEquals("2001", shadowOf(search).getNextStartedActivity().getStringExtra("siteId"));

        // A place name lists places; tapping one lists the stations near it.
        key.setText("深圳北");
        await(() -> row(search, "深圳北站") != null);
        TestBackend.tap(row(search, "深圳北站"));
        await(() -> row(search, "福田会展中心充电站") != null);
        // A station that does not match stays out of the list shown around the place.
        assertFalse(texts(search).contains("南山科技园充电站"));
        // Each station row shows its distance from the chosen place.
        assertTrue(texts(row(search, "福田会展中心充电站")).contains("[9.11 km]"));
    }
}
