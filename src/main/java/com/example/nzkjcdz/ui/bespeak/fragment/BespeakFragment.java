/*
 * Shows the user's charging reservations as month-like groups under pinned headers, and runs the
 * three actions each row offers: navigating to the pile, cancelling a reservation and starting a
 * charge. getDatas fetches the list through HttpSocket, stores it in bigList and hands it to
 * BespeakListAdapter, whose button callbacks land in OnDHListener, OnQxyyListener and
 * OnQdcdListener. Starting a charge is a chain of requests: gun details, a balance check, the
 * start request, polling by business id, then a member status query that opens the charge screen.
 * The handler turns delayed messages back into steps of that chain and into list reloads. Fields
 * busId, polling, isFree and detailsInfo1 carry state between the steps, so each step relies on
 * the one before it having stored its result.
 */
package com.example.nzkjcdz.ui.bespeak.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.navi.model.NaviLatLng;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.Constants;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.bespeak.adapter.BespeakListAdapter;
import com.example.nzkjcdz.ui.bespeak.bean.AppointmentChargeFormDto;
import com.example.nzkjcdz.ui.bespeak.bean.BespeakInformationDto;
import com.example.nzkjcdz.ui.bespeak.bean.BespeakListInfo;
import com.example.nzkjcdz.ui.bespeak.bean.CancelBespeakList;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.money.activity.PayActivity;
import com.example.nzkjcdz.ui.scan.activity.ChargeActivity;
import com.example.nzkjcdz.ui.scan.bean.IsChargeInfo;
import com.example.nzkjcdz.ui.scan.bean.StartChargingInfo;
import com.example.nzkjcdz.ui.scan.bean.WhetherIsChargeInfo;
import com.example.nzkjcdz.ui.scan.event.BackEvent;
import com.example.nzkjcdz.ui.scan.event.BackScanEvent;
import com.example.nzkjcdz.ui.site.activity.GPSNaviActivity;
import com.example.nzkjcdz.ui.site.bean.TerminalDetailsInfo;
import com.example.nzkjcdz.utils.DateUtils;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.LogUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.example.nzkjcdz.view.groupview.PinnedHeaderExpandableListView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.net.URISyntaxException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the pinned-header source for the list, its child click listener and the adapter's row
 * button listener. Its onClick handles the title bar's back button, which initData routes here.
 */
public class BespeakFragment extends BaseFragment implements PinnedHeaderExpandableListView.OnHeaderUpdateListener, ExpandableListView.OnChildClickListener, com.example.nzkjcdz.ui.bespeak.adapter.BespeakListAdapter.OnButtonClickListener {
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;

