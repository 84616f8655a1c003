/*
 * Lets the user pick the home-map city from a server list, a history grid or a fixed nationwide
 * entry, and all three paths end in selectCity. initData wires both lists and then calls getDatas,
 * which either fills mCities and the city list or shows the empty view with a reason. selectCity
 * moves the name to the newest history row, replaces the stored selected city, sets App.cityName,
 * posts a CityEvent and finishes.
 */
package com.example.nzkjcdz.ui.site.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.db.LocalAreasInfoDao;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.site.adapter.HistoryAdapter;
import com.example.nzkjcdz.ui.site.bean.Areas;
import com.example.nzkjcdz.ui.site.bean.CityInfo;
import com.example.nzkjcdz.ui.site.bean.LocalAreasInfo;
import com.example.nzkjcdz.ui.site.bean.SelectedCityInfo;
import com.example.nzkjcdz.ui.site.event.CityEvent;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择城市：全国、历史选择、城市列表（cityList）
 */
public class CityPickerActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.ll_empty)
    RelativeLayout mViewEmpty;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;

    /**
     * Starts empty and is replaced only by a successful response; list positions index it directly
     * because the adapter is built from it in the same order.
     */
    private ArrayList<Areas> mCities = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_picker;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    protected void initData() {
        mTitleBar.setTitle("选择城市");
        mTitleBar.setBackOnClick(this);
        mTitleBar.setBackVisibility(View.VISIBLE);

        //历史选择
        final HistoryAdapter historyAdapter = new HistoryAdapter(this);
        GridView gv_history = (GridView) findViewById(R.id.gv_history);
        gv_history.setAdapter(historyAdapter);
        gv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A history entry stores only a name, so this Areas starts with null x and y and
                // takes the coordinates of the matching server city once the list has loaded.
                // Without a match, or before the response arrives, the coordinates stay null. With
                // duplicate names the last match wins.
                Areas areas = new Areas();
                areas.name = historyAdapter.getItem(position).getName();
                for (Areas city : mCities) {
                    if (city.name.equals(areas.name)) {
                        areas = city;
                    }
                }
                selectCity(areas);
            }
        });

        ListView lv_city = (ListView) findViewById(R.id.lv_city);
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectCity(mCities.get(position));
            }
        });
        getDatas();
    }

    /**
     * 请求城市列表
     */
    private void getDatas() {
        // The dialog is dismissed in both callbacks before any parsing, so a parse failure still
        // clears it.
        LoadUtils.showWaitProgress(this, "");
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.cityList)
                .setContentJson("")
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showEmpty("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String response) {
                        Utils.out("城市列表", response);
                        LoadUtils.dissmissWaitProgress();
                        try {
                            CityInfo info = new Gson().fromJson(response, CityInfo.class);
                            // Success needs failReason 0 and a non-empty maplist; a null or empty
                            // list is shown as no cities.
                            if (info.failReason == 0 && info.maplist != null && info.maplist.size() > 0) {
                                mCities = info.maplist;
                                ArrayList<String> names = new ArrayList<>();
                                for (Areas areas : mCities) {
                                    names.add(areas.name);
                                }
                                ListView lv_city = (ListView) findViewById(R.id.lv_city);
                                // Only names are shown, in mCities order, which keeps the click
                                // listener's position valid as an index into mCities.
                                lv_city.setAdapter(new ArrayAdapter<>(CityPickerActivity.this, R.layout.cp_item_hot_city_gridview, R.id.tv_hot_city_name, names));
                                mViewEmpty.setVisibility(View.GONE);
                            } else {
                                showEmpty("暂无城市");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showEmpty("请求失败,请稍后再试!");
                        }
                    }
                }).star(httpSocket);
    }

    private void showEmpty(String prompt) {
        tv_prompt.setText(prompt);
        mViewEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * 选中城市：记入历史，保存为当前城市，通知地图重新加载
     */
    private void selectCity(Areas areas) {
        LocalAreasInfoDao historyDao = App.getInstance().daoSession.getLocalAreasInfoDao();
        // Deleting rows with the same name before inserting keeps each name in history once, with
        // the newest pick holding the highest id.
        historyDao.queryBuilder().where(LocalAreasInfoDao.Properties.Name.eq(areas.name)).buildDelete().executeDeleteWithoutDetachingEntities();
        historyDao.insert(new LocalAreasInfo(null, areas.name));
        // Clearing the table first means it holds just the latest pick, flagged as home.
        App.getInstance().daoSession.getSelectedCityInfoDao().deleteAll();
        App.getInstance().daoSession.getSelectedCityInfoDao().insert(new SelectedCityInfo(null, areas.name, areas.x, areas.y, true));
        App.getInstance().cityName = areas.name;
        EventBus.getDefault().post(new CityEvent(areas));
        finish();
    }

    @Override
    @OnClick(R.id.tv_city)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_city:
                //全国
                Areas areas = new Areas();
                // The nationwide entry has no coordinates, so x and y stay null in the saved row
                // and in the posted event.
                areas.name = "全国";
                selectCity(areas);
                break;
        }
    }
}
