/*
 * Main screen with five bottom tabs. initData creates one fragment per tab button id, adds them
 * all hidden in one transaction and then shows the home tab. Each tab click goes through showTab,
 * which hides the current fragment and shows the chosen one, so fragments keep their state across
 * switches. The nested charge tab embeds the map fragment and keeps the shared location in App up
 * to date. It talks to the map and search screens only through EventBus events: it posts loaded
 * stations and place suggestions and listens for city and search events.
 */
package com.example.nzkjcdz.ui.home.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.community.fragment.CommunityFragment;
import com.example.nzkjcdz.ui.home.fragment.HomeFragment;
import com.example.nzkjcdz.ui.msg.activity.MessageActivity;
import com.example.nzkjcdz.ui.personal.fragment.MyFragment;
import com.example.nzkjcdz.ui.scan.activity.ScanActivity;
import com.example.nzkjcdz.ui.service.fragment.ServiceFragment;
import com.example.nzkjcdz.ui.site.activity.CityPickerActivity;
import com.example.nzkjcdz.ui.site.activity.SearchActivity;
import com.example.nzkjcdz.ui.site.bean.AllSiteInfo;
import com.example.nzkjcdz.ui.site.event.CityEvent;
import com.example.nzkjcdz.ui.site.event.PoiItemEvent;
import com.example.nzkjcdz.ui.site.event.ScreenEvent;
import com.example.nzkjcdz.ui.site.event.SearchEvent;
import com.example.nzkjcdz.ui.site.fragment.AMapFragment1;
import com.example.nzkjcdz.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面：底部标签栏，每个标签页的 Fragment 只添加一次，切换时显示或隐藏。
 */