    @BindView(R.id.expandablelist)
    PinnedHeaderExpandableListView expandableListView;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;
    /**
     * Seller number taken from Constants.SELLERNO in initData. It is sent with the list and cancel
     * requests and passed to the adapter, so it must be set before the first request.
     */
    private String sellerNo;
    /**
     * When true, a successful list load clears bigList before adding the new groups instead of
     * appending. It starts true, and pull-to-refresh sets it again. It also decides whether a
     * failed gun-detail request dismisses the wait progress.
     */
    private boolean isRefresh = true;
    /**
     * Groups shown in the expandable list, each with a date and its reservations.
     * updatePinnedHeader indexes it by group position, so it must stay in step with the groups the
     * adapter holds.
     */
    public ArrayList<BespeakInformationDto> bigList = new ArrayList<>();//组
    private BespeakListAdapter adapter;
    private String year;
    private String mounth;//查询月份
    /**
     * Business id returned by a successful start request. Handler message 1 re-queries the charge
     * state with it.
     */
    private String busId;
    /**
     * Number of business-id re-queries made so far. startCharge resets it to 0, handler message 1
     * raises it, and queryIsChargeByBusId stops scheduling retries once it is above 15.
     */
    private int polling = 0;
    /**
     * Set when the business-id query succeeds. It lets isCharge retry once on a Free or Offline
     * status instead of failing at once; isCharge clears it before that retry.
     */
    private boolean isFree;
    /**
     * Terminal details from the last start request. queryIsChargeByBusId reads the gun and pile
     * numbers from it, so getDatas1 must have run before any polling.
     */
    TerminalDetailsInfo detailsInfo1;
    /**
     * Created during field initialization, so it is bound to the looper of the thread that
     * constructs the fragment. Network callbacks post to it so that their follow-up steps run
     * there. Messages: 1 counts and repeats the business-id query, 2 shows a cancel failure
     * message, 3 repeats the member status query, 4 reloads the reservation list.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The count is raised before the query, so the retry check in
                    // queryIsChargeByBusId sees this attempt included.
                    polling = polling + 1;
                    queryIsChargeByBusId(busId);
                    break;
                case 2:
                    // Only cancel responses with failReason 1 are sent with code 2. The server's
                    // message text is shown as it is.
                    CancelBespeakList order = (CancelBespeakList) msg.obj;
                    showToast(order.message);
                    break;
                case 3:
                    isCharge();
                    break;
                case 4:
                    getDatas();
                    break;
            }
        }
    };

    private String tag = "InvoiceListFragment";

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_bespeak_list;
    }

    @Override
    protected void initData() {
        // getDatas sends sellerNo, so it is assigned before any request can start.
        sellerNo = Constants.SELLERNO;
        // Paired with the unregister in onDestroyView. Registration is what lets onBackScanEvent
        // receive events.
        EventBus.getDefault().register(this);
        titleBar.setTitle("我的预约");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        year = DateUtils.getSimpleDate("yyyy");
        mounth = DateUtils.getSimpleDate("MM");
        expandableListView.setOnChildClickListener(this);
        // Returning true consumes every group click, so the user cannot collapse a group. Together
        // with expanding each group after every load, all reservations stay visible.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                //下句代码是设置不可以展开
                return true;
            }
        }, true);
        // Pull-to-refresh rereads the current year and month and sets isRefresh. The reload then
        // replaces the groups instead of appending to them.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                                               @Override
                                               public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                                                   year = DateUtils.getSimpleDate("yyyy");
                                                   mounth = DateUtils.getSimpleDate("MM");
                                                   isRefresh = true;
                                                   getDatas();
                                               }
                                           }
        );


        // The adapter is built here, before the first load, so getDatas normally takes its setdata
        // branch. Registering this fragment routes the row buttons to the On...Listener methods.
        adapter = new BespeakListAdapter(getActivity());
        adapter.OnButtonClickListener(this);

    }

    @Override
    protected void getNetworkRequest() {
        // The request is asynchronous. The progress shown next is dismissed by the callback,
        // either in the failure path or in the finally block of the response path.
        getDatas();
        LoadUtils.showWaitProgress(getActivity(), "加载数据中，请稍后...");
    }


    /**
     * Charge mode read by getDatas1, which sends chargeMode as isModels - 1. With the initial 1
     * the request carries mode 0 and no limitValue.
     */
    private int isModels = 1;
    /**
     * Limit entered as text. getDatas1 parses it only when isModels is 2, 3 or 4.
     */
    private String limitValue = "";

    /**
     * Navigation button of a row. judgeCaution may show a notice first and then opens the map
     * chooser.
     */
    @Override
    public void OnDHListener(AppointmentChargeFormDto appointmentChargeFormDto) {
        judgeCaution(appointmentChargeFormDto);
    }

