/*
 * Shows the charging piles of one site as a refreshable list below a map, and lets the user book a
 * gun, open its details, or raise and lower its parking lock. The list comes from the presenter's
 * getDatas(siteId). Each result arrives in showPileDatilSuccess or showPileDatilFail, and both
 * schedule the next query through handler message 1 ten seconds later, so the list keeps polling
 * while the view exists. Lock taps record the tapped item in spilelist, check login, vehicle
 * binding and distance, then post to the lock endpoints; stopHandler keeps polled results from
 * overwriting the list while that request runs. Booking results come back from the presenter and
 * are posted to the handler as messages 2 to 4.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.content.Intent;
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
import com.amap.api.maps.UiSettings;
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
import com.example.nzkjcdz.utils.LogUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 站点的充电桩列表界面
 */
public class SiteElectricFragment123 extends BaseMvpFragment<SingleInterfacePresenter> implements BGAOnRVItemClickListener, BGAOnItemChildClickListener, LocationSource, AMapLocationListener, SingleInterfaceContract.View {

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    private SiteElectricAdapter adapter;
    //高德地图
    private AMap aMap;
    /**
     * True only while a lock request is in flight. showPileDatilSuccess then skips replacing
     * mList, so a polled result cannot overwrite the lockStatus the lock callback is about to set.
     * Both lock callbacks reset it to false.
     */
    private boolean stopHandler = false;
    private OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Backing list for the adapter; click positions index into it. It is refilled in place by
     * showPileDatilSuccess and is never replaced, so it is never null.
     */
    private List<SiteElectricInfo.Spilelist> mList = new ArrayList<>();
    /**
     * siteId is read from the hosting activity's intent and sent unchanged with every list query.
     * sellerNo is only used in booking requests.
     */
    private String siteId, sellerNo;

    @Override
    protected SingleInterfacePresenter createPresenter() {
        return new SingleInterfacePresenter();
    }

