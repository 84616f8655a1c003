/*
 * Lists the charging stations that lie within 10 km of an address the user searched for, and
 * routes a tapped row to the station detail screen or a navigation choice sheet. initData reads
 * the SearchInfo argument, wires the adapter and fires one station query. The response callback
 * computes each station's distance to the searched point and fills the shared list. The row and
 * child click handlers then read that same list by position. Several actions run after a delay
 * through mHandler and first check that the fragment still has an activity.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.site.activity.GPSNaviActivity;
import com.example.nzkjcdz.ui.site.activity.SiteDetailActivity;
import com.example.nzkjcdz.ui.site.adapter.SiteListAdapter;
import com.example.nzkjcdz.ui.site.bean.AllSiteInfo;
import com.example.nzkjcdz.ui.site.bean.SearchInfo;
import com.example.nzkjcdz.ui.site.bean.SiteInfo;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.LogUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 输入地址搜索-附近列表
 */
public class SearchListFragment extends BaseFragment implements BGAOnRVItemClickListener, BGAOnItemChildClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;
    private SiteListAdapter mAdapter;
    /**
     * Holds only stations within 10 km of the searched point, in response order; it is cleared and
     * refilled on each successful response, and click positions index into it.
     */
    private ArrayList<SiteInfo> list = new ArrayList<>();
    /**
     * Set from the "SearchInfo" argument in initData; its x and y are used as latitude and
     * longitude of the searched point.
     */
    private SearchInfo searchInfo;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_search_list;
    }

    @Override
    protected void initData() {

        titleBar.setBackOnClick(this);
        titleBar.setBackVisibility(View.VISIBLE);
        // The fragment must be created with a "SearchInfo" serializable argument; without it the
        // title line below fails on a null searchInfo.
        searchInfo = (SearchInfo) getArguments().getSerializable("SearchInfo");
        titleBar.setTitle(searchInfo.name+"　"+"附近站点");
        // The adapter and its listeners are set up before getDatas so the asynchronous response
        // always finds mAdapter ready for setData.
        mAdapter = new SiteListAdapter(getActivity(),recyclerView, R.layout.item_site_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnRVItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        getDatas();
    }

    private void getDatas() {
        /**
         * 查询站点列表
         */
        String orderNumForm = "";
        JsonObject jsonObject = new JsonObject();
        // Sends an empty search key, so the query is scoped only by the position field below.
        jsonObject.addProperty("globalsearchenum", orderNumForm);
        // When the app city is "全国", the request asks for "中国" instead; otherwise it sends the
        // city name as is.
        if (App.getInstance().cityName.equals("全国")) {
            jsonObject.addProperty("position", "中国");
        } else {
            jsonObject.addProperty("position", App.getInstance().cityName);
        }
        jsonObject.addProperty("longitude", "");
        jsonObject.addProperty("latitude", "");

        // RequestURL.isBoss picks which of the two search interfaces is called; the request body
        // is the same for both.
        String url = RequestURL.isBoss ? RequestURL.queryAllGlobalSearch : RequestURL.queryGlobalSearch;
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(url)
                .setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                try {
                    LoadUtils.dissmissWaitProgress();
                    showToast("连接失败,请稍后再试！");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onPostResponse(String data) {
                Utils.out("站点列表" , data);
                try {
                    LoadUtils.dissmissWaitProgress();
                    LogUtils.logjson(data);
                    // A null payload does nothing, so the previous list and prompt state stay as
                    // they were.
                    if (data != null) {
                        Gson GSON = new Gson();
                        AllSiteInfo dataInfo = GSON.fromJson(data, AllSiteInfo.class);
                        // A failReason of "0" is treated as success; any other value only shows a
                        // toast and leaves the list untouched.
                        if (dataInfo.failReason.equals("0")) {
                            list.clear();
                            for (SiteInfo siteInfo : dataInfo.stations) {
                                // Missing coordinates fall back to "0", so such a station is
                                // measured from latitude 0, longitude 0 and is normally farther
                                // than 10 km. A non-numeric string makes Double.valueOf throw,
                                // which lands in the catch below and skips the adapter update.
                                String regPhoneCode = siteInfo.y == null ? "0" : siteInfo.y;
                                String idNumber = siteInfo.x == null ? "0" : siteInfo.x;
                                LatLng latLng1 = new LatLng(Double.valueOf(idNumber), Double.valueOf(regPhoneCode));//站点位置
                                double x = searchInfo.x;
                                double y = searchInfo.y;
                                LatLng latLng2 = new LatLng(x, y);//搜索地址
                                // calculateLineDistance returns metres; dividing by 10 and then
                                // rounding and dividing by 100 gives kilometres rounded to two
                                // decimals. For 12345 m: 1234.5, rounded to 1235, then 12.35 km.
                                float dicS = AMapUtils.calculateLineDistance(latLng1, latLng2) / 10;
                                float result = Math.round(dicS) / 100f;
                                // The distance string is always written with two decimals, so 3.5
                                // km is stored as "3.50".
                                DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
                                String filesize = df.format(result);//返回的是String类型的
                                siteInfo.distance = filesize;
                                Utils.out("搜索地址离站点的距离", "" +filesize);
                                // Only stations at 10.00 km or less are kept; the distance is
                                // still set on every station, including those dropped.
                                if(result<=10){
                                    list.add(siteInfo);
                                }
                            }
                            mAdapter.setData(list);
                            // An empty result hides the list and shows the tv_prompt view, so the
                            // user sees a message instead of a blank screen.
                            if(list.size()>0){
                                recyclerView.setVisibility(View.VISIBLE);
                                tv_prompt.setVisibility(View.GONE);
                            }else {
                                recyclerView.setVisibility(View.GONE);
                                tv_prompt.setVisibility(View.VISIBLE);
                            }
                        } else {
                            showToast("获取数据失败,请稍后再试!");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadUtils.dissmissWaitProgress();
                }
            }
        }).star(httpSocket);
    }

    @Override
    public void onClick(View view) {
        // Only the back icon is handled here; titleBar.setBackOnClick(this) routes its click to
        // this method.
        if (view.getId() == R.id.iv_back) {
            finishFragment();
        }
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        try {
            // The row position is used against list, which is the same ordering handed to the
            // adapter in setData.
            SiteInfo siteInfo = list.get(position);
            if (siteInfo != null) {
                // 0 全天
                if (Utils.isAllTimeOpen(siteInfo).tag == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("siteId", String.valueOf(siteInfo.id));
                    bundle.putString("name", siteInfo.name);
                    bundle.putBoolean("izHaveVendingMachine", siteInfo.izHaveVendingMachine);
                    Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
                // 1 升级 不可用
                else if (Utils.isAllTimeOpen(siteInfo).tag == 1) {
                    // Tag 1 warns the user, then opens the detail after 500 ms with an extra "tag"
                    // of "1" that the other branches do not send.
                    showLongToast("站点升级中，请选择其他站点");
                    mHandler = new android.os.Handler();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The delayed task may run after the fragment has left its activity;
                            // returning early avoids starting an activity from a null context.
                            if (getActivity() == null) {
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("siteId", String.valueOf(siteInfo.id));
                            bundle.putString("name", siteInfo.name);
                            bundle.putString("tag", String.valueOf(1));
                            bundle.putBoolean("izHaveVendingMachine", siteInfo.izHaveVendingMachine);
                            Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        }
                    }, 500L);
                }
                // 2 不在运营时间 不可用
                else if (Utils.isAllTimeOpen(siteInfo).tag == 2) {
                    mHandler = new android.os.Handler();
                    // Tag 2 shows the allowed operating time and waits 3000 ms, long enough for
                    // the long toast to be read before the detail screen opens.
                    showLongToast("未在站点运营时间，运营时间为" + Utils.isAllTimeOpen(siteInfo).allopentime);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null) {
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("siteId", String.valueOf(siteInfo.id));
                            bundle.putString("name", siteInfo.name);
                            bundle.putBoolean("izHaveVendingMachine", siteInfo.izHaveVendingMachine);
                            Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        }
                    }, 3000L);
                }
                // 3  其他 可用
                else if (Utils.isAllTimeOpen(siteInfo).tag == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putString("siteId", String.valueOf(siteInfo.id));
                    bundle.putString("name", siteInfo.name);
                    bundle.putBoolean("izHaveVendingMachine", siteInfo.izHaveVendingMachine);
                    Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        switch (childView.getId()) {
            // Only the navigation button inside a row reacts; other child views fall through to
            // the empty default.
            case R.id.tv_item_list_nav:
                judgeCaution(list.get(position));

                break;
            default:
                break;
        }
    }

    /**
     * A stationRunType of "4" first shows a payment notice for 2000 ms before the navigation
     * sheet; any other value, including null, goes straight to the sheet.
     */
    private void judgeCaution(final SiteInfo data) {
        if (null != data.stationRunType && data.stationRunType.equals("4")) {
            final DialogUtils dialogUtils = new DialogUtils();
            dialogUtils.showDialogToast(getActivity(), "温馨提示", "仅支持捷电通支付充电", "").show();
            mHandler = new android.os.Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The notice is closed before the activity check, so it is dismissed even when
                    // the sheet can no longer be shown.
                    closedialog(dialogUtils);
                    if (getActivity() == null) {
                        return;
                    }
                    showCaution(data);
                }
            }, 2000);
        } else {
            showCaution(data);
        }
    }

    /**
     * Builds a bottom popup offering in-app navigation plus up to three external map apps; each
     * external row is shown only when its app is available, and every action dismisses the popup.
     */
    private void showCaution(final SiteInfo data) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.map_navagation_sheet, null);
        Button daohan_btn = (Button) view.findViewById(R.id.daohan_btn);
        Button baidu_btn = (Button) view.findViewById(R.id.baidu_btn);
        Button gaode_btn = (Button) view.findViewById(R.id.gaode_btn);
        Button tencent_btn = (Button) view.findViewById(R.id.tencent_btn);
        Button cancel_btn = (Button) view.findViewById(R.id.cancel_btn2);
        LinearLayout linearLayout1 = (LinearLayout) view.findViewById(R.id.Lin_baidu);
        LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.Lin_gaode);
        LinearLayout linearLayout3 = (LinearLayout) view.findViewById(R.id.Lin_tencent);
        final PopupWindow mBottomSheetPop = new PopupWindow(view);
        mBottomSheetPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mBottomSheetPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetPop.setContentView(view);
        //设置背景颜色
        mBottomSheetPop.setBackgroundDrawable(new ColorDrawable(0));

        //设置可以点击
        mBottomSheetPop.setOutsideTouchable(true);

        //设置可以获取焦点
        mBottomSheetPop.setFocusable(true);
        mBottomSheetPop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        daohan_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts from the app's last known location; if it is null the getLatitude call
                // throws inside the try and the user gets the empty-location toast instead.
                NaviLatLng endPoint = App.getInstance().whereLocation;
                try {
                    Intent mainapp = new Intent(App.getInstance(), GPSNaviActivity.class);
                    mainapp.putExtra("startLa", endPoint.getLatitude());
                    mainapp.putExtra("startLo", endPoint.getLongitude());
                    // Station x is passed as the destination latitude and y as the longitude, the
                    // same pairing used for the distance calculation.
                    mainapp.putExtra("endLa", Double.valueOf(data.x));
                    mainapp.putExtra("endLo", Double.valueOf(data.y));
                    startActivity(mainapp);
                    LogUtils.loge("经纬度,  我的实时 " + App.getInstance().whereLocation + "    示例园区：     " + endPoint + "  y:" + Double.valueOf(data.y) + "  x:" + Double.valueOf(data.x));
                } catch (Exception e) {
                    showToast("当前位置的数据为空，请稍后再试...");
                    e.printStackTrace();
                }
                // Runs after the try block, so the popup closes whether or not navigation could
                // start.
                mBottomSheetPop.dismiss();
            }
        });
        // The row and its listener are set up only when that package is installed; otherwise the
        // row is hidden and its button never gets a listener.
        if (Utils.isPackageInstalled(getActivity(), "com.baidu.BaiduMap")) {
            linearLayout1.setVisibility(View.VISIBLE);
            baidu_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Station coordinates are converted with Utils.gaoDeToBaidu before being
                    // placed in the intent URI as latitude then longitude.
                    double[] doubles = Utils.gaoDeToBaidu(Double.valueOf(data.x), Double.valueOf(data.y));
                    try {
                        Intent baiduintent = Intent.getIntent("intent://map/direction?destination=latlng:"
                                + doubles[0] + "," + doubles[1]+"|name:"+data.getName() +
                                " &mode=driving&&src=appname#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        startActivity(baiduintent);
                    } catch (URISyntaxException e) {
                        Log.e("intent", e.getMessage());
                    }
                    mBottomSheetPop.dismiss();
                }
            });
        } else {
            linearLayout1.setVisibility(View.GONE);
        }
        if (Utils.isPackageInstalled(getActivity(), "com.autonavi.minimap")) {
            linearLayout2.setVisibility(View.VISIBLE);
            gaode_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.gaoDeToBaidu(Double.valueOf(data.x), Double.valueOf(data.y));
                    Intent i = new Intent();
                    i.setAction("android.intent.action.VIEW");
                    i.addCategory("android.intent.category.DEFAULT");
                    // This intent uses the station's raw x and y as lat and lon, without the
                    // conversion used for the other app.
                    i.setData(Uri.parse("androidamap://navi?sourceApplication=" + "appname" + "&poiname="
                            + "sitepoi" + "&lat=" + Double.valueOf(data.x) + "&lon=" + Double.valueOf(data.y) + "&dev=" + 0 + "&style=" + 2));
                    startActivity(i);
                    mBottomSheetPop.dismiss();
                }
            });
        } else {
            linearLayout2.setVisibility(View.GONE);
        }
        // The intent is built before the visibility check so resolveActivity can tell whether any
        // installed app handles the qqmap scheme; the same instance is then started on click.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=" + data.getName() + "&tocoord=" +
                Double.valueOf(data.x) + "," + Double.valueOf(data.y)));
        if (intent.resolveActivity(App.getContext().getPackageManager()) != null) {
            linearLayout3.setVisibility(View.VISIBLE);
            tencent_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(intent);
                    mBottomSheetPop.dismiss();
                }
            });
        } else {
            linearLayout3.setVisibility(View.GONE);
        }

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomSheetPop != null)
                    mBottomSheetPop.dismiss();
            }
        });
    }

    /**
     * Null-safe helper so the delayed task can close the notice without checking the reference
     * itself.
     */
    private void closedialog(DialogUtils dialogUtils2) {
        if (dialogUtils2 != null) {
            dialogUtils2.dialogdismiss();
        }
    }
}