    /**
     * Cancel button of a row. Only a reservation whose stopAppointmentResonEnum is "YuYueZhong"
     * gets the confirmation dialog; any other state does nothing. After confirmation the request
     * asks the server to stop the reservation with "QuXiao" as the reason.
     */
    @Override
    public void OnQxyyListener(AppointmentChargeFormDto appointmentChargeFormDto) {

        String s = appointmentChargeFormDto.getStopAppointmentResonEnum();
        if (s.equals("YuYueZhong")) {
            DialogUtils dialogUtils = new DialogUtils();
            dialogUtils.showDialog(getActivity(), "提示", "是否取消已预约的电桩？", "确定", "取消");
            dialogUtils.setListener(new DialogUtils.OnDialogClickListener() {
                @Override
                public void onSave() {

                    // The reservation id, pile and gun numbers identify which reservation to
                    // cancel. The token and seller number identify the account.
                    JsonObject object = new JsonObject();
                    object.addProperty("token", App.getInstance().getToken());
                    object.addProperty("sellerNo", sellerNo);
                    object.addProperty("bespeakId", appointmentChargeFormDto.getId());
                    object.addProperty("pileNo", appointmentChargeFormDto.getPileNo());
                    object.addProperty("gunNo", appointmentChargeFormDto.getGunNo());
                    object.addProperty("stopAppointmentResonEnum", "QuXiao");
                    HttpSocket httpSocket = new HttpSocket();
                    httpSocket.setInterfaceName(RequestURL.cancelBespeakList)
                            .setContentJson(object.toString())
                            .setPostCallback(new HttpSocket.SocketPostCallback() {
                                @Override
                                public void onPostFailure() {
                                    // On a failed request, the progress and both refresh
                                    // indicators are stopped before the toast, so the screen does
                                    // not stay busy.
                                    try {
                                        LoadUtils.dissmissWaitProgress();
                                        refreshLayout.finishRefresh();
                                        refreshLayout.finishLoadMore();
                                        Utils.out("取消预约失败", "");
                                        BespeakFragment.this.showToast("取消预约失败,请稍后再试!");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onPostResponse(String response) {
                                    try {
                                        Utils.out("取消预约成功", response);

                                        Utils.idd("wxc1552", "  " + response);
                                        if (response != null) {

                                            // failReason 0 posts message 4, which reloads the list
                                            // to drop the cancelled row. failReason 1 posts
                                            // message 2, which toasts the server message. Any
                                            // other value leaves what at 0, which the handler
                                            // ignores.
                                            CancelBespeakList cancelBespeakList = new Gson().fromJson(response, CancelBespeakList.class);
                                            Message msg = Message.obtain();
                                            msg.obj = cancelBespeakList;
                                            if (cancelBespeakList.failReason == 0) {
                                                msg.what = 4;
                                            } else if (cancelBespeakList.failReason == 1) {
                                                msg.what = 2;
                                            }

                                            handler.sendMessage(msg);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })

                            .star(httpSocket);

                }

                @Override
                public void onCancel() {

                }
            });

        }

    }

    /**
     * Start-charge button of a row. The progress shown here stays up through the whole chain, and
     * each end state dismisses it.
     */
    @Override
    public void OnQdcdListener(AppointmentChargeFormDto appointmentChargeFormDto) {
        LoadUtils.showWaitProgress(getActivity(), "启动充电中，请稍后...");
        getGunDatilDatas(appointmentChargeFormDto);
    }

    /**
     * Requests every reservation group for the current token and seller. The response either
     * replaces or extends bigList, depending on isRefresh, and the list view is then rebound.
     */
    private void getDatas() {
        JsonObject object = new JsonObject();
        object.addProperty("token", App.getInstance().getToken());
        object.addProperty("sellerNo", sellerNo);
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.bespeakList)
                .setContentJson(object.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        try {
                            LoadUtils.dissmissWaitProgress();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            Utils.out("查询预约记录失败", "");
                            BespeakFragment.this.showToast("连接失败,请稍后再试!");
                            // After a failure, the prompt appears only if no earlier load left
                            // groups on screen, so a failed refresh keeps the old rows visible.
                            if (bigList == null || bigList.size() == 0) {
                                tv_prompt.setVisibility(View.VISIBLE);
                            } else {
                                tv_prompt.setVisibility(View.GONE);

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPostResponse(String response) {
                        try {
                            Utils.idd("wxc1552", "  " + response);
                            Utils.out("查询预约记录成功", response);
                            if (response != null) {
                                BespeakListInfo bespeakListInfo = new Gson().fromJson(response, BespeakListInfo.class);

                                // An empty response shows the prompt and, on a refresh, clears the
                                // groups from an earlier load.
                                if (bespeakListInfo.bespeakInformationDto.size() == 0) {
                                    tv_prompt.setVisibility(View.VISIBLE);
                                    if (isRefresh)
                                        bigList.clear();
                                } else {
                                    tv_prompt.setVisibility(View.GONE);
                                    if (isRefresh)
                                        bigList.clear();
                                    bigList.addAll(bespeakListInfo.bespeakInformationDto);
                                }

                                // Both branches rebind the adapter and re-register the header
                                // listener. Because initData already built the adapter, the
                                // setdata branch is the usual path.
                                if (adapter == null) {
                                    adapter = new BespeakListAdapter(getActivity(), bigList, sellerNo);
                                    adapter.notifyDataSetChanged();
                                    expandableListView.setAdapter(adapter);
                                    expandableListView.setOnHeaderUpdateListener(BespeakFragment.this);
                                } else {
                                    adapter.setdata(bigList, sellerNo);
                                    adapter.notifyDataSetChanged();
                                    expandableListView.setAdapter(adapter);
                                    expandableListView.setOnHeaderUpdateListener(BespeakFragment.this);
                                }
                                // Expands each index up to the list's count after every load.
                                // Since group clicks are consumed, the groups then stay open.
                                int groupCount = expandableListView.getCount();
                                for (int i = 0; i < groupCount; i++) {
                                    expandableListView.expandGroup(i);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            LoadUtils.dissmissWaitProgress();
                            // The finally block runs on success, on a null response and on a parse
                            // error. It always stops the progress and refresh indicators once a
                            // response arrives.
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }

                        }
                    }
                })
                .star(httpSocket);
    }

    /**
     * Reservations whose runType is "HuLianHuTong" first show a notice for 2000 ms. The delayed
     * runnable closes the notice and opens the chooser only if the fragment still has an activity,
     * since showCaution needs that activity's window. All other reservations go straight to the
     * chooser.
     */
    private void judgeCaution(AppointmentChargeFormDto appointmentChargeFormDto) {
        if (appointmentChargeFormDto.runType != null && appointmentChargeFormDto.runType.equals("HuLianHuTong")) {
            DialogUtils dialogUtils = new DialogUtils();

            dialogUtils.showDialogToast(getActivity(), "温馨提示", "仅支持捷电通支付充电", "").show();
            //延时关闭提示框
            mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    closedialog(dialogUtils);
                    if (getActivity() == null) {
                        return;
                    }
                    showCaution(appointmentChargeFormDto);
                }
            }, 2000);//延时时间
        } else {
            showCaution(appointmentChargeFormDto);
        }
    }

    // 导航主代码
    private void showCaution(AppointmentChargeFormDto appointmentChargeFormDto) {
        // The coordinates arrive as strings: xx holds the latitude and yy the longitude. Every
        // navigation option below reads them.
        double xx = Double.parseDouble(appointmentChargeFormDto.getLatitude());
        double yy = Double.parseDouble(appointmentChargeFormDto.getLongitude());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.map_navagation_sheet,
                null);
        Button btnDaohang = view.findViewById(R.id.daohan_btn);
        Button btnBaidu = view.findViewById(R.id.baidu_btn);
        Button btnGaode = view.findViewById(R.id.gaode_btn);
        Button btnTencent = view.findViewById(R.id.tencent_btn);
        Button btnCancel = view.findViewById(R.id.cancel_btn2);
        LinearLayout linBaidu = view.findViewById(R.id.Lin_baidu);
        LinearLayout linGaode = view.findViewById(R.id.Lin_gaode);
        LinearLayout linTencent = view.findViewById(R.id.Lin_tencent);

        // A focusable popup with outside touch and a transparent background closes when the user
        // touches outside it. It is anchored at the bottom of the activity's decor view.
        final PopupWindow mBottomSheetPop = new PopupWindow(view);
        mBottomSheetPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mBottomSheetPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetPop.setContentView(view);
        mBottomSheetPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mBottomSheetPop.setOutsideTouchable(true);
        mBottomSheetPop.setFocusable(true);
        mBottomSheetPop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        //本应用导航
        btnDaohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // whereLocation can be null before a position is known. The exception from reading
                // it is caught and shown as a toast, and the popup closes either way.
                NaviLatLng whereLocation = App.getInstance().whereLocation;
                try {
                    Intent intent = new Intent(App.getInstance(), GPSNaviActivity.class);
                    intent.putExtra("startLa", whereLocation.getLatitude());
                    intent.putExtra("startLo", whereLocation.getLongitude());
                    intent.putExtra("endLa", xx);
                    intent.putExtra("endLo", yy);

                    startActivity(intent);

                    LogUtils.loge("经纬度,  我的实时 " + App.getInstance().whereLocation +
                            "    示例地点：     " + whereLocation + "  y:" + yy + "  x:" + xx);
                } catch (Exception e) {
                    showToast("当前位置的数据为空，请稍后再试...");
                    e.printStackTrace();
                }
                mBottomSheetPop.dismiss();
            }
        });
        //百度地图
        if (Utils.isPackageInstalled(getActivity(), "com.baidu.BaiduMap")) {
            linBaidu.setVisibility(View.VISIBLE);
            btnBaidu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    double x = xx;
                    double y = yy;
                    double latlng[] = Utils.gaoDeToBaidu(x, y);
                    Intent intent = null;
                    try {
                        // Intent.getIntent parses the whole intent: URI, including scheme and
                        // package. A malformed URI only logs and does not start anything.
                        intent = Intent.getIntent("intent://map/direction?destination=latlng:" + latlng[0] +
                                "," + latlng[1] + "|name:" + appointmentChargeFormDto.getPileName() + //终点
                                " &mode=driving&&src=appname#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        startActivity(intent); //启动调用
                    } catch (URISyntaxException e) {
                        Log.e("intent", e.getMessage());
                    }
                    mBottomSheetPop.dismiss();
                }
            });
        } else {
            linBaidu.setVisibility(View.GONE);
        }

        //高德地图
        if (Utils.isPackageInstalled(getActivity(), "com.autonavi.minimap")) {
            linGaode.setVisibility(View.VISIBLE);
            btnGaode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.gaoDeToBaidu(xx, yy);
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setData(Uri.parse("androidamap://navi?sourceApplication=appname&poiname=fangheng&lat="
                            + xx + "&lon=" + yy + "&dev=0&style=2"));

                    startActivity(intent);
                    mBottomSheetPop.dismiss();
                }
            });
        } else {
            linGaode.setVisibility(View.GONE);
        }
        // The Tencent intent is built before the row is shown, because that row's visibility
        // depends on whether any activity resolves the intent rather than on a package check.
        final Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        // 腾讯地图uri
        intent.setData(
                Uri.parse("qqmap://map/routeplan?type=drive&to=" + appointmentChargeFormDto.getPileName() +
                        "&tocoord=" + xx + "," + yy)
        );

        //腾讯地图
        if (intent.resolveActivity(App.getContext().getPackageManager()) != null) {
            linTencent.setVisibility(View.VISIBLE);
            final PopupWindow finalMBottomSheetPop = mBottomSheetPop;
            btnTencent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(intent);
                    finalMBottomSheetPop.dismiss();
                }
            });
        } else {
            linTencent.setVisibility(View.GONE);
        }
        // The cancel button only dismisses the popup. No navigation is started.
        final PopupWindow finalMBottomSheetPop1 = mBottomSheetPop;
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalMBottomSheetPop1 != null) {
                    finalMBottomSheetPop1.dismiss();
                }
            }
        });
    }

    /**
     * Closes the timed notice from judgeCaution. A null holder is ignored.
     */
    private void closedialog(DialogUtils dialogUtilstzl) {

        if (dialogUtilstzl != null) {
            dialogUtilstzl.dialogdismiss();
        }
    }


    /**
     * Back button: posts BackEvent and BackScanEvent and then finishes the activity. This fragment
     * is itself subscribed to BackScanEvent, so its onBackScanEvent also receives the post.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                EventBus.getDefault().post(new BackEvent(true));
                EventBus.getDefault().post(new BackScanEvent(true));
                getActivity().finish();
                break;
        }
    }


    /**
     * Returning false leaves child clicks unconsumed, so the list's default child handling still
     * runs.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        switch (v.getId()) {
            case R.id.ll_shopping_bill:

                break;
            case R.id.ll_monthly_bill:

                break;
        }

        return false;
    }

    /**
     * Supplies the view that the pinned list keeps at its top. It is inflated from the group
     * layout at full width and filled by updatePinnedHeader whenever the top group changes.
     */
    @Override
    public View getPinnedHeader() {
        View view = View.inflate(getActivity(), R.layout.order_group, null);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));

        return view;
    }

    /**
     * Fills the pinned header for the group at groupPosition from bigList. A six-character date is
     * shown whole; any other date is cut to its first seven characters, so a ten-character value
     * shows characters 0 through 6.
     */
    @Override
    public void updatePinnedHeader(View headerView, int groupPosition) {
        TextView month = (TextView) headerView.findViewById(R.id.tv_month);
        LinearLayout ll_monthly_bill = (LinearLayout) headerView.findViewById(R.id.ll_monthly_bill);
        RelativeLayout re = (RelativeLayout) headerView.findViewById(R.id.re);//顶部容器
        BespeakInformationDto mGroupData = bigList.get(groupPosition);
        String mounth = mGroupData.date;
        if (mounth.length() == 6) {
            month.setText(mounth.substring(0, 6));
        } else {
            month.setText(mounth.substring(0, 7));
        }
        //组内有预约时隐藏月账单入口，无预约时隐藏顶部容器
        if (mGroupData.appointmentChargeFormDto.size() > 0) {
            ll_monthly_bill.setVisibility(View.GONE);

            // An empty listener still makes the container clickable, so taps on the header are
            // absorbed without doing anything.
            re.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        } else if (mGroupData.appointmentChargeFormDto.size() == 0) {
            re.setOnClickListener(null);//按钮设置为空不可点击
            re.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up gun details by pile id and gun number. Success or failure, message 4 reloads the
     * list 10000 ms later. Only failReason 0 moves on to startCharge; any other value leaves the
     * wait progress up until that reload finishes.
     */
    private void getGunDatilDatas(AppointmentChargeFormDto datil) {
        String pileid = String.valueOf(datil.getPileId());
        String gunno = datil.getGunNo();
        JsonObject object = new JsonObject();
        object.addProperty("token", App.getInstance().getToken());
        object.addProperty("pileid", pileid);
        object.addProperty("gunno", gunno);
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setContentJson(object.toString())
                .setInterfaceName(RequestURL.queryGunDatil)
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        // On failure, the progress is dismissed here only when isRefresh is true;
                        // otherwise the delayed reload dismisses it.
                        if (isRefresh)
                            LoadUtils.dissmissWaitProgress();
                        Utils.out("查询桩详情失败", "");
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(4, 10000);
                        }
                    }

                    @Override
                    public void onPostResponse(String response) {

                        Utils.out("查询桩详情成功", response);
                        try {
                            TerminalDetailsInfo detailsInfo = new Gson().fromJson(response, TerminalDetailsInfo.class);
                            if (detailsInfo.failReason == 0) {
                                startCharge(detailsInfo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (handler != null) {
                                handler.sendEmptyMessageDelayed(4, 10000);
                            }
                        }
                    }
                }).star(httpSocket);
    }

    //获取一键充电
    private void startCharge(TerminalDetailsInfo detailsInfo) {
        String token = App.getInstance().getToken();
        if (token == null) {
            Intent intent = new Intent(App.getInstance(), LoginActivity.class);
            startActivity(intent);
        } else {

            //开启充电
            polling = 0;
            //判断账户余额
            String req = detailsInfo.remindingTheAmount;
            if (req == null || req.equals("")) {
                req = "0";
            }
            double abr = Double.parseDouble(req);
            String gtr = detailsInfo.accBalance;
            if (gtr == null || gtr.equals("")) {
                gtr = "0";
            }
            double ar = Double.parseDouble(gtr);
            String gt = detailsInfo.availableBalance;
            if (gt == null || gt.equals("")) {
                gt = "0";
            }
            double a = Double.parseDouble(gt);
            // Both balances are divided by 100 before the comparison, while the threshold is
            // compared as it is, in the same unit the dialog shows.
            if ((ar / 100 + a / 100) < abr) {
                final String finalAbr = req;
                final TerminalDetailsInfo finalDetailsInfo = detailsInfo;
                LoadUtils.dissmissWaitProgress();
                DialogUtils dialogUtils = new DialogUtils();
                dialogUtils.showDialog(getActivity(), "余额不足", "您当前账户余额低于" + finalAbr + "元,建议先充值！", "充值", "继续充电");
                dialogUtils.setListener(new DialogUtils.OnDialogClickListener() {
                    @Override
                    public void onSave() {
                        startActivity(new Intent(App.getInstance(), PayActivity.class));
                    }

                    @Override
                    public void onCancel() {
                        // Continuing despite a low balance refreshes the person info and then
                        // applies the same gun-status rule as the path with enough balance.
                        App.getInstance().getPersonInfo();
                        //判断桩的状态
                        String  gunStatus = finalDetailsInfo.gunStatus;
                        if (finalDetailsInfo.izMemberCharge) {
                            //会员充电
                            if (gunStatus.equals("CHARGEPREPARE")) {
                                getDatas1(finalDetailsInfo);
                            } else {
                                //判断是否在充电
                                isCharge();
                            }
                        } else {
                            getDatas1(finalDetailsInfo);
                        }
                    }
                });
            } else {
                //判断桩的状态
                String gunStatus = detailsInfo.gunStatus;
                if (detailsInfo.izMemberCharge) {
                    //会员充电
                    if (gunStatus.equals("CHARGEPREPARE")) {
                        polling = 0;
                        getDatas1(detailsInfo);
                    } else {
                        //判断是否在充电
                        isCharge();
                    }
                } else {
                    polling = 0;
                    getDatas1(detailsInfo);
                }

            }

        }

    }

    /**
     * Sends the start request for the gun and pile in the details and stores them in detailsInfo1
     * for polling. Limits are scaled by mode: modes 2 and 4 multiply by 100 and mode 3 by 60. A
     * limitValue of "1.5" therefore sends "150.0" in mode 2 and "90.0" in mode 3.
     */
    private void getDatas1(TerminalDetailsInfo detailsInfo) {
        TerminalDetailsInfo info = detailsInfo;
        detailsInfo1 = detailsInfo;
        LoadUtils.showWaitProgress(getActivity(), "正在开启充电,请稍后");
        JsonObject object = new JsonObject();
        object.addProperty("token", App.getInstance().getToken());
        object.addProperty("gunNo", info.gunno);
        object.addProperty("pileNo", info.pileno);
        object.addProperty("chargeMode", isModels - 1);
        if (isModels == 1) {

        } else if (isModels == 2) {
            object.addProperty("limitValue", (Double.parseDouble(limitValue) * 10 * 10) + "");
        } else if (isModels == 3) {
            object.addProperty("limitValue", "" + (60 * Double.parseDouble(limitValue)));
        } else if (isModels == 4) {
            object.addProperty("limitValue", (Double.parseDouble(limitValue) * 10 * 10) + "");
        }
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.startChargeVersion)
                .setContentJson(object.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        Utils.out("开启充电失败", "");
                        showToast("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String response) {
                        Utils.out("开启充电成功", response);
                        StartChargingInfo homeInfo = new Gson().fromJson(response, StartChargingInfo.class);
                        // failReason 0 keeps the progress up and starts polling with the returned
                        // busId. Every other code dismisses the progress and tells the user why.
                        // Code 40412 also clears the stored user status and shows show20Dialog.
                        if (homeInfo.failReason == 0) {
                            //查询交易id，判断当前桩是否处于充电中
                            busId = homeInfo.busId;
                            queryIsChargeByBusId(busId);
                        } else if (homeInfo.failReason == 50604) {//枪的状态
                            LoadUtils.dissmissWaitProgress();
                            showToast("所选枪处于非空闲状态,请重试!");
                        } else if (homeInfo.failReason == 50603) {//插枪状态
                            LoadUtils.dissmissWaitProgress();
                            showToast("您还未插枪,请插枪后再试!");
                        } else if (homeInfo.failReason == 50207) {//是否有权限使用
                            LoadUtils.dissmissWaitProgress();
                            String msg = "您没权限使用该桩!";
                            if (homeInfo.msg != null)
                                msg = homeInfo.msg;
                            showToast(msg);
                        } else if (homeInfo.failReason == 1) {//余额不足
                            LoadUtils.dissmissWaitProgress();
                            DialogUtils dialogUtils = new DialogUtils();
                            dialogUtils.showDialog(getActivity(), "余额不足", "账户余额不足,请先充值！", "充值", "取消");
                            dialogUtils.setListener(new DialogUtils.OnDialogClickListener() {
                                @Override
                                public void onSave() {
                                    startActivity(new Intent(App.getInstance(), PayActivity.class));
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                        } else if (homeInfo.failReason == 3) {
                            LoadUtils.dissmissWaitProgress();
                            showToast(homeInfo.msg);
                        } else if (homeInfo.failReason == 40412) {//token
                            LoadUtils.dissmissWaitProgress();
                            UserUtils.clearUserStatus();
                            DialogUtils.show20Dialog(getActivity());
                        } else if (homeInfo.failReason == 41350) {
                            LoadUtils.dissmissWaitProgress();
                            String msg = "开启充电失败,请稍后再试!";
                            if (homeInfo.msg != null)
                                msg = homeInfo.msg;
                            showToast(msg);
                        } else {
                            LoadUtils.dissmissWaitProgress();
                            showToast("开启充电失败,请稍后再试!");
                        }
                    }
                }).star(httpSocket);
    }

    /**
     * Asks whether the started transaction has reached charging. A failure or unknown result
     * retries after 5000 ms through message 1 while polling <= 15. The first query runs at 0 and
     * retries run at 1 through 16; a failure at 16 stops, so there are at most 17 queries over 80
     * s of delays.
     */
    private void queryIsChargeByBusId(String busiId) {
        JsonObject object = new JsonObject();
        object.addProperty("token", App.getInstance().getToken());
        object.addProperty("gunNo", detailsInfo1.gunno);
        object.addProperty("pileNo", detailsInfo1.pileno);
        object.addProperty("busId", busiId);
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.queryIsChargeByBusId)
                .setContentJson(object.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {

                        Utils.out("判断枪是否进入到充电中失败", "");
                        if (polling <= 15) {
                            handler.sendEmptyMessageDelayed(1, 1000 * 5);
                        } else {
                            LoadUtils.dissmissWaitProgress();
                            BespeakFragment.this.showToast("连接失败,请重试!");
                        }
                    }

                    @Override
                    public void onPostResponse(String response) {

                        Utils.out("判断枪是否进入到充电中成功", response);
                        IsChargeInfo isChargeInfo = new Gson().fromJson(response, IsChargeInfo.class);
                        // Success marks isFree so the member status check may retry once. Code
                        // 40909 means the gun is occupied and ends the attempt without retrying.
                        if (isChargeInfo.failReason == 0) {
                            isFree = true;
                            isCharge();
                        } else if (isChargeInfo.failReason == 40909) {//被占用
                            LoadUtils.dissmissWaitProgress();
                            showToast("该枪已被占用!");
                        } else {
                            if (polling <= 15) {
                                handler.sendEmptyMessageDelayed(1, 1000 * 5);
                            } else {
                                LoadUtils.dissmissWaitProgress();
                                BespeakFragment.this.showToast("开启充电失败,请重试!");
                            }
                        }

                    }
                }).star(httpSocket);
    }

    /**
     * Queries the member's charge status. Charging collects three parallel lists from billlist,
     * where index i of busId, pileno and gunno describes one bill, and opens ChargeActivity with
     * them. Free and Offline retry once after 5000 ms through message 3, only when isFree is set.
     * The flag is cleared first, so a second Free or Offline result reports failure.
     */
    private void isCharge() {
        JsonObject object = new JsonObject();
        object.addProperty("token", App.getInstance().getToken());
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.querMemberStatus)
                .setContentJson(object.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        Utils.out("获取用户状态失败", "");
                        BespeakFragment.this.showToast("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String response) {
                        Utils.out("获取会员充电状态成功", response);
                        WhetherIsChargeInfo whetherIsChargeInfo = new Gson().fromJson(response, WhetherIsChargeInfo.class);
                        if (whetherIsChargeInfo.failReason == 0) {
                            //如果为空闲枪，线程延时查询，正在充电直接进入充电界面
                            if (whetherIsChargeInfo.chargeStatus.equals("Free")) {
                                if (isFree) {
                                    isFree = false;
                                    handler.sendEmptyMessageDelayed(3, 1000 * 5);
                                } else {
                                    BespeakFragment.this.showToast("开启充电失败,请稍后再试!");
                                    LoadUtils.dissmissWaitProgress();
                                }
                            } else if (whetherIsChargeInfo.chargeStatus.equals("Charging")) {
                                LoadUtils.dissmissWaitProgress();
                                Intent intent = new Intent(App.getInstance(), ChargeActivity.class);
                                ArrayList<String> list = new ArrayList<>();
                                ArrayList<String> pilenos = new ArrayList<>();
                                ArrayList<String> gunnos = new ArrayList<>();
                                for (WhetherIsChargeInfo.BillRunBindInfoS billRunBindInfoS : whetherIsChargeInfo.billlist) {
                                    list.add(billRunBindInfoS.busid);
                                    pilenos.add(billRunBindInfoS.pileno);
                                    gunnos.add(billRunBindInfoS.gunno);
                                }
                                intent.putStringArrayListExtra("busId", list);
                                intent.putStringArrayListExtra("pileno", pilenos);
                                intent.putStringArrayListExtra("gunno", gunnos);
                                LoadUtils.dissmissWaitProgress();
                                startActivity(intent);
                            } else if (whetherIsChargeInfo.chargeStatus.equals("Offline")) {
                                if (isFree) {
                                    isFree = false;
                                    handler.sendEmptyMessageDelayed(3, 1000 * 5);
                                } else {
                                    BespeakFragment.this.showToast("开启充电失败,请稍后再试!");
                                    LoadUtils.dissmissWaitProgress();
                                }
                            }
                        } else if (whetherIsChargeInfo.failReason == 40102) {//token失效
                            LoadUtils.dissmissWaitProgress();
                            UserUtils.clearUserStatus();
                            DialogUtils.show20Dialog(getActivity());
                        } else {
                            LoadUtils.dissmissWaitProgress();
                            BespeakFragment.this.showToast("开启充电失败,请稍后再试!");
                        }
                    }
                }).star(httpSocket);
    }

    /**
     * Unregisters before the view is destroyed, undoing the registration made in initData.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Finishes the host activity when a BackScanEvent arrives, unless this fragment's manager
     * holds one of the fragments tagged OrderDetailFragment, MonthlyBillFragment or
     * ShoppingBillFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackScanEvent(BackScanEvent event) {
        Fragment fragment = getFragmentManager().findFragmentByTag("OrderDetailFragment");
        Fragment fragment1 = getFragmentManager().findFragmentByTag("MonthlyBillFragment");
        Fragment fragment2 = getFragmentManager().findFragmentByTag("ShoppingBillFragment");
        if (fragment == null && fragment1 == null && fragment2 == null) {
            getActivity().finish();
        }
    }
}