    @Override
    protected void init() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_site_electric;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The MapView must receive onCreate with the saved state before initMapView calls getMap
        // in initData.
        mapView.onCreate(savedInstanceState);//此方法必须重写
    }

    @Override
    protected void initData() {
        initMapView();

        sellerNo = Constants.SELLERNO;
        // If the intent has no "siteId" extra this stays null and is passed to the presenter as
        // null.
        siteId = getActivity().getIntent().getStringExtra("siteId");   // 站点ID

        adapter = new SiteElectricAdapter(recyclerView, R.layout.item_site_electric);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        recyclerView.setAdapter(adapter);

        //下拉刷新,直接禁止上拉加载
        mRefreshLayout.setEnableLoadMore(false);
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh runs the same query as the first load. The refresh indicator is
                // closed by showPileDatilSuccess or showPileDatilFail, not here.
                mPresenter.getDatas(siteId);
            }
        });

        /**RecyclerView Item点击监听*/
        adapter.setOnRVItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // Booking: with a token, the request carries the token, sellerNo and the item's pile and
        // gun numbers, and the result returns through showArticleSuccess or showArticleFail.
        // Without a token the login screen opens instead. If the presenter is null, nothing
        // happens.
        adapter.OnBespeak(new OnBespeak() {
            @Override
            public void OnbespeakListener(SiteElectricInfo.Spilelist data) {
                if (mPresenter != null) {
                    if (App.getInstance().getToken() != null) {  // 用户已登录
                        mPresenter.getData(App.getInstance().getToken(), sellerNo,data.pileno,data.gunno);
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    protected void getNetworkRequest() {
        // First list request. Its result starts the ten-second polling cycle.
        mPresenter.getDatas(siteId);
    }

    /**
     * RecyclerView模块Item点击回调事件
     *
     * @param parent   即RecyclerView
     * @param itemView 所点击的条目控件
     * @param position position为条目的索引
     */
    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // Position is taken from mList, which is the same list handed to adapter.setData, so
        // indexes line up with the rows shown.
        SiteElectricInfo.Spilelist dataBean = mList.get(position);
        Intent intent = new Intent(App.getInstance(), TerminalDetailsActivity.class);
        intent.putExtra("pileid", dataBean.pileid);
        intent.putExtra("gunno", dataBean.gunno);
        startActivity(intent);
    }

    /*
     * 开锁/关锁Item点击回调事件
     *
     * @param parent   即RecyclerView
     * @param childView 所点击的条目控件
     * @param position position为条目的索引
     */
    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        switch (childView.getId()) {
            // Only the lock button is handled. Other child views fall through with no action.
            case R.id.tv_unlock:  // 开锁/关锁
                spilelist = mList.get(position);
                // gunStatus is expected non-null because equals is called on it. Guns in the
                // listed statuses are ignored silently.
                String gunStatus = spilelist.gunStatus;
                //桩体故障、离线或充电锁定时不处理
                if (gunStatus.equals("Problem") || gunStatus.equals("OFFLINE") ||
                        gunStatus.equals("CHARGELOCK") || gunStatus.equals("OFFLINE")) {
                    return;
                }
                // A null token means no login. The user is sent to login and the tap ends here.
                if (App.getInstance().getToken() == null) {  // 用户没有登录
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                    return;
                }
                // Items without a parking lock do nothing. The branches below group lockStatus
                // values: LOCKED, UPFAIL, LOCKEDBERIGHT and LOCKEDBELEFT lead to lowering, UNLOCK
                // and DOWNFAIL lead to raising, and any other status does nothing.
                if (spilelist.ifLock) {  //支持车位锁

                    String lockStatus = spilelist.lockStatus;
                    //已锁定,升锁失败,右偏锁定,左偏锁定,直接降锁
                    if (lockStatus.equals("LOCKED") || lockStatus.equals("UPFAIL")
                            || lockStatus.equals("LOCKEDBERIGHT") || lockStatus.equals("LOCKEDBELEFT")) {

                        //未绑定车辆时提示绑定
                        ArrayList<PersonInfo.VehicleDtos> vehicleDtos = App.getInstance().getPersonInfo().vehicleDtos;
                        // With no bound vehicle a dialog asks the user to bind one. "去绑定" opens
                        // AddCarActivity without unlocking, and "不想绑定" runs the same distance
                        // check and unlock as the bound-vehicle branch.
                        if (vehicleDtos == null || vehicleDtos.size()==0) {
                            DialogUtils utils = new DialogUtils();
                            utils.showDialog(getActivity(), "绑定车辆", "充电前绑定车牌号,可享受停车优惠哦！", "去绑定", "不想绑定");
                            utils.setListener(new DialogUtils.OnDialogClickListener() {
                                @Override
                                public void onSave() {
                                    //跳转到添加车辆
                                    Intent intent = new Intent(App.getInstance(), AddCarActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onCancel() {
                                    //不绑车，直接解锁
                                    String distance = Utils.getDistance(new LatLng(Double.valueOf(spilelist.latitude), Double.valueOf(spilelist.longitude)));
                                    // The lock may only be lowered inside the control distance.
                                    // That value is floored at 50 and divided by 1000 before it is
                                    // compared with the parsed result of Utils.getDistance, so the
                                    // two must be on that scale.
                                    String controlDistance;

                                    //控制距离如果为空，默认为50
                                    controlDistance = spilelist.controlDistance == null ? "0" : spilelist.controlDistance;
                                    // Throws NumberFormatException for a non-numeric
                                    // controlDistance, latitude or longitude. Nothing here catches
                                    // it.
                                    double dControlDistance = Double.parseDouble(controlDistance);
                                    // Example: "80" becomes 80 and then 0.08, so a distance of
                                    // "0.05" lowers the lock. "30" and null both become 50 and
                                    // then 0.05, so a distance of "0.05" is rejected because the
                                    // test is strictly less-than.
                                    dControlDistance = dControlDistance < 50 ? 50.0 : dControlDistance;
                                    dControlDistance = dControlDistance / 1000;
                                    if (Double.parseDouble(distance) < dControlDistance) {
                                        toDownLock();
                                    } else {
                                        showToast("超出范围,无法解锁该车位锁!");
                                    }
                                }
                            });
                        } else {
                            //有车辆，直接开始开锁。
                            String distance = Utils.getDistance(new LatLng(Double.valueOf(spilelist.latitude), Double.valueOf(spilelist.longitude)));
                            // Same distance rule as the dialog's cancel path, run directly when
                            // the user already has a vehicle bound.
                            String controlDistance;

                            //控制距离如果为空，默认为50
                            controlDistance = spilelist.controlDistance == null ? "0" : spilelist.controlDistance;
                            double dControlDistance = Double.parseDouble(controlDistance);
                            dControlDistance = dControlDistance < 50 ? 50.0 : dControlDistance;
                            dControlDistance = dControlDistance / 1000;
                            if (Double.parseDouble(distance) < dControlDistance) {
                                toDownLock();
                            } else {
                                showToast("超出范围,无法解锁该车位锁!");
                            }
                        }
                        //直接升锁
                    } else if (lockStatus.equals("UNLOCK") || lockStatus.equals("DOWNFAIL")) {
                        // Raising uses the same control-distance rule and then calls toUpLock.
                        // Only the rejection message differs.
                        String distance = Utils.getDistance(new LatLng(Double.valueOf(spilelist.latitude), Double.valueOf(spilelist.longitude)));
                        String controlDistance;

                        //控制距离如果为空，默认为50
                        controlDistance = spilelist.controlDistance == null ? "0" : spilelist.controlDistance;
                        double dControlDistance = Double.parseDouble(controlDistance);
                        dControlDistance = dControlDistance < 50 ? 50.0 : dControlDistance;
                        dControlDistance = dControlDistance / 1000;
                        if (Double.parseDouble(distance) < dControlDistance) {
                            toUpLock();
                        } else {
                            showToast("超出解锁范围,无法升起该车位锁!");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Updated by onLocationChanged on each successful fix. They stay null until the first fix
     * arrives.
     */
    private LatLonPoint latLonPoint;
    public NaviLatLng userLocation;

    /**
     * The aMap null check makes setup run once. Registering this fragment as location source and
     * enabling my-location makes the map call activate, which starts the location client.
     */
    private void initMapView() {
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setLocationSource(this);// 设置定位监听
            aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
            aMap.getUiSettings().setZoomControlsEnabled(false);//不显示缩放按钮
            aMap.setMyLocationEnabled(true);//启动定位
            aMap.setMyLocationType(1);
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setScaleControlsEnabled(false);//比例尺控件
            MyLocationStyle myLocationStyle;
            myLocationStyle = new MyLocationStyle();
            //设置定位蓝点的Style
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
            myLocationStyle.strokeWidth(0.0f);
            //aMap为地图对象
            aMap.setMyLocationStyle(myLocationStyle);
            myLocationStyle.myLocationType(0);
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setMyLocationRotateAngle(180);

        }
    }

    /**
     * 定时查询桩状态，并提示预约结果
     */
    Handler handler = new Handler() {
        // The handler is bound to the thread that creates the fragment, so presenter results
        // posted here do their UI work on that looper. Message 1 re-queries the list, 2 and 3
        // report a booking result, and 4 shows a network error text.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // getView() is null after onDestroyView, so a poll arriving after that sends
                    // no request and does not reschedule itself.
                    if (getView() != null) {
                        mPresenter.getDatas(siteId);
                    }
                    break;
                case 2:
                    //预约成功
                    BespeakQueryInfo info= (BespeakQueryInfo) msg.obj;//存储进去的预约信息
                    Toast.makeText(getActivity(), "预约成功了  ", Toast.LENGTH_SHORT).show();
                    // After a successful booking the user is taken straight to the bookings
                    // screen.
                    Intent intent2=new Intent(App.getInstance(), MyBespeakActivity.class);
                    startActivity(intent2);//跳转到预约界面
                    break;
                case 3:
                    //预约失败
                    BespeakQueryInfo info2= (BespeakQueryInfo) msg.obj;//存储进去的预约信息
                    // Message 3 always carries a BespeakQueryInfo, built in showArticleSuccess
                    // when failReason is non-zero.
                    Toast.makeText(getActivity(), "预约失败：" + info2.getMessage(), Toast.LENGTH_SHORT).show();

                    break;
                case 4:
                    //网络请求失败
                    String obj = (String) msg.obj;
                    Toast.makeText(getActivity(), obj, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    private SiteElectricInfo.Spilelist spilelist;

    /**
     * 开锁
     */
    private void toDownLock() {
        // Pending polls are cancelled and stopHandler is raised before sending, so no list refresh
        // can replace the item whose status this request will update. The body carries the token
        // plus the gun number, gun id and pile id of spilelist.
        handler.removeCallbacksAndMessages(null);
        stopHandler = true;
        LoadUtils.showWaitProgress(getActivity(), "正在开锁,请稍等!");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("gunNo", spilelist.gunno);
        jsonObject.addProperty("gunId", spilelist.gunid);
        jsonObject.addProperty("pileId", spilelist.pileid);
        HttpSocket socket = new HttpSocket();
        socket.setContentJson(jsonObject.toString())
                .setInterfaceName(RequestURL.toDownLock)
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        // On connection failure the status is left as it was. Only polling is
                        // resumed.
                        showToast("连接失败,请稍后再试!");
                        Utils.out("开启车位锁失败", "");
                        stopHandler = false;
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(1, 10000);
                        }
                    }

                    @Override
                    public void onPostResponse(String response) {
                        Utils.out("开启车位锁成功", response);
                        try {
                            // The progress dialog is dismissed before parsing, so it closes even
                            // if the response is not valid JSON.
                            LoadUtils.dissmissWaitProgress();
                            JSONObject object = new JSONObject(response);
                            // failReason 0 means lowered. The message text then picks UNLOCK or
                            // UNLOCKANDCAR. Code 10 only shows a timeout toast, and the other
                            // listed codes write the matching lockStatus and redraw. If failReason
                            // is missing, getInt throws, the catch prints the error and the
                            // finally block still resumes polling.
                            if (object.getInt("failReason") == 0) {
                                if (object.getString("message").equals("开锁无车")){
                                    spilelist.lockStatus = "UNLOCK";
                                }else {
                                    spilelist.lockStatus = "UNLOCKANDCAR";
                                }
                                adapter.notifyDataSetChangedWrapper();
                            } else if (object.getInt("failReason") == 10) {
                                showToast("开启车位锁超时,请稍后再试!");
                            } else if (object.getInt("failReason") == 110) {
                                //问题
                                spilelist.lockStatus = "problem";
                                adapter.notifyDataSetChangedWrapper();
                            } else if (object.getInt("failReason") == 105) {
                                //左偏锁定
                                spilelist.lockStatus = "LOCKEDBELEFT";
                                adapter.notifyDataSetChangedWrapper();
                            } else if (object.getInt("failReason") == 104) {
                                //右偏锁定
                                spilelist.lockStatus = "LOCKEDBERIGHT";
                                adapter.notifyDataSetChangedWrapper();
                            } else if (object.getInt("failReason") == 103) {
                                //降锁失败
                                spilelist.lockStatus = "DOWNFAIL";
                                adapter.notifyDataSetChangedWrapper();
                            } else if (object.getInt("failReason") == 102) {
                                //升锁失败
                                spilelist.lockStatus = "UPFAIL";
                                adapter.notifyDataSetChangedWrapper();
                            } else if (object.getInt("failReason") == 101) {
                                //未知状态
                                spilelist.lockStatus = "UNKNOWSTATE";
                                adapter.notifyDataSetChangedWrapper();
                            } else if (object.getInt("failReason") == 106) {
                                //下线
                                spilelist.lockStatus = "OFFLINE";
                                adapter.notifyDataSetChangedWrapper();
                            } else if (object.getInt("failReason") == 40102) {
                                // For code 40102 the stored user status is cleared and DialogUtils
                                // shows its dialog. lockStatus is not changed.
                                UserUtils.clearUserStatus();
                                DialogUtils.show20Dialog(getActivity());
                            } else {
                                showToast("请求失败,请稍后再试!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs on every parse outcome. It re-enables list replacement and
                            // queues the next poll ten seconds out.
                            stopHandler = false;
                            if (handler != null) {
                                handler.sendEmptyMessageDelayed(1, 10000);
                            }
                        }
                    }
                }).star(socket);
    }

    /**
     * 关锁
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
        socket.setContentJson(jsonObject.toString())
                .setInterfaceName(RequestURL.toUpLock)
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请稍后再试!");
                        Utils.out("关闭车位锁失败", "");
                        stopHandler = false;
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(1, 10000);
                        }
                    }

                    @Override
                    public void onPostResponse(String response) {
                        Utils.out("关闭车位锁成功", response);
                        try {
                            LoadUtils.dissmissWaitProgress();
                            JSONObject object = new JSONObject(response);
                            if (object.getInt("failReason") == 0) {
                                // failReason 0 here means the lock is up, so the status becomes
                                // LOCKED.
                                spilelist.lockStatus = "LOCKED";
                                adapter.notifyDataSetChangedWrapper();
                            } else if (object.getInt("failReason") == 10) {
                                showToast("关闭车位锁超时,请稍后再试!");
                            } else if (object.getInt("failReason") == 110) {
                                //问题
                                spilelist.lockStatus = "problem";
                                adapter.notifyDataSetChangedWrapper();
                            } else if (object.getInt("failReason") == 105) {
                                //左偏锁定
                                spilelist.lockStatus = "LOCKEDBELEFT";
                                adapter.notifyDataSetChangedWrapper();
                            } else if (object.getInt("failReason") == 104) {
                                //右偏锁定
                                spilelist.lockStatus = "LOCKEDBERIGHT";
                                adapter.notifyDataSetChangedWrapper();
                            } else if (object.getInt("failReason") == 103) {
                                //降锁失败
                                spilelist.lockStatus = "DOWNFAIL";
                                adapter.notifyDataSetChangedWrapper();
                            } else if (object.getInt("failReason") == 102) {
                                //升锁失败
                                spilelist.lockStatus = "UPFAIL";
                                adapter.notifyDataSetChangedWrapper();
                            } else if (object.getInt("failReason") == 101) {
                                //未知状态
                                spilelist.lockStatus = "UNKNOWSTATE";
                                adapter.notifyDataSetChangedWrapper();
                            } else if (object.getInt("failReason") == 106) {
                                //下线
                                spilelist.lockStatus = "OFFLINE";
                                adapter.notifyDataSetChangedWrapper();
                            } else if (object.getInt("failReason") == 40102) {
                                UserUtils.clearUserStatus();
                                DialogUtils.show20Dialog(getActivity());
                            } else {
                                showToast("请求失败,请稍后再试!");
                            }
                            // This extra redraw also covers the branches that set no status, such
                            // as a timeout or an unmatched code.
                            adapter.notifyDataSetChangedWrapper();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            stopHandler = false;
                            if (handler != null) {
                                handler.sendEmptyMessageDelayed(1, 10000);
                            }
                        }
                    }
                }).star(socket);
    }

    @Override
    public void onPause() {
        Utils.out("aMap", "onPause");
        if (mapView != null) {
            // The map is paused before the fragment's own onPause, as MapView expects lifecycle
            // calls forwarded from its host.
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mapView != null) {
            // Map state goes into the same bundle that initView later hands back to
            // mapView.onCreate.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the handler stops the ten-second polling chain once the view is gone. The
        // location client and map are destroyed with the view.
        handler.removeCallbacksAndMessages(null);
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs the same cleanup as onDestroyView.
        handler.removeCallbacksAndMessages(null);
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * -1 marks "no fix yet". Both are overwritten by onLocationChanged.
     */
    private double latitude = -1;
    private double longitude = -1;

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are only used between activate and deactivate, while mListener is set. Error code
        // 0 means a valid fix, and the point object is updated in place after it is first created.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                latitude = amapLocation.getLatitude();
                longitude = amapLocation.getLongitude();
                if (latLonPoint == null) {
                    latLonPoint = new LatLonPoint(latitude, longitude);
                } else {
                    latLonPoint.setLatitude(latitude);
                    latLonPoint.setLongitude(longitude);
                }
                userLocation = new NaviLatLng(latitude, longitude);
            } else {
                // Failed fixes are only logged. The last good coordinates are kept.
                LogUtils.loge("定位失败," + amapLocation.getErrorCode() + ": "
                        + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The map calls this after setLocationSource and setMyLocationEnabled in initMapView. It
        // keeps the listener and starts the client.
        mListener = listener;
        startLocation();
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // The client is stopped, destroyed and set to null, so the next activate builds a new one
        // through startLocation.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    private void startLocation() {
        // The null check stops a second client from being built if activate runs again while one
        // is active.
        if (mLocationClient == null) {
            //初始化定位
            mLocationClient = new AMapLocationClient(App.getInstance());

            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mLocationClient.setLocationListener(this);

            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            aMap.setMyLocationEnabled(true);

            //设置是否返回地址信息（默认返回地址信息）
            mLocationOption.setNeedAddress(true);

            //设置是否只定位一次,默认为false
            mLocationOption.setOnceLocation(false);
            //不使用缓存定位
            mLocationOption.setLocationCacheEnable(false);
            //设置是否强制刷新WIFI
            mLocationOption.setWifiActiveScan(true);

            //设置是否允许模拟位置,默认为false，不允许模拟位置
            mLocationOption.setMockEnable(false);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //设置定位间隔,单位毫秒,默认为2000ms
            mLocationOption.setInterval(10000);
            // 开始定位
            mLocationClient.startLocation();
        }
    }

    @Override
    public void showArticleSuccess(BespeakQueryInfo data) {
        //成功
        Message msg=Message.obtain();
        // The whole BespeakQueryInfo goes into the message so the handler can read its message
        // text on failure.
        msg.obj=data;

        // failReason 0 picks message 2 (success) and anything else picks 3. The handler then shows
        // the result on its looper.
        if (data.getFailReason()==0){
            msg.what=2;//成功
        }else {
            msg.what=3;//失败
        }
        handler.sendMessage(msg);
    }

    @Override
    public void showArticleFail(String t) {
        //失败
        Message msg=Message.obtain();
        // Message 4 carries the failure text that the handler shows as a toast.
        msg.what=4;
        msg.obj=t;
        handler.sendMessage(msg);
    }

    @Override
    public void showPileDatilSuccess(SiteElectricInfo dataBean) {
        // While a lock request is in flight the list and empty prompt are left untouched. Refresh
        // completion and rescheduling below still run.
        if (!stopHandler) {
            // When failReason is non-zero or spilelist is null, mList keeps its previous items and
            // setData redisplays them.
            if (dataBean.failReason == 0) {
                if (dataBean.spilelist != null) {
                    mList.clear();
                    for (SiteElectricInfo.Spilelist spile : dataBean.spilelist) {
                        spile.longitude = spile.longitude == null ? "113.408499" : spile.longitude;
                        spile.latitude = spile.latitude == null ? "23.156021" : spile.latitude;
                        // Null coordinates get fixed default values and a null controlDistance
                        // becomes "50". Items that reach the lock handlers through mList therefore
                        // always have these fields filled.
                        spile.controlDistance = spile.controlDistance == null ? "50" : spile.controlDistance;
                    }
                    mList.addAll(dataBean.spilelist);
                }
            }
            adapter.setData(mList);

            // The prompt shows when no piles are loaded. Since mList is never null, only the size
            // check matters.
            if (mList == null || mList.size() == 0) {
                tv_prompt.setVisibility(View.VISIBLE);
            } else {
                tv_prompt.setVisibility(View.GONE);
            }
        }
        if (mRefreshLayout != null) {// 刷新列表
            mRefreshLayout.finishRefresh();
            // finishLoadMore is harmless here because load-more is disabled in initData.
            mRefreshLayout.finishLoadMore();
        }
        if (handler != null) {
            // Removing any queued message 1 first keeps one poll pending at a time. For example, a
            // pull-to-refresh result and a timed result do not start two parallel chains.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 10000);
        }
    }

    @Override
    public void showPileDatilFail(String t) {
        // A failed query leaves the list as it was but still ends the refresh and schedules the
        // next poll, so polling keeps going after errors.
        Utils.out("查询桩失败", "");
        if (mRefreshLayout != null) {// 刷新列表
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
        if (handler != null) {
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 10000);
        }
    }
}
