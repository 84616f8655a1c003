/*
 * Shows one charging station's guns in a pull-to-refresh list beside an AMap map that tracks the
 * user's position, and lets the user lower or raise a gun's parking lock or book a gun. getDatas
 * posts the station id through HttpSocket. Its callbacks fill mList, hand it to the adapter, and
 * queue message 1 on handler ten seconds later, which calls getDatas again, so polling keeps going
 * while the view exists. Lock requests cancel queued polls and set stopHandler so poll answers are
 * skipped until the lock callbacks clear it and requeue the poll. Booking goes through the
 * presenter, whose results return as handler messages 2 to 4. The MapView is driven by the
 * fragment's lifecycle calls.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.constant.Constants;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.bespeak.activity.MyBespeakActivity;
import com.example.nzkjcdz.ui.bespeak.interfaces.OnBespeak;
import com.example.nzkjcdz.ui.bespeakmvp.BaseMvpFragment;
import com.example.nzkjcdz.ui.bespeakmvp.SingleInterfaceContract;
import com.example.nzkjcdz.ui.bespeakmvp.bean.BespeakQueryInfo;
import com.example.nzkjcdz.ui.bespeakmvp.presenter.SingleInterfacePresenter;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.home.bean.PersonInfo;
import com.example.nzkjcdz.ui.personal.activity.AddCarActivity;
import com.example.nzkjcdz.ui.site.activity.TerminalDetailsActivity;
import com.example.nzkjcdz.ui.site.adapter.SiteElectricAdapter;
import com.example.nzkjcdz.ui.site.bean.SiteElectricInfo;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the list's row and child click listener, the map's location source, the AMap location
 * client's listener and the presenter's view; each role is wired up in initData, initMapView or
 * startLocation.
 */
public class SiteElectricFragment extends BaseMvpFragment<SingleInterfacePresenter> implements BGAOnRVItemClickListener, BGAOnItemChildClickListener, LocationSource, AMapLocationListener, SingleInterfaceContract.View {
    @BindView(R.id.mapView)
    MapView mapView;
    /**
     * Fetched once from mapView in initMapView; the null check there keeps the map from being
     * configured twice.
     */
    private AMap aMap;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged records a fix only while this
     * is non-null.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;               //发起定位请求的实例
    private AMapLocationClientOption mLocationOption;         //定位请求的Option信息
    /**
     * Copied from Constants in initData and sent with every booking request.
     */
    private String sellerNo;
    /**
     * Read from the host activity's intent extra "siteId" and sent as stationId on every poll.
     */
    private String siteId;
    /**
     * True only while a lock request is in flight; a poll answer that arrives then is skipped, so
     * it cannot replace mList mid-request, and the lock callbacks set it back to false.
     */
    private boolean stopHandler = false;
    private SiteElectricAdapter adapter;
    /**
     * The same list instance is given to the adapter, so click positions index straight into it;
     * each successful poll clears and refills it.
     */
    private List<SiteElectricInfo.Spilelist> mList = new ArrayList<>();