public class HomeActivity extends BaseActivity {
    /**
     * 标签按钮 id -> 标签页
     */
    private final SparseArray<Fragment> tabs = new SparseArray<>();
    /**
     * Button id of the visible tab. It is 0 until the first showTab, and no resource id equals 0,
     * so nothing is hidden then.
     */
    private int currentTab;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    protected void initData() {
        tabs.put(R.id.tab_home, new HomeFragment());
        tabs.put(R.id.tab_charge, new ChargeTabFragment());
        tabs.put(R.id.tab_community, new CommunityFragment());
        tabs.put(R.id.tab_service, new ServiceFragment());
        tabs.put(R.id.tab_my, new MyFragment());

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            // Each fragment is added and hidden at once, so none is visible before showTab picks
            // one; the same loop makes this activity the click listener of every tab button.
            transaction.add(R.id.home_content, tabs.valueAt(i)).hide(tabs.valueAt(i));
            findViewById(tabs.keyAt(i)).setOnClickListener(this);
        }
        // commitNow runs synchronously, so the fragments are attached before showTab hides and
        // shows them.
        transaction.commitNow();
        showTab(R.id.tab_home);
    }

    /**
     * 显示一个标签页，隐藏当前的
     */
    public void showTab(int tabId) {
        Fragment fragment = tabs.get(tabId);
        // Unknown ids are ignored, and so is a click on the tab already shown; for example,
        // tapping home twice does nothing the second time.
        if (fragment == null || tabId == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment current = tabs.get(currentTab);
        if (current != null) {
            transaction.hide(current);
            // The old button is deselected and the new one selected, so the selected state moves
            // with the visible tab.
            findViewById(currentTab).setSelected(false);
        }
        transaction.show(fragment).commitNow();
        findViewById(tabId).setSelected(true);
        currentTab = tabId;
    }

    @Override
    public void onClick(View v) {
        showTab(v.getId());
    }

    /**
     * 充电标签页：顶部栏（城市、搜索、扫码、消息）；地图放在栏下的 charge_map。
     * 按所选城市加载站点交给地图，定位用户位置，回答搜索页的地点查询
     */
    public static class ChargeTabFragment extends BaseFragment implements AMapLocationListener {
        private TextView tv_city;
        private AMapLocationClient mLocationClient;

        @Override
        protected int getLayoutResource() {
            return R.layout.fragment_home_charge;
        }

        /**
         * Registers with EventBus first, so city and search events are received from now on;
         * onDestroy unregisters.
         */
        @Override
        protected void initData() {
            EventBus.getDefault().register(this);
            rootView.findViewById(R.id.tv_scan).setOnClickListener(this);
            rootView.findViewById(R.id.tv_search).setOnClickListener(this);
            rootView.findViewById(R.id.tv_msg).setOnClickListener(this);
            tv_city = (TextView) rootView.findViewById(R.id.tv_city);
            tv_city.setOnClickListener(this);
            tv_city.setText(App.getInstance().cityName);
            getChildFragmentManager().beginTransaction().add(R.id.charge_map, new AMapFragment1()).commitNow();
            startLocation();
        }

        /**
         * Hook from BaseFragment. It loads stations for the current city, the same request that
         * runs again when the city changes and on the first location fix.
         */
        @Override
        protected void getNetworkRequest() {
            getDatas();
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_scan:
                    startActivity(new Intent(getActivity(), ScanActivity.class));
                    break;
                case R.id.tv_city:
                    startActivity(new Intent(getActivity(), CityPickerActivity.class));
                    break;
                case R.id.tv_search:
                    startActivity(new Intent(getActivity(), SearchActivity.class));
                    break;
                case R.id.tv_msg:
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                    break;
            }
        }

        /**
         * 请求所选城市的站点，交给地图
         */
        private void getDatas() {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("globalsearchenum", "");
            // "全国" names no single city, so the query sends "中国" instead; any other picked city
            // name is sent as it is.
            jsonObject.addProperty("position", App.getInstance().cityName.equals("全国") ? "中国" : App.getInstance().cityName);
            NaviLatLng where = App.getInstance().whereLocation;
            // Before the first fix whereLocation is null and both coordinates are sent as empty
            // strings; once a position is known they go as decimal text.
            jsonObject.addProperty("longitude", where == null ? "" : String.valueOf(where.getLongitude()));
            jsonObject.addProperty("latitude", where == null ? "" : String.valueOf(where.getLatitude()));
            HttpSocket httpSocket = new HttpSocket();
            httpSocket.setInterfaceName(RequestURL.isBoss ? RequestURL.queryAllGlobalSearch : RequestURL.queryGlobalSearch)
                    .setContentJson(jsonObject.toString())
                    .setPostCallback(new HttpSocket.SocketPostCallback() {
                        @Override
                        public void onPostFailure() {
                            showToast("连接失败,请稍后再试!");
                        }

                        @Override
                        public void onPostResponse(String response) {
                            Utils.out("站点列表", response);
                            try {
                                AllSiteInfo info = new Gson().fromJson(response, AllSiteInfo.class);
                                // Stations are posted only when failReason is "0". A parse error
                                // or a null failReason throws and is caught below, so nothing is
                                // posted.
                                if (info.failReason.equals("0")) {
                                    EventBus.getDefault().post(new ScreenEvent(info.stations));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).star(httpSocket);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onCityEvent(CityEvent event) {
            // The picked city is read back from App, so whoever posts CityEvent must store it in
            // cityName first.
            tv_city.setText(App.getInstance().cityName);
            getDatas();
        }

        /**
         * 搜索页的地点查询：只回答有坐标的地点
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onSearchEvent(SearchEvent event) {
            Inputtips inputtips = new Inputtips(getActivity(), new InputtipsQuery(event.getKeyword(), App.getInstance().cityName));
            inputtips.setInputtipsListener(new Inputtips.InputtipsListener() {
                @Override
                public void onGetInputtips(List<Tip> tips, int rCode) {
                    ArrayList<Tip> poiList = new ArrayList<>();
                    if (tips != null) {
                        for (Tip tip : tips) {
                            // Tips without a point are dropped, so every posted item has
                            // coordinates.
                            if (tip.getPoint() != null) {
                                poiList.add(tip);
                            }
                        }
                    }
                    // Posted even when the query failed or found nothing, as an empty list, so the
                    // search page still gets a reply.
                    EventBus.getDefault().post(new PoiItemEvent(poiList));
                }
            });
            inputtips.requestInputtipsAsyn();
        }

        private void startLocation() {
            mLocationClient = new AMapLocationClient(App.getInstance());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Fixes repeat every 10000 ms, that is every 10 seconds, until onDestroy stops the
            // client.
            option.setInterval(10000);
            mLocationClient.setLocationOption(option);
            mLocationClient.setLocationListener(this);
            mLocationClient.startLocation();
        }

        @Override
        public void onLocationChanged(AMapLocation location) {
            // A null fix or one with a nonzero error code is ignored and leaves the last position
            // in place.
            if (location != null && location.getErrorCode() == 0) {
                // first is true only for the first fix of the process, because whereLocation stays
                // set in App afterwards; later fixes just refresh the coordinates.
                boolean first = App.getInstance().whereLocation == null;
                App.getInstance().whereLocation = new NaviLatLng(location.getLatitude(), location.getLongitude());
                App.getInstance().userLocation = App.getInstance().whereLocation;
                if (first) {
                    // 有了位置后重新请求，站点带上距离
                    getDatas();
                }
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Unregistering and stopping the client here pair with initData; without them, events
            // and fixes would still reach a destroyed fragment.
            EventBus.getDefault().unregister(this);
            mLocationClient.onDestroy();
        }
    }
}