    @BindView(R.id.tv_prompt)
    TextView tv_prompt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // MapView needs its onCreate forwarded with the saved state before it is used; the
        // matching onResume, onPause, onSaveInstanceState and onDestroy calls are forwarded
        // further down.
        super.initView(savedInstanceState);
        mapView.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_site_electric;
    }

    @Override
    protected void init() {

    }

    /**
     * Sets up the map, reads the station id, builds the list with its refresh and click listeners,
     * and registers the booking callback; the first poll is started separately by
     * getNetworkRequest.
     */
    @Override
    protected void initData() {
        initMapView();
        sellerNo = Constants.SELLERNO;
        // The station id comes from the host activity's intent, not from fragment arguments.
        Intent intent = getActivity().getIntent();
        siteId = intent.getStringExtra("siteId");
        adapter = new SiteElectricAdapter(recyclerView, R.layout.item_site_electric);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        recyclerView.setAdapter(adapter);
        // Only pull-down refresh is used, since one poll returns every gun of the station;
        // refreshing just reruns getDatas.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDatas();
            }
        });

        adapter.setOnRVItemClickListener(this);
        adapter.setOnItemChildClickListener(this);  //这是单个item点击事件

        /**
         *预约回调，未登录时跳转登录
         */
        adapter.OnBespeak(new OnBespeak() {
            @Override
            public void OnbespeakListener(SiteElectricInfo.Spilelist spilelist) {
                // Booking requires the presenter; with a token it books the row's pile and gun
                // number for sellerNo and the reply comes back through showArticleSuccess or
                // showArticleFail, without a token the login screen opens instead.
                if (mPresenter != null) {
                    if (App.getInstance().getToken() != null){
                        mPresenter.getData(App.getInstance().getToken(), sellerNo, spilelist.pileno, spilelist.gunno);
                    }else {
                        Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent1);
                    }
                }
            }
        });
    }

    /**
     * Starts the first poll; after that each poll's callback queues the next one through handler.
     */
    @Override
    protected void getNetworkRequest() {
        getDatas();
    }

    /**
     * Registers this fragment as the location source, so the map calls activate and deactivate to
     * start and stop the location client, and shows the locate button while hiding zoom and scale
     * controls.
     */
    private void initMapView() {
        if (aMap == null) {
            aMap = mapView.getMap();
            //设置定位监听
            aMap.setLocationSource(this);
            //设置显示定位按钮 并且可以点击
            aMap.getUiSettings().setMyLocationButtonEnabled(true);
            //隐藏缩放按钮
            aMap.getUiSettings().setZoomControlsEnabled(false);
            // 是否显示定位层并且可以触发定位,默认是flse
            aMap.setMyLocationEnabled(true);
            //定位一次，且将视角移动到地图中心点。
            aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
            aMap.getUiSettings().setScaleControlsEnabled(false);

            // Fully transparent fill and stroke with zero width hide the accuracy circle, leaving
            // only the position marker.
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
            myLocationStyle.strokeWidth(0f);// 设置圆形的边框粗细
            aMap.setMyLocationStyle(myLocationStyle);

            aMap.setMyLocationStyle(myLocationStyle.myLocationType(0));
            aMap.setMyLocationRotateAngle(180);
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();

    }


    /**
     * 读取本地json
     */
    private String InitData() {
        StringBuffer stringBuffer = new StringBuffer();
        AssetManager assets = getActivity().getAssets();
        InputStream open = null;
        try {
            open = assets.open("SiteElectricInfo.json");
            // The buffer is sized by available(); the loop keeps reading until read returns -1, so
            // any bytes past the first buffer are still appended.
            byte[] bytes = new byte[open.available()];
            int len = -1;
            while ((len = open.read(bytes)) != -1) {
                stringBuffer.append(new String(bytes, 0, len, "utf-8"));
            }
            open.close();
            return stringBuffer.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 查询桩
     */
    private void getDatas() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("stationId", siteId);
        HttpSocket socket = new HttpSocket();
        socket.setContentJson(jsonObject.toString());
        socket.setInterfaceName(RequestURL.queryStationPileDatil);
        socket.setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                Utils.out("查询桩失败", "");
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
                // The getView check stops the poll chain once the view is gone, so no further
                // requests are queued after the view is destroyed.
                if (handler != null && getView() != null) {
                    handler.sendEmptyMessageDelayed(1, 10 * 1000);
                }
            }

            @Override
            public void onPostResponse(String data) {
                Utils.out("查询桩成功", data);
                try {
                    // While a lock request runs the answer is dropped, but the finally block below
                    // still queues the next poll.
                    if (!stopHandler) {
                        SiteElectricInfo siteElectricInfo = new Gson().fromJson(data, SiteElectricInfo.class);
                        // A failReason of 0 marks success; any other value leaves mList unchanged,
                        // and it is handed to the adapter as it was.
                        if (siteElectricInfo.failReason == 0) {
                            // When spilelist is null the loop below throws, the catch block
                            // swallows it, mList and the adapter stay as they were, and the
                            // finally block still ends the refresh and requeues the poll.
                            if (siteElectricInfo.spilelist != null) {
                                mList.clear();
                            }
                            for (SiteElectricInfo.Spilelist sp : siteElectricInfo.spilelist) {
                                // Missing coordinates and a missing control distance get default
                                // strings, so the Double parsing in onItemChildClick does not fail
                                // on null; the default distance is 50.
                                sp.longitude = sp.longitude == null ? "113.408499" : sp.longitude;
                                sp.latitude = sp.latitude == null ? "23.156021" : sp.latitude;
                                sp.controlDistance = sp.controlDistance == null ? "50" : sp.controlDistance;
                            }
                            mList.addAll(siteElectricInfo.spilelist);
                        }
                        adapter.setData(mList);
                        // tv_prompt acts as the empty-state message and is shown only when no gun
                        // is listed.
                        if (mList != null && mList.size() != 0) {
                            tv_prompt.setVisibility(View.GONE);
                        } else {
                            tv_prompt.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                    if (handler != null && getView() != null) {
                        handler.sendEmptyMessageDelayed(1, 10 * 1000);
                    }
                }
            }
        }).star(socket);
    }

    /**
     * 实现RecyclerView的Item点击的接口
     *
     * @param parent
     * @param itemView
     * @param position
     */
    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        //RecyclerView的点击事件
        SiteElectricInfo.Spilelist spilelist = mList.get(position);
        // Opens the gun's detail screen with its pile id and gun number, taken from mList at the
        // tapped position.
        Intent intent = new Intent(App.getInstance(), TerminalDetailsActivity.class);
        intent.putExtra("pileid", spilelist.pileid);
        intent.putExtra("gunno", spilelist.gunno);
        startActivity(intent);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing every message with a null token stops the poll chain and drops any queued
        // booking toast before the views go away.
        handler.removeCallbacksAndMessages(null);
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Repeats the view cleanup in case onDestroy is reached without it, again clearing queued
        // messages and releasing the location client and the map.
        handler.removeCallbacksAndMessages(null);
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }


    @Override
    protected SingleInterfacePresenter createPresenter() {
        return new SingleInterfacePresenter();
    }

    private SiteElectricInfo.Spilelist spilelist;

    /**
     * 实现单个的Item 点击的接口
     *
     * @param parent
     * @param childView
     * @param position
     */
    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        // Only the lock button of a row acts here; taps on other child views do nothing.
        if (childView.getId() == R.id.tv_unlock) {
            spilelist = mList.get(position);
            String gunStatus = spilelist.gunStatus;

            // A faulty, offline or charge-locked gun cannot be lock-controlled, so the tap is
            // ignored without any message.
            if (gunStatus.equals("Problem") || gunStatus.equals("OFFLINE") || gunStatus.equals("CHARGELOCK") || gunStatus.equals("OFFLINE")) {
                //故障或者离线桩无状态
                return;
            }
            // Lock control requires a login; without a token the login screen opens and no request
            // is sent.
            if (App.getInstance().getToken() == null) {
                Intent intent = new Intent(App.getInstance(), LoginActivity.class);
                startActivity(intent);
            } else {
                // Rows without a lock do nothing; with a lock, locked-type states lead to lowering
                // and UNLOCK or DOWNFAIL lead to raising, and any other lockStatus is ignored.
                if (spilelist.ifLock) {
                    //有锁
                    String lockStatus = spilelist.lockStatus;
                    // Before lowering, the user is asked to bind a vehicle if none is on the
                    // profile; declining still goes on to the distance check.
                    if (lockStatus.equals("LOCKED") || lockStatus.equals("UPFAIL") || lockStatus.equals("LOCKEDBERIGHT") || lockStatus.equals("LOCKEDBELEFT")) {
                        //上锁和地锁
                        ArrayList<PersonInfo.VehicleDtos> vehicleDtos = App.getInstance().getPersonInfo().vehicleDtos;
                        if (vehicleDtos == null || vehicleDtos.size() == 0) {
                            //没有绑定车牌
                            DialogUtils dialogUtils = new DialogUtils();
                            dialogUtils.showDialog(getActivity(), "绑定车辆", "充电前绑定车牌号,可享受停车优惠哦！", "去绑定", "不想绑定");
                            dialogUtils.setListener(new DialogUtils.OnDialogClickListener() {
                                @Override
                                public void onSave() {
                                    //保存--》去绑定
                                    Intent intent = new Intent(App.getInstance(), AddCarActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onCancel() {
                                    //取消--->不想绑定
                                    String distance = Utils.getDistance(new LatLng(Double.valueOf(spilelist.latitude), Double.valueOf(spilelist.longitude)));
                                    double distances = Double.parseDouble(spilelist.controlDistance == null ? "0" : spilelist.controlDistance);
                                    distances = distances < 50 ? 50 : distances;
                                    double allowDistance = distances / 1000;
                                    if (Double.parseDouble(distance) < allowDistance) {
                                        //降锁
                                        toDownLock();
                                    } else {
                                        showToast("超出范围,无法解锁该车位锁!");
                                    }
                                }
                            });
                        } else {
                            // Same range rule as in the dialog path: a null controlDistance
                            // becomes "0", which is raised to 50 and gives 0.05.
                            String distance = Utils.getDistance(new LatLng(Double.valueOf(spilelist.latitude), Double.valueOf(spilelist.longitude)));
                            double distances = Double.parseDouble(spilelist.controlDistance == null ? "0" : spilelist.controlDistance);
                            distances = distances < 50 ? 50 : distances;
                            double allowDistance = distances / 1000;
                            if (Double.parseDouble(distance) < allowDistance) {
                                //调降锁
                                toDownLock();
                            } else {
                                showToast("超出范围,无法解锁该车位锁!");
                            }
                        }

                    } else if (lockStatus.equals("UNLOCK") || lockStatus.equals("DOWNFAIL")) {
                        //升锁
                        String distance = Utils.getDistance(new LatLng(Double.valueOf(spilelist.latitude), Double.valueOf(spilelist.longitude)));
                        double distances = Double.parseDouble(spilelist.controlDistance == null ? "0" : spilelist.controlDistance);
                        distances = distances < 50 ? 50 : distances;
                        double allowDistance = distances / 1000;
                        if (Double.parseDouble(distance) < allowDistance) {
                            //调升锁
                            toUpLock();
                        } else {
                            showToast("超出解锁范围,无法升起该车位锁!");
                        }
                    }
                }

            }
        }

    }

    /**
     * 降锁
     */

    private void toDownLock() {
        handler.removeCallbacksAndMessages(null);
        stopHandler = true;
        LoadUtils.showWaitProgress(getActivity(), "正在开锁,请稍等!");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("gunNo", spilelist.gunno);
        jsonObject.addProperty("gunId", spilelist.gunid);
        jsonObject.addProperty("pileId", spilelist.pileid);
        HttpSocket socket = new HttpSocket();
        socket.setContentJson(jsonObject.toString());
        socket.setInterfaceName(RequestURL.toDownLock);
        socket.setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                LoadUtils.dissmissWaitProgress();
                showToast("连接失败,请稍后再试!");
                Utils.out("开启车位锁失败", "");
                stopHandler = false;
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(1, 10 * 1000);
                }
            }

            @Override
            public void onPostResponse(String s) {
                Utils.out("开启车位锁成功", s);
                try {
                    LoadUtils.dissmissWaitProgress();
                    JSONObject jsonObject = new JSONObject(s);
                    // Maps failReason to a lockStatus for the row and redraws it; 10 only shows a
                    // timeout toast, 40102 clears the user state and shows a dialog, and any other
                    // value shows a generic toast.
                    if (jsonObject.getInt("failReason") == 0) {
                        //成功
                        if (jsonObject.getString("message").equals("开锁无车")) {
                            spilelist.lockStatus = "UNLOCK";
                        } else {
                            spilelist.lockStatus = "UNLOCKANDCAR";
                        }
                        adapter.notifyDataSetChangedWrapper();
                    } else if (jsonObject.getInt("failReason") == 10) {
                        //超时
                        showToast("开启车位锁超时,请稍后再试!");
                    } else if (jsonObject.getInt("failReason") == 110) {
                        //未知
                        spilelist.lockStatus = "problem";
                        adapter.notifyDataSetChangedWrapper();
                    } else if (jsonObject.getInt("failReason") == 105) {
                        //异常地锁
                        spilelist.lockStatus = "LOCKEDBELEFT";
                        adapter.notifyDataSetChangedWrapper();
                    } else if (jsonObject.getInt("failReason") == 104) {
                        //异常地锁
                        spilelist.lockStatus = "LOCKEDBERIGHT";
                        adapter.notifyDataSetChangedWrapper();
                    } else if (jsonObject.getInt("failReason") == 103) {
                        //调降地锁
                        spilelist.lockStatus = "DOWNFAIL";
                        adapter.notifyDataSetChangedWrapper();
                    } else if (jsonObject.getInt("failReason") == 102) {
                        //调升上锁
                        spilelist.lockStatus = "UPFAIL";
                        adapter.notifyDataSetChangedWrapper();
                    } else if (jsonObject.getInt("failReason") == 101) {
                        //状态未知
                        spilelist.lockStatus = "UNKNOWSTATE";
                        adapter.notifyDataSetChangedWrapper();
                    } else if (jsonObject.getInt("failReason") == 106) {
                        //设备离线
                        spilelist.lockStatus = "OFFLINE";
                        adapter.notifyDataSetChangedWrapper();
                    } else if (jsonObject.getInt("failReason") == 40102) {
                        UserUtils.clearUserStatus();
                        DialogUtils.show20Dialog(getActivity());
                    } else {
                        //失败其他
                        showToast("请求失败,请稍后再试!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs after every answer, including parse errors, so the lock flag is always
                    // cleared and polling resumes.
                    stopHandler = false;
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(1, 10 * 1000);
                    }
                }


            }
        }).star(socket);
    }

    /**
     * 升锁
     */
    private void toUpLock() {
        handler.removeCallbacksAndMessages(null);
        stopHandler = true;
        LoadUtils.showWaitProgress(getActivity(), "正在关闭车位锁,请稍等!");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("gunNo", spilelist.gunno);
        jsonObject.addProperty("gunId", spilelist.gunid);
        jsonObject.addProperty("pileId", spilelist.pileid);
        HttpSocket socket = new HttpSocket();
        socket.setContentJson(jsonObject.toString());
        socket.setInterfaceName(RequestURL.toUpLock);
        socket.setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                LoadUtils.dissmissWaitProgress();
                showToast("连接失败,请稍后再试!");
                Utils.out("关闭车位锁失败", "");
                stopHandler = false;
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(1, 10 * 1000);
                }
            }

            @Override
            public void onPostResponse(String s) {
                Utils.out("关闭车位锁成功", s);
                try {
                    LoadUtils.dissmissWaitProgress();
                    JSONObject jsonObject = new JSONObject(s);
                    // Success sets LOCKED; the other failReason codes map to the same lockStatus
                    // values used when lowering.
                    if (jsonObject.getInt("failReason") == 0) {
                        //成功
                        spilelist.lockStatus = "LOCKED";
                        adapter.notifyDataSetChangedWrapper();
                    } else if (jsonObject.getInt("failReason") == 10) {
                        //超时
                        showToast("关闭车位锁超时,请稍后再试!");
                    } else if (jsonObject.getInt("failReason") == 110) {
                        //未知
                        spilelist.lockStatus = "problem";
                        adapter.notifyDataSetChangedWrapper();
                    } else if (jsonObject.getInt("failReason") == 105) {
                        //异常地锁
                        spilelist.lockStatus = "LOCKEDBELEFT";
                        adapter.notifyDataSetChangedWrapper();
                    } else if (jsonObject.getInt("failReason") == 104) {
                        //异常地锁
                        spilelist.lockStatus = "LOCKEDBERIGHT";
                        adapter.notifyDataSetChangedWrapper();
                    } else if (jsonObject.getInt("failReason") == 103) {
                        //调降地锁
                        spilelist.lockStatus = "DOWNFAIL";
                        adapter.notifyDataSetChangedWrapper();
                    } else if (jsonObject.getInt("failReason") == 102) {
                        //调升上锁
                        spilelist.lockStatus = "UPFAIL";
                        adapter.notifyDataSetChangedWrapper();
                    } else if (jsonObject.getInt("failReason") == 101) {
                        //状态未知
                        spilelist.lockStatus = "UNKNOWSTATE";
                        adapter.notifyDataSetChangedWrapper();
                    } else if (jsonObject.getInt("failReason") == 106) {
                        //设备离线
                        spilelist.lockStatus = "OFFLINE";
                        adapter.notifyDataSetChangedWrapper();
                    } else if (jsonObject.getInt("failReason") == 40102) {
                        UserUtils.clearUserStatus();
                        DialogUtils.show20Dialog(getActivity());
                    } else {
                        //失败其他
                        showToast("请求失败,请稍后再试!");
                    }
                    // The adapter is notified again after every branch, including toast-only ones,
                    // before the finally block resumes polling.
                    adapter.notifyDataSetChangedWrapper();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    stopHandler = false;
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(1, 10 * 1000);
                    }
                }


            }
        }).star(socket);
    }


    /**
     * Built without a looper, so it runs on the thread that constructs the fragment; codes: 1
     * reruns the poll, 2 is a successful booking, 3 a booking the server refused, and 4 a failed
     * booking request.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    getDatas();
                    break;
                case 2:
                    BespeakQueryInfo bespeakInfo2 = (BespeakQueryInfo) msg.obj;
                    Toast.makeText(getActivity(), "预约成功了  ", Toast.LENGTH_SHORT).show();
                    // After a successful booking the user is taken to their booking list.
                    Intent intent = new Intent(App.getInstance(), MyBespeakActivity.class);
                    startActivity(intent);
                    break;
                case 3:
                    BespeakQueryInfo bespeakInfo3 = (BespeakQueryInfo) msg.obj;
                    // Shows the server's message from the booking reply, so msg.obj must be a
                    // BespeakQueryInfo for code 3.
                    Toast.makeText(getActivity(), "预约失败：" + bespeakInfo3.getMessage(), Toast.LENGTH_SHORT).show();

                    break;
                case 4:
                    // For code 4, msg.obj holds the error text passed to showArticleFail.
                    String bespeakInfo = (String) msg.obj;
                    Toast.makeText(getActivity(), bespeakInfo, Toast.LENGTH_SHORT).show();

                    break;
            }
        }
    };


    @Override
    public void showPileDatilSuccess(SiteElectricInfo spielSuccessInfo) {
    }

    @Override
    public void showPileDatilFail(String data) {
    }

    @Override
    public void onPause() {
        // The map is paused before super.onPause, the reverse order of onResume, where super runs
        // first.
        Utils.out("aMap", "onPause");
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mapView != null) {
            // Lets the map keep its state in the same bundle that onCreate gets back through
            // initView.
            mapView.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }


    }

    /**
     * Last good fix; both stay -1 until the first fix with error code 0.
     */
    private double latitude = -1, longitude = -1;
    private LatLonPoint latLonPoint;
    public NaviLatLng userLocation;

    /**
     * 定位监听
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if (mListener != null && location != null) {
            if (location != null && location.getErrorCode() == 0) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                if (latLonPoint == null) {
                    latLonPoint = new LatLonPoint(latitude, longitude);
                } else {
                    latLonPoint.setLatitude(latitude);
                    latLonPoint.setLongitude(longitude);
                }
                userLocation = new NaviLatLng(latitude, longitude);
            } else {
                String errText = "定位失败," + location.getErrorCode() + ": " + location.getErrorInfo();
            }
        }
    }


    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        startLocation();
    }

    @Override
    public void deactivate() {
        // Stops and releases the client and sets it to null, so a later activate builds a new one.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    /**
     * Builds the client only once per activate; it asks for continuous high-accuracy fixes with
     * Wi-Fi scanning, no cached results and no mock locations.
     */
    private void startLocation() {
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(App.getInstance());
            mLocationOption = new AMapLocationClientOption();
            mLocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            aMap.setMyLocationEnabled(true);
            mLocationOption.setNeedAddress(true);
            mLocationOption.setOnceLocation(false);
            mLocationOption.setLocationCacheEnable(false);
            mLocationOption.setWifiActiveScan(true);
            mLocationOption.setMockEnable(false);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationOption.setInterval(10 * 1000);
            mLocationClient.startLocation();
        }
    }


    @Override
    public void showArticleSuccess(BespeakQueryInfo bespeakInfo) {
        // Presenter results go through handler, so the toast and the activity start run on the
        // handler's thread; failReason 0 maps to code 2 and anything else to 3.
        Message message = Message.obtain();
        message.obj = bespeakInfo;
        if (bespeakInfo.getFailReason() == 0) {
            message.what = 2;
        } else {
            message.what = 3;
        }
        handler.sendMessage(message);
    }

    @Override
    public void showArticleFail(String errorMsg) {
        // A failed booking request becomes code 4, and its error text is shown as a toast.
        Message message = Message.obtain();
        message.what = 4;
        message.obj = errorMsg;
        handler.sendMessage(message);
    }


}
