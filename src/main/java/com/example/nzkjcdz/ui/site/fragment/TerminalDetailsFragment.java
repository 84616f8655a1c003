/*
 * Shows one charging gun's live details (state, prices, balances, power figures and a two-slice
 * pie chart) and lets the user pick a charging mode and start a charge. getDatas fetches the gun
 * record into detailsInfo and redraws the screen. Each reply or failure then queues handler
 * message 4, so the record reloads every 10 seconds while the view exists. Starting a charge runs
 * getDatas1, then polls queryIsChargeByBusId through handler message 1, then calls isCharge, which
 * opens ChargeActivity once the member is charging. The mode popup edits isModels, and only its OK
 * button commits that choice into isSelectModels and limitValue, which getDatas1 later sends.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.money.activity.PayActivity;
import com.example.nzkjcdz.ui.scan.activity.ChargeActivity;
import com.example.nzkjcdz.ui.scan.bean.IsChargeInfo;
import com.example.nzkjcdz.ui.scan.bean.StartChargingInfo;
import com.example.nzkjcdz.ui.scan.bean.WhetherIsChargeInfo;
import com.example.nzkjcdz.ui.site.activity.FeedbackActivity;
import com.example.nzkjcdz.ui.site.bean.TerminalDetailsInfo;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.ElectricEditText;
import com.example.nzkjcdz.view.PriceEditText;
import com.example.nzkjcdz.view.TimeEditText;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * 桩（终端）详情
 */
public class TerminalDetailsFragment extends BaseFragment {

    @BindView(R.id.rl_titleBar)
    RelativeLayout rl_titleBar;

    @BindView(R.id.tv_models)
    TextView tv_models;//充电模式
    @BindView(R.id.iv_models)
    ImageView iv_models;//充电模式

    @BindView(R.id.rl_mode)
    RelativeLayout rl_mode;//充电模式整个布局

    @BindView(R.id.iv_back)
    ImageView iv_back;//返回键

    @BindView(R.id.tv_electricityPrice)
    TextView tv_electricityPrice;//变动电价
    @BindView(R.id.tv_servicePrice)
    TextView tv_servicePrice;//服务费
    @BindView(R.id.tv_parkingPrice)
    TextView tv_parkingPrice;//停车费
    @BindView(R.id.tv_appointPrice)
    TextView tv_appointPrice;//预约费

    @BindView(R.id.iv_refresh)
    ImageView iv_refresh;//刷新
    @BindView(R.id.tv_price)
    TextView tv_price;//综合电价
    @BindView(R.id.tv_state)
    TextView tv_state;//状态
    @BindView(R.id.iv_fix_error)
    ImageView iv_fix_error;//故障上报

    @BindView(R.id.scroll_view)
    ScrollView scroll_view;

    @BindView(R.id.tv_balance)
    TextView tv_balance;//我的余额
    @BindView(R.id.tv_quota)
    TextView tv_quota;//可用余额

    @BindView(R.id.rl_frequency)
    RelativeLayout rl_frequency;//充电频率布局
    @BindView(R.id.tv_frequency)
    TextView tv_frequency;
    @BindView(R.id.ll_my_balance)
    LinearLayout ll_my_balance;//我的账户余额布局

    /**
     * Live-charge rows; getDatas hides all three on every reload and shows them again only when
     * the gun is CHARGING.
     */
    @BindView(R.id.ll_current_soc)
    LinearLayout ll_current_soc;
    @BindView(R.id.ll_surplus_time)
    LinearLayout ll_surplus_time;
    @BindView(R.id.ll_remain_time)
    LinearLayout ll_remain_time;

    @BindView(R.id.ll_discount)
    LinearLayout ll_discount;
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    @BindView(R.id.tv_text_discount)
    TextView tv_text_discount;

    /**
     * Two-slice ring filled from the record's normalPower and abnormalPower on each successful
     * reload.
     */
    @BindView(R.id.pcv_pieView)
    PieChartView pcv_pieView;

    @BindView(R.id.iv_item_select_state)
    ImageView iv_item_select_state;//枪头图片
    @BindView(R.id.tv_gun_name)
    TextView tv_gun_name;//枪名称

    /**
     * Anchor against which the charging-mode popup is shown at the bottom of the screen.
     */
    @BindView(R.id.fl_near_pop)
    FrameLayout mFlNearPop;

    /**
     * Its text, background, text colour and click listener are reset by gun state in getDatas;
     * states that forbid starting set a null listener so taps do nothing.
     */
    @BindView(R.id.bt_openCharge)
    Button bt_openCharge;

    @BindView(R.id.tv_soc)
    TextView tv_soc;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_remain_time)
    TextView tv_remain_time;
    @BindView(R.id.tv_power)
    TextView tv_power;
    @BindView(R.id.tv_powerName)
    TextView tv_powerName;
    @BindView(R.id.tv_current)
    TextView tv_current;
    @BindView(R.id.tv_voltage)
    TextView tv_voltage;

    @BindView(R.id.tv_fast)
    TextView tv_fast;//当前快慢充


    /**
     * pileid and gunno come from the host activity's intent in initData and are the keys getDatas
     * sends for every lookup.
     */
    private String pileid;
    private String gunno;
    /**
     * Latest parsed gun record. It is null until the first reply and is then replaced on every
     * reply, even one whose failReason is nonzero, so the null checks in onClick only cover the
     * time before the first response.
     */
    TerminalDetailsInfo detailsInfo;
    /**
     * Business id returned by a successful start request; handler message 1 passes it to each
     * retry of queryIsChargeByBusId.
     */
    private String busId;

    //----------------------------------------
    private PopupWindow mPopupWindow;
    private LinearLayout ll_main;
    private LinearLayout ll_automatic;
    private CheckBox cb_automatic;
    private LinearLayout ll_money;
    private CheckBox cb_money;
    private PriceEditText ed_money;
    private LinearLayout ll_time;
    private CheckBox cb_time;
    private TimeEditText ed_time;
    private LinearLayout ll_electricity;
    private CheckBox cb_electricity;
    private ElectricEditText ed_electricity;
    private TextView tv_ok;
    /**
     * Set when polling confirms the start, so isCharge may retry once after 5 seconds if the
     * member status still reads Free or Offline; cleared on that retry.
     */
    private boolean isFree;
    private double v;
    /**
     * isModels is the mode being edited in the popup, 1 to 4 as set by zidong, jine, time and
     * dianliang; isSelectModels is the last mode confirmed with OK, and every dismiss copies it
     * back so unconfirmed picks are dropped.
     */
    private int isModels = 1;
    private int isSelectModels = 1;
    /**
     * Last confirmed entry for each limited mode, put back into its input by jine, time or
     * dianliang when the popup reopens; confirming one mode empties the other two.
     */
    private String money = "";
    private String time = "";
    private String electricity = "";
    /**
     * True for the first load and a manual refresh, so the reply dismisses the wait dialog opened
     * there; handler message 4 sets it false for silent background reloads.
     */
    private boolean isRefresh = true;

    /**
     * Single ButterKnife click entry for the listed views; getDatas also detaches and reattaches
     * bt_openCharge by hand, so its case runs only while the current gun state allows it.
     */
    @Override
    @OnClick({R.id.ll_details, R.id.iv_refresh, R.id.iv_fix_error, R.id.iv_back, R.id.rl_mode, R.id.bt_openCharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_details://价格详情
                // The price page needs the pile and gun numbers from a loaded record, so taps
                // before the first reply do nothing.
                if (detailsInfo == null) {
                    return;
                }
                String p = "0";
                if (detailsInfo.normalPower != null && !detailsInfo.normalPower.equals("")) {
                    p = detailsInfo.normalPower;
                }
                // Opens the per-gun price page on the back stack, passing the pile number, gun
                // number and pile id of the current record.
                PriceDetailsGunFragment fragment = new PriceDetailsGunFragment();
                Bundle bundle = new Bundle();
                bundle.putString("pileno", detailsInfo.pileno);
                bundle.putString("gunno", detailsInfo.gunno);
                bundle.putString("pileid", detailsInfo.pileid);

                fragment.setArguments(bundle);
                switchContentAndAddToBackStack(fragment, "PriceDetailsGunFragment");
                break;
            case R.id.iv_refresh://刷新
                // Clears every pending message (queued polls, status checks and the 10-second
                // reload) before starting a fresh load with the wait dialog; the reply schedules a
                // new reload.
                handler.removeCallbacksAndMessages(null);
                LoadUtils.showWaitProgress(getActivity(), "");
                isRefresh = true;
                getDatas();
                break;
            case R.id.iv_fix_error://故障上报
                Intent intent = new Intent(App.getInstance(), FeedbackActivity.class);
                intent.putExtra("type", "3");
                // Passes the gun id with type "3" to the feedback screen.
                intent.putExtra("currencyId", detailsInfo.gunid);
                startActivity(intent);
                break;
            case R.id.iv_back://返回
                // Pending messages are cancelled before finishing so none fires a request for a
                // closing screen.
                handler.removeCallbacksAndMessages(null);
                getActivity().finish();
                break;
            case R.id.rl_mode://充电模式选择
                if (detailsInfo == null) {
                    return;
                }
                String gunStatus = detailsInfo.gunStatus;
                // Mode changes are blocked while the record's flag is set, the same case in which
                // getDatas hides iv_models, and are offered only while the gun is FREE or
                // CHARGEPREPARE.
                if (detailsInfo.flag) {
                    return;
                }
                if (gunStatus.equals("FREE") || gunStatus.equals("CHARGEPREPARE")) {
                    getChargingMode();
                }
                break;
            case R.id.bt_openCharge://开启充电
                // Without a token the user is sent to log in and no start is attempted.
                if (App.getInstance().getToken() == null) {
                    Intent intent1 = new Intent(App.getInstance(), LoginActivity.class);
                    startActivity(intent1);
                } else if (detailsInfo != null) {
                    // Resets the retry counter so a new start gets the full number of polls in
                    // queryIsChargeByBusId.
                    polling = 0;
                    String remindingTheAmount = "0";
                    if (detailsInfo.remindingTheAmount != null && !detailsInfo.remindingTheAmount.equals("")) {
                        remindingTheAmount = detailsInfo.remindingTheAmount;
                    }
                    // A missing or empty threshold becomes 0, so the low-balance dialog below can
                    // then only appear if the combined balance is negative.
                    double remindingTheAmountDouble = Double.parseDouble(remindingTheAmount);//余额提醒
                    double accBalance = 0;
                    if (detailsInfo.accBalance != null && !detailsInfo.accBalance.equals("")) {
                        accBalance = Double.parseDouble(detailsInfo.accBalance);
                    }
                    // Both balances arrive in hundredths and are divided by 100 before the
                    // comparison: accBalance "5000" and availableBalance "2000" give 50 + 20 = 70,
                    // which is below a threshold of "100", so the dialog shows.
                    double v = accBalance / 100;
                    double availableBalance = 0;
                    if (detailsInfo.availableBalance != null && !detailsInfo.availableBalance.equals("")) {
                        availableBalance = Double.parseDouble(detailsInfo.availableBalance);
                    }
                    double v1 = availableBalance / 100;//可用额度

                    if ((v + v1) < remindingTheAmountDouble) {
                        //显示充值dialog
                        DialogUtils utils = new DialogUtils();
                        // The top-up button opens PayActivity and leaves the charge unstarted; the
                        // continue button refreshes the person info and runs the same member and
                        // state branching as the path below.
                        utils.showDialog(getActivity(), "余额不足", "您当前账户余额低于" + remindingTheAmount + "元,建议先充值！", "充值", "继续充电");
                        utils.setListener(new DialogUtils.OnDialogClickListener() {
                            @Override
                            public void onSave() {
                                Intent intentPay = new Intent(App.getInstance(), PayActivity.class);
                                startActivity(intentPay);
                            }

                            @Override
                            public void onCancel() {
                                App.getInstance().getPersonInfo();
                                String gunStatus = detailsInfo.gunStatus;
                                boolean izMemberCharge = detailsInfo.izMemberCharge;
                                if (izMemberCharge) {
                                    if (gunStatus.equals("CHARGEPREPARE")) {
                                        getDatas1();
                                    } else {
                                        isCharge();
                                    }
                                } else {
                                    getDatas1();
                                }
                            }
                        });
                        // Returns so that, when the balance is low, a start can only proceed from
                        // the dialog's continue button.
                        return;
                    }
                    gunStatus = detailsInfo.gunStatus;
                    boolean izMemberCharge = detailsInfo.izMemberCharge;
                    // A member on a CHARGEPREPARE gun starts directly. A member in any other state
                    // goes to isCharge, which with isFree false opens ChargeActivity if already
                    // charging and otherwise reports failure; this is how the 查看详情 button on a
                    // charging gun reaches the charge screen.
                    if (izMemberCharge) {//是会员充电
                        if (gunStatus.equals("CHARGEPREPARE")) {//准备
                            polling = 0;
                            getDatas1();
                        } else {//空闲bespeak
                            isCharge();//获取用户信息，桩的状态
                        }
                    } else {//非会员充电
                        // A non-member always sends a start request, whatever the gun state.
                        polling = 0;
                        getDatas1();
                    }

                }
                break;
        }
    }

    /**
     * 开启充电
     */

    private void getDatas1() {
        // Sends the start request for the record's pile and gun with chargeMode isModels - 1, so
        // modes 1 to 4 go out as 0 to 3; the wait dialog stays up through polling until an outcome
        // is known.
        LoadUtils.showWaitProgress(getActivity(), "正在开启充电,请稍后");
        JsonObject object = new JsonObject();
        object.addProperty("token", App.getInstance().getToken());
        object.addProperty("gunNo", detailsInfo.gunno);
        object.addProperty("pileNo", detailsInfo.pileno);
        object.addProperty("chargeMode", isModels - 1);
        // Mode 1 sends no limitValue. The other modes scale the confirmed text: money "12.5"
        // becomes 1250.0, time "30" becomes 1800.0 and electricity "2" becomes 2000.0, each sent
        // as a string.
        if (isModels == 1) {//自由充电，不设限制值
        } else if (isModels == 2) {//金额
            v = Double.parseDouble(limitValue) * 100;
            object.addProperty("limitValue", v + "");
        } else if (isModels == 3) {//时间
            v = Double.parseDouble(limitValue) * 60;
            object.addProperty("limitValue", v + "");
        } else if (isModels == 4) {//电量
            v = Double.parseDouble(limitValue) * 1000;
            object.addProperty("limitValue", v + "");
        }

        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.startChargeVersion).
                setContentJson(object.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                LoadUtils.dissmissWaitProgress();
                Utils.out("开启充电失败", "");
                showToast("连接失败,请稍后再试!");
            }

            @Override
            public void onPostResponse(String postResult) {
                Utils.out("开启充电成功", postResult);
                StartChargingInfo startChargingInfo = new Gson().fromJson(postResult, StartChargingInfo.class);
                // Code 0 moves on to polling with the returned busId and keeps the wait dialog
                // open; every other code closes it and shows a toast or dialog, some codes using
                // the server's msg when present.
                if (startChargingInfo.failReason == 0) {
                    busId = startChargingInfo.busId;
                    queryIsChargeByBusId(busId);
                } else if (startChargingInfo.failReason == 50604) {
                    LoadUtils.dissmissWaitProgress();
                    showToast("所选枪处于非空闲状态,请重试!");
                } else if (startChargingInfo.failReason == 50603) {
                    LoadUtils.dissmissWaitProgress();
                    showToast("您还未插枪,请插枪后再试!");
                } else if (startChargingInfo.failReason == 50207) {
                    LoadUtils.dissmissWaitProgress();
                    showToast(startChargingInfo.msg == null ? "您没权限使用该桩!" : startChargingInfo.msg);
                } else if (startChargingInfo.failReason == 50006) {
                    LoadUtils.dissmissWaitProgress();
                    //显示充值dialog
                    DialogUtils utils = new DialogUtils();
                    utils.showDialog(getActivity(), "余额不足", "账户余额不足,请先充值！", "充值", "取消");
                    utils.setListener(new DialogUtils.OnDialogClickListener() {
                        @Override
                        public void onSave() {
                            Intent intentPay = new Intent(App.getInstance(), PayActivity.class);
                            startActivity(intentPay);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else if (startChargingInfo.failReason == 3) {
                    LoadUtils.dissmissWaitProgress();
                    showToast(startChargingInfo.msg);
                } else if (startChargingInfo.failReason == 40412) {
                    // This code clears the stored user status and shows DialogUtils.show20Dialog.
                    LoadUtils.dissmissWaitProgress();
                    UserUtils.clearUserStatus();
                    DialogUtils.show20Dialog(getActivity());
                } else if (startChargingInfo.failReason == 41350) {
                    LoadUtils.dissmissWaitProgress();
                    showToast(startChargingInfo.msg == null ? "开启充电失败,请稍后再试!" : startChargingInfo.msg);
                } else {
                    LoadUtils.dissmissWaitProgress();
                    showToast("开启充电失败,请稍后再试!");
                }
            }
        }).star(socket);
    }

    /**
     * Retry count for queryIsChargeByBusId; onClick resets it to 0 before a start, and handler
     * message 1 increments it before each retry.
     */
    private int polling = 0;

    /**
     * 轮询
     */
    private void queryIsChargeByBusId(String busId) {
        // Asks whether the gun has entered charging for this busId. A failed call, or any code
        // other than 0 or 40909, reschedules message 1 after 5 seconds while polling is at most
        // 15. The handler increments polling before each retry, so one start makes at most 17
        // queries (polling 0 to 16) before the failure toast.
        LoadUtils.showWaitProgress(getActivity(), "充电开启中,请稍后...");
        JsonObject object = new JsonObject();
        object.addProperty("token", App.getInstance().getToken());
        object.addProperty("gunNo", detailsInfo.gunno);
        object.addProperty("pileNo", detailsInfo.pileno);
        object.addProperty("busId", busId);

        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.queryIsChargeByBusId).setContentJson(object.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                Utils.out("判断枪是否进入到充电中失败", "");
                if (polling <= 15) {
                    handler.sendEmptyMessageDelayed(1, 5 * 1000);
                } else {
                    LoadUtils.dissmissWaitProgress();
                    showToast("连接失败,请重试!");
                }
            }

            @Override
            public void onPostResponse(String postResult) {
                Utils.out("判断枪是否进入到充电中成功", postResult);
                IsChargeInfo isChargeInfo = new Gson().fromJson(postResult, IsChargeInfo.class);
                if (isChargeInfo.failReason == 0) {//查询成功
                    // Marks that this status check follows a fresh start, which lets isCharge
                    // allow one delayed retry.
                    isFree = true;
                    isCharge();//获取会员充电状态
                } else if (isChargeInfo.failReason == 40909) {
                    // 40909 ends polling at once with the occupied toast instead of retrying.
                    LoadUtils.dissmissWaitProgress();
                    showToast("该枪已被占用!");
                } else if (polling <= 15) {//再次开启轮询
                    handler.sendEmptyMessageDelayed(1, 5 * 1000);
                } else {//已经轮询15次
                    LoadUtils.dissmissWaitProgress();
                    showToast("开启充电失败,请重试!");
                    Log.d("wxc952", "    开启充电失败  已经轮询15次   " + isChargeInfo.failReason);
                }
            }
        }).star(socket);
    }

    /**
     * 查询会员充电状态
     */
    private void isCharge() {
        // Fetches the member's overall charge status, sending only the token and no gun; Free and
        // Offline are handled alike.
        JsonObject object = new JsonObject();
        object.addProperty("token", App.getInstance().getToken());

        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.querMemberStatus).setContentJson(object.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {

            @Override
            public void onPostFailure() {
                LoadUtils.dissmissWaitProgress();
                Utils.out("获取用户状态失败", "");
                showToast("连接失败,请稍后再试!");
            }

            @Override
            public void onPostResponse(String postResult) {
                Utils.out("获取会员充电状态成功", postResult);
                WhetherIsChargeInfo whetherIsChargeInfo = new Gson().fromJson(postResult, WhetherIsChargeInfo.class);
                if (whetherIsChargeInfo.failReason == 0) {
                    if (whetherIsChargeInfo.chargeStatus.equals("Free")) {//空闲状态 FREE
                        // The first Free or Offline reply after a fresh start gets another chance:
                        // isFree is cleared and message 3 re-runs isCharge in 5 seconds, and a
                        // second such reply ends with the failure toast.
                        if (isFree) {//用户端开启充电时，记录The flag，延迟5秒再去获取枪状态，防止枪状态为空闲
                            isFree = false;
                            handler.sendEmptyMessageDelayed(3, 5 * 1000);
                        } else {
                            showToast("开启充电失败,请稍后再试!");
                            LoadUtils.dissmissWaitProgress();
                        }
                    } else if (whetherIsChargeInfo.chargeStatus.equals("Charging")) {//充电中CHARGING
                        //进入充电中桩选择
                        Intent intent = new Intent(App.getInstance(), ChargeActivity.class);
                        // Builds three parallel lists from billlist, entry i of each describing
                        // the same bill, and hands them to ChargeActivity; the casts hold because
                        // the lists are created as ArrayList.
                        List<String> busId = new ArrayList<>();
                        List<String> pileno = new ArrayList<>();
                        List<String> gunno = new ArrayList<>();
                        for (WhetherIsChargeInfo.BillRunBindInfoS billRunBindInfor : whetherIsChargeInfo.billlist) {
                            busId.add(billRunBindInfor.busid);
                            pileno.add(billRunBindInfor.pileno);
                            gunno.add(billRunBindInfor.gunno);
                        }
                        intent.putStringArrayListExtra("busId", (ArrayList<String>) busId);
                        intent.putStringArrayListExtra("pileno", (ArrayList<String>) pileno);
                        intent.putStringArrayListExtra("gunno", (ArrayList<String>) gunno);
                        LoadUtils.dissmissWaitProgress();
                        startActivity(intent);
                    } else if (whetherIsChargeInfo.chargeStatus.equals("Offline")) {//离线状态OFFLINE
                        if (isFree) {//用户端开启充电时，记录The flag，延迟5秒再去获取枪状态，防止枪状态为空闲
                            isFree = false;
                            handler.sendEmptyMessageDelayed(3, 5 * 1000);
                        } else {
                            showToast("开启充电失败,请稍后再试!");
                            LoadUtils.dissmissWaitProgress();
                        }
                    }
                } else if (whetherIsChargeInfo.failReason == 40102) {
                    // 40102 clears the stored user status and shows DialogUtils.show20Dialog.
                    LoadUtils.dissmissWaitProgress();
                    UserUtils.clearUserStatus();
                    DialogUtils.show20Dialog(getActivity());
                } else {

                    LoadUtils.dissmissWaitProgress();
                    showToast("开启充电失败,请稍后再试!");
                }
            }
        }).star(socket);

    }

    /**
     * 充电模式
     */
    private void getChargingMode() {
        // The popup and its views are inflated once and reused, so later calls skip straight to
        // syncing the checkboxes with isModels and showing it.
        if (mPopupWindow == null) {
            LinearLayout layout = (LinearLayout) View.inflate(getActivity(), R.layout.layout_pop_charging_mode, null);

            tv_ok = layout.findViewById(R.id.tv_ok);
            ll_main = layout.findViewById(R.id.ll_main);
            //-----自动充电
            ll_automatic = layout.findViewById(R.id.ll_automatic);
            cb_automatic = layout.findViewById(R.id.cb_automatic);
            //-----按时间充电
            ll_time = layout.findViewById(R.id.ll_time);
            cb_time = layout.findViewById(R.id.cb_time);
            ed_time = layout.findViewById(R.id.ed_time);
            //-----按电量充电
            ll_electricity = layout.findViewById(R.id.ll_electricity);
            cb_electricity = layout.findViewById(R.id.cb_electricity);
            ed_electricity = layout.findViewById(R.id.ed_electricity);
            //-----按金额充电
            ll_money = layout.findViewById(R.id.ll_money);
            cb_money = layout.findViewById(R.id.cb_money);
            ed_money = layout.findViewById(R.id.ed_money);


            mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setAnimationStyle(R.style.popDownToTop);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable());
            mPopupWindow.setFocusable(true);
            // Every dismissal restores isModels to the confirmed mode, so a pick made without OK
            // never reaches getDatas1; after OK the two values already match.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    isModels = isSelectModels;
                }
            });

            //处理弹出框遮挡软键盘
            mPopupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
            // Resize mode lets the popup shrink so the keyboard does not cover the inputs.
            mPopupWindow.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            // Tapping the backdrop cancels: the edited mode is dropped and the popup closes.
            ll_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isModels = isSelectModels;
                    mPopupWindow.dismiss();
                }
            });
            // The row, the checkbox, a click on the input and focus on the input all route to the
            // same selector, so any way of touching a mode selects it; the rows with inputs also
            // show that input's cursor.
            ll_automatic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    zidong();
                }
            });
            ll_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ed_time.setCursorVisible(true);
                    time();
                }
            });
            ll_money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ed_money.setCursorVisible(true);
                    jine();
                }
            });
            ll_electricity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ed_electricity.setCursorVisible(true);
                    dianliang();
                }
            });

            // Focus entering an input also selects its mode, so typing straight into a field keeps
            // isModels in step with it.
            ed_time.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        ed_time.setCursorVisible(true);
                        time();
                    }
                }
            });
            ed_money.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        ed_money.setCursorVisible(true);
                        jine();
                    }
                }
            });
            ed_electricity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        ed_electricity.setCursorVisible(true);
                        dianliang();
                    }
                }
            });

            cb_automatic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    zidong();
                }
            });
            ed_money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ed_money.setCursorVisible(true);

                    jine();
                }
            });
            ed_electricity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ed_electricity.setCursorVisible(true);

                    dianliang();
                }
            });
            ed_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ed_time.setCursorVisible(true);

                    time();
                }
            });

            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only the edited mode is validated; an empty or non-positive entry shows a
                    // toast and returns, leaving the popup open and nothing committed.
                    if (isModels == 2) {
                        money = ed_money.getText().toString().trim();
                        if (money.equals("") || Double.parseDouble(money) <= 0) {
                            showToast("输入充电金额必须大于0元!");
                            return;
                        }

                    } else if (isModels == 3) {
                        time = ed_time.getText().toString().trim();
                        if (time.equals("") || Double.parseDouble(time) <= 0) {
                            showToast("输入充电时间必须大于0分钟!");
                            return;
                        }

                    } else if (isModels == 4) {
                        electricity = ed_electricity.getText().toString().trim();
                        if (electricity.equals("") || Double.parseDouble(electricity) <= 0) {
                            showToast("输入充电电量必须大于0kw!");
                            return;
                        }
                    }
                    // Commits the choice: sets the mode label, copies the entry into limitValue
                    // for getDatas1, and empties the saved entries of the other modes so they are
                    // not restored on reopen.
                    if (isModels == 1) {
                        tv_models.setText("自由充电");
                        money = "";
                        time = "";
                        electricity = "";
                    } else if (isModels == 2) {
                        tv_models.setText("按金额");
                        limitValue = ed_money.getText().toString().trim();
                        time = "";
                        electricity = "";
                    } else if (isModels == 3) {
                        tv_models.setText("按时间");
                        limitValue = ed_time.getText().toString().trim();
                        money = "";
                        electricity = "";
                    } else if (isModels == 4) {
                        tv_models.setText("按电量");
                        limitValue = ed_electricity.getText().toString().trim();
                        money = "";
                        time = "";
                    }
                    // Recording the mode before the dismiss turns the dismiss listener's copy-back
                    // into a no-op.
                    isSelectModels = isModels;
                    mPopupWindow.dismiss();
                }
            });

        }
        // Before showing, the checkboxes and inputs are reset to the current mode and its saved
        // entry is restored.
        if (isModels == 1) {
            zidong();
        } else if (isModels == 2) {
            jine();
        } else if (isModels == 3) {
            time();
        } else if (isModels == 4) {
            dianliang();
        }
        mPopupWindow.showAtLocation(mFlNearPop, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 单选框  状态改变
     */
    private void zidong() {
        // Selects mode 1: only cb_automatic stays checked, every input cursor is hidden and all
        // three inputs are emptied.
        isModels = 1;
        cb_automatic.setChecked(true);
        cb_money.setChecked(false);
        cb_electricity.setChecked(false);
        cb_time.setChecked(false);

        if (cb_automatic.isChecked()) {
            ed_time.setCursorVisible(false);
            ed_electricity.setCursorVisible(false);
            ed_money.setCursorVisible(false);
        }

        ed_money.setText("");
        ed_electricity.setText("");
        ed_time.setText("");
    }

    private void jine() {
        // Selects mode 2 and refills ed_money with the last confirmed money entry, emptying the
        // other inputs.
        isModels = 2;
        cb_money.setChecked(true);
        cb_automatic.setChecked(false);
        cb_electricity.setChecked(false);
        cb_time.setChecked(false);

        ed_money.setText(money + "");
        ed_electricity.setText("");
        ed_time.setText("");
    }

    private void time() {
        // Selects mode 3 and refills ed_time with the last confirmed time entry, emptying the
        // other inputs.
        isModels = 3;
        cb_time.setChecked(true);
        cb_money.setChecked(false);
        cb_automatic.setChecked(false);
        cb_electricity.setChecked(false);
        ed_time.setText(time);
        ed_money.setText("");
        ed_electricity.setText("");

    }

    private void dianliang() {
        // Selects mode 4 and refills ed_electricity with the last confirmed electricity entry,
        // emptying the other inputs.
        isModels = 4;
        cb_electricity.setChecked(true);
        cb_money.setChecked(false);
        cb_time.setChecked(false);
        cb_automatic.setChecked(false);
        ed_money.setText("");
        ed_time.setText("");
        ed_electricity.setText(electricity);
    }
//--------------------------------------------------------------------------------

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_terminal_details;
    }

    @Override
    protected void initData() {
        // Reads the gun number and pile id from the host activity's intent; getDatas sends them as
        // gunno and pileid.
        Intent intent = getActivity().getIntent();
        gunno = intent.getStringExtra("gunno");
        pileid = intent.getStringExtra("pileid");

    }

    @Override
    protected void getNetworkRequest() {
        // isRefresh is still true from its initial value, so the reply of this first load
        // dismisses the wait dialog shown here.
        LoadUtils.showWaitProgress(getActivity(), "");
        getDatas();
    }

    private void getDatas() {
        // Loads the gun record. Each reply or failure schedules message 4 after 10 seconds while
        // getView() is non-null, and message 4 calls back here, so the loop runs until the view is
        // gone or messages are cleared.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("pileid", pileid);
        jsonObject.addProperty("gunno", gunno);
        HttpSocket socket = new HttpSocket();
        socket.setContentJson(jsonObject.toString()).setInterfaceName(RequestURL.queryGunDatil).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                if (isRefresh) {
                    LoadUtils.dissmissWaitProgress();
                }
                Utils.out("查询桩详情失败", "");
                if (handler != null && getView() != null) {
                    handler.sendEmptyMessageDelayed(4, 10 * 1000);
                }
            }

            @Override
            public void onPostResponse(String postResult) {
                Utils.out("查询桩详情成功", postResult);
                try {
                    if (isRefresh) {
                        LoadUtils.dissmissWaitProgress();
                    }
                    // detailsInfo is replaced even when failReason is nonzero; only a zero code
                    // updates the views.
                    detailsInfo = new Gson().fromJson(postResult, TerminalDetailsInfo.class);
                    if (detailsInfo.failReason == 0) {
                        if (detailsInfo.flag) {
                            iv_models.setVisibility(View.GONE);
                        } else {
                            iv_models.setVisibility(View.VISIBLE);
                        }
                        if (detailsInfo.izSellerCharge) {
                            iv_fix_error.setVisibility(View.VISIBLE);
                        } else {
                            iv_fix_error.setVisibility(View.GONE);
                        }

                        tv_soc.setText(detailsInfo.soc + "%");
                        tv_time.setText(detailsInfo.remainTime + "分钟");
                        // chargeTime, not remainTime, fills tv_remain_time, and a null becomes 0.
                        String remainTime = detailsInfo.chargeTime == null ? "0" : detailsInfo.chargeTime;

                        tv_remain_time.setText(remainTime + "分钟");
                        String current = detailsInfo.current == null ? "0" : detailsInfo.current;
                        tv_current.setText(current + "A");
                        // Voltage is divided by 1000 before being formatted with the save_two
                        // string: "380000" becomes 380 and is shown followed by V; null or empty
                        // gives 0.
                        double v = Double.parseDouble((detailsInfo.voltage == null || detailsInfo.voltage.equals("")) ? "0" : detailsInfo.voltage);
                        v = v / 1000;
                        tv_voltage.setText(String.format(getString(R.string.save_two), v) + "V");

                        String pileno = detailsInfo.pileno;
                        String gunn = detailsInfo.gunno;
                        String gunName = gunn;
                        // Gun numbers "0" to "9" map to letters A to J, so gunno "3" shows as the
                        // pile number followed by -D; any other value is shown unchanged.
                        if (gunName.equals("0")) {
                            gunName = "A";
                        } else if (gunName.equals("1")) {
                            gunName = "B";
                        } else if (gunName.equals("2")) {
                            gunName = "C";
                        } else if (gunName.equals("3")) {
                            gunName = "D";
                        } else if (gunName.equals("4")) {
                            gunName = "E";
                        } else if (gunName.equals("5")) {
                            gunName = "F";
                        } else if (gunName.equals("6")) {
                            gunName = "G";
                        } else if (gunName.equals("7")) {
                            gunName = "H";
                        } else if (gunName.equals("8")) {
                            gunName = "I";
                        } else if (gunName.equals("9")) {
                            gunName = "J";
                        }
                        tv_gun_name.setText("电桩号:" + pileno + "-" + gunName);

                        if (detailsInfo.currentMode.equals("直流")) {//当前快慢充
                            tv_fast.setText("快");
                        } else {
                            tv_fast.setText("慢");
                        }


                        // Both prices are divided by 10000 and shown with at least four and at
                        // most five decimals: electprice "8500" and serviceprice "4000" give 0.85
                        // and 0.4, so tv_price reads 1.2500.
                        DecimalFormat df = new DecimalFormat("######0.0000#");
                        String electprice1 = detailsInfo.electprice == null ? "0" : detailsInfo.electprice;
                        String serviceprice1 = detailsInfo.serviceprice == null ? "0" : detailsInfo.serviceprice;
                        String subscriptionPrice = detailsInfo.subscriptionPrice == null ? "0" : detailsInfo.subscriptionPrice;
                        double v1 = Double.parseDouble(electprice1) / 10000;//变动电价
                        double v2 = Double.parseDouble(serviceprice1) / 10000;//服务费
                        double v3 = Double.parseDouble(subscriptionPrice);//预约费
                        tv_price.setText("" + df.format(v1 + v2));

                        tv_electricityPrice.setText(df.format(v1) + "元/度");//变动电费
                        tv_servicePrice.setText(df.format(v2) + "元/度");//服务费

                        // count switches the discount banner, whose text is built from the start
                        // time, end time and discount amount.
                        if (detailsInfo.count) {
                            tv_discount.setVisibility(View.VISIBLE);
                            ll_discount.setVisibility(View.VISIBLE);
                            String discounttimestart = detailsInfo.discounttimestart;
                            String discounttimeend = detailsInfo.discounttimeend;
                            String discountcount = detailsInfo.discountcount;
                            tv_text_discount.setText(discounttimestart + "至" + discounttimeend + "内,充电优惠" + discountcount + " 元");
                        } else {
                            tv_discount.setVisibility(View.GONE);
                            ll_discount.setVisibility(View.GONE);
                        }

                        // Balances are divided by 100 for display, so "12345" shows 123.45. Only
                        // null becomes 0 here; an empty string makes parseDouble throw, and the
                        // catch below skips the rest of the update.
                        double v4 = Double.parseDouble((detailsInfo.accBalance == null ? "0" : detailsInfo.accBalance)) / 100;//账户余额
                        tv_balance.setText("" + v4);
                        double v5 = Double.parseDouble((detailsInfo.availableBalance == null ? "0" : detailsInfo.availableBalance)) / 100;//可用余额
                        tv_quota.setText("" + v5);

                        String normalpower = (detailsInfo.normalPower == null || detailsInfo.normalPower.equals("")) ? "0" : detailsInfo.normalPower;
                        tv_frequency.setText(normalpower);//充电频率

                        String gunicon = detailsInfo.gunicon;
                        ImageLoader.getInstance().displayImage(gunicon, iv_item_select_state, ImageLoadUtils.getNormalOptions());

                        // All three live-charge rows are hidden first; only the CHARGING branch
                        // shows them again.
                        ll_current_soc.setVisibility(View.GONE);
                        ll_surplus_time.setVisibility(View.GONE);
                        ll_remain_time.setVisibility(View.GONE);

                        String gunStatus = detailsInfo.gunStatus;
                        boolean izNoneCharge = detailsInfo.isNz;

                        // A charging gun shows its live power; any other state shows the rated
                        // power, with null shown as 0.
                        if (gunStatus.equals("CHARGING")) {//充电中
                            tv_powerName.setText("充电功率:");
                            tv_power.setText(detailsInfo.power + "kw");
                        } else {
                            tv_powerName.setText("额定功率:");
                            String ratedPower = detailsInfo.ratedPower == null ? "0" : detailsInfo.ratedPower;
                            tv_power.setText(ratedPower + "kw");
                        }

                        // Each state branch sets the label and the start button. Disabled states
                        // remove its click listener and grey it out, and enabled ones reattach
                        // this fragment as its listener.
                        if (gunStatus.equals("FREE")) {//空闲

                            tv_state.setText("空闲");
                            // When isNz is set on an idle gun, the button stays disabled with a
                            // prompt to plug in and refresh.
                            if (izNoneCharge) {
                                bt_openCharge.setText("请插枪后刷新页面");
                                bt_openCharge.setOnClickListener(null);
                                bt_openCharge.setBackgroundResource(R.drawable.shape_bg_gray_circle);
                                bt_openCharge.setTextColor(Color.parseColor("#757575"));
                            } else {
                                bt_openCharge.setText("开启充电");
                                bt_openCharge.setOnClickListener(TerminalDetailsFragment.this);
                                bt_openCharge.setBackgroundResource(R.drawable.shape_btn_bg_pressed);
                                bt_openCharge.setTextColor(Color.parseColor("#FFFFFF"));
                            }
                            ll_my_balance.setVisibility(View.VISIBLE);
                        } else if (gunStatus.equals("CHARGEPREPARE")) {//准备CHARGEPREPARE
                            tv_state.setText("准备");

                            bt_openCharge.setText("开启充电");
                            bt_openCharge.setOnClickListener(TerminalDetailsFragment.this);
                            bt_openCharge.setBackgroundResource(R.drawable.shape_btn_bg_pressed);
                            bt_openCharge.setTextColor(Color.parseColor("#FFFFFF"));
                            ll_my_balance.setVisibility(View.VISIBLE);

                        } else if (gunStatus.equals("CHARGING")) {//充电中CHARGING
                            tv_state.setText("充电中");

                            ll_current_soc.setVisibility(View.VISIBLE);
                            ll_surplus_time.setVisibility(View.VISIBLE);
                            ll_remain_time.setVisibility(View.VISIBLE);

                            String gunmemberno = detailsInfo.gunmemberno;
                            // Without person info the viewer is treated as a guest and the gun
                            // shows as occupied. A charging member instead gets 查看详情, which leads
                            // through onClick and isCharge to ChargeActivity.
                            if (App.getInstance().getPersonInfo() == null) {//游客查看
                                ll_my_balance.setVisibility(View.GONE);
                                bt_openCharge.setText("该枪已占用");
                                bt_openCharge.setOnClickListener(null);
                                bt_openCharge.setBackgroundResource(R.drawable.shape_bg_gray_circle);
                                bt_openCharge.setTextColor(Color.parseColor("#757575"));
                            } else {
                                boolean izMemberCharge = detailsInfo.izMemberCharge;

                                if (izMemberCharge) {//是会员
                                    ll_my_balance.setVisibility(View.VISIBLE);
                                    bt_openCharge.setText("查看详情");
                                    bt_openCharge.setOnClickListener(TerminalDetailsFragment.this);
                                    bt_openCharge.setBackgroundResource(R.drawable.shape_btn_bg_pressed);
                                    bt_openCharge.setTextColor(Color.parseColor("#FFFFFF"));
                                } else {//不是会员
                                    ll_my_balance.setVisibility(View.GONE);
                                    bt_openCharge.setText("该枪已占用");
                                    bt_openCharge.setOnClickListener(null);
                                    bt_openCharge.setBackgroundResource(R.drawable.shape_bg_gray_circle);
                                    bt_openCharge.setTextColor(Color.parseColor("#757575"));
                                }
                            }
                        } else if (gunStatus.equals("CHARGEFINISH")) {//完成
                            // A finished gun cannot be started from here; the balance row stays
                            // visible only when izMemberCharge is set.
                            tv_state.setText("完成");

                            bt_openCharge.setText("请插枪后刷新页面");
                            bt_openCharge.setOnClickListener(null);
                            bt_openCharge.setBackgroundResource(R.drawable.shape_bg_gray_circle);
                            bt_openCharge.setTextColor(Color.parseColor("#757575"));

                            String gunmemberno = detailsInfo.gunmemberno;
                            if (App.getInstance().getPersonInfo() == null) {
                                ll_my_balance.setVisibility(View.GONE);
                                //隐藏账户余额布局
                            } else {
                                boolean izMemberCharge = detailsInfo.izMemberCharge;

                                if (izMemberCharge) {
                                    ll_my_balance.setVisibility(View.VISIBLE);
                                } else {
                                    ll_my_balance.setVisibility(View.GONE);
                                }
                            }

                        } else if (gunStatus.equals("Problem")) {//故障
                            // Faulty, offline and locked guns hide the balance and disable the
                            // button in the same way.
                            tv_state.setText("故障");
                            ll_my_balance.setVisibility(View.GONE);
                            bt_openCharge.setText("请插枪后刷新页面");
                            bt_openCharge.setOnClickListener(null);
                            bt_openCharge.setBackgroundResource(R.drawable.shape_bg_gray_circle);
                            bt_openCharge.setTextColor(Color.parseColor("#757575"));

                        } else if (gunStatus.equals("OFFLINE")) {//离线

                            ll_my_balance.setVisibility(View.GONE);
                            tv_state.setText("离线");
                            bt_openCharge.setText("请插枪后刷新页面");
                            bt_openCharge.setOnClickListener(null);
                            bt_openCharge.setBackgroundResource(R.drawable.shape_bg_gray_circle);
                            bt_openCharge.setTextColor(Color.parseColor("#757575"));
                        } else if (gunStatus.equals("CHARGELOCK")) {//锁定
                            ll_my_balance.setVisibility(View.GONE);
                            tv_state.setText("锁定");
                            bt_openCharge.setText("请插枪后刷新页面");
                            bt_openCharge.setOnClickListener(null);
                            bt_openCharge.setBackgroundResource(R.drawable.shape_bg_gray_circle);
                            bt_openCharge.setTextColor(Color.parseColor("#757575"));
                        } else if (gunStatus.equals("BESPEAK")) {//已被预约
                            ll_my_balance.setVisibility(View.GONE);
                            tv_state.setText("已被预约");
                            bt_openCharge.setText("请插枪后刷新页面");
                            bt_openCharge.setOnClickListener(null);
                            bt_openCharge.setBackgroundResource(R.drawable.shape_bg_gray_circle);
                            bt_openCharge.setTextColor(Color.parseColor("#757575"));
                            String gunmemberno = detailsInfo.gunmemberno;
                            if (App.getInstance().getPersonInfo() == null) {
                                ll_my_balance.setVisibility(View.GONE);
                                //隐藏账户余额布局
                                bt_openCharge.setText("该枪已被预约");
                                bt_openCharge.setOnClickListener(null);
                                bt_openCharge.setBackgroundResource(R.drawable.shape_bg_gray_circle);
                                bt_openCharge.setTextColor(Color.parseColor("#757575"));
                            } else {
                                // A reserved gun becomes startable only when the viewer has person
                                // info and bespeakMember is true.
                                boolean bespeakMember = detailsInfo.bespeakMember;

                                if (bespeakMember) {
                                    ll_my_balance.setVisibility(View.VISIBLE);
                                    bt_openCharge.setText("开启充电");
                                    bt_openCharge.setOnClickListener(TerminalDetailsFragment.this);
                                    bt_openCharge.setBackgroundResource(R.drawable.shape_btn_bg_pressed);
                                    bt_openCharge.setTextColor(Color.parseColor("#FFFFFF"));
                                } else {
                                    ll_my_balance.setVisibility(View.GONE);
                                    //隐藏账户余额布局
                                    bt_openCharge.setText("该枪已被预约");
                                    bt_openCharge.setOnClickListener(null);
                                    bt_openCharge.setBackgroundResource(R.drawable.shape_bg_gray_circle);
                                    bt_openCharge.setTextColor(Color.parseColor("#757575"));
                                }
                            }
                        }
                        // Old slices are cleared before the new pair is added, so each reload
                        // leaves exactly two values.
                        values.clear();
                        setPieChartData(detailsInfo);
                        initPieChart();//图表填充
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs after a success, an error code or an exception, so the 10-second reload
                    // continues even when parsing fails, as long as the view exists.
                    if (handler != null && getView() != null) {
                        handler.sendEmptyMessageDelayed(4, 10 * 1000);
                    }
                }
            }
        }).star(socket);
    }

    /**
     * Slice list shared by setPieChartData and initPieChart; getDatas clears it before each fill.
     */
    List<SliceValue> values = new ArrayList<>();

    private PieChartData pieChardata;
    /**
     * colorData[0] colours the normalPower slice and colorData[1] colours the abnormalPower slice.
     */
    private int[] colorData = {
            Color.parseColor("#009A05"),
            Color.parseColor("#E23200")
    };

    private void initPieChart() {

        // Display-only ring chart: white centre at 0.8 of the radius, no label backgrounds and no
        // gaps between slices, with rotation, selection and touch turned off.
        pieChardata = new PieChartData();
        pieChardata.setHasLabels(true);//显示标签
        pieChardata.setHasLabelsOnlyForSelected(false);//不用点击显示占的百分比
        pieChardata.setHasLabelsOutside(false);//占的百分比是否显示在饼图外面


        pieChardata.setHasCenterCircle(true);//是否是环形显示
        pieChardata.setCenterCircleColor(Color.WHITE);//设置环形中间的颜色
        pieChardata.setCenterCircleScale(0.8f);//设置环形的大小级别

        pieChardata.setValueLabelBackgroundEnabled(false);//设置饼图上是否显示标签的背景
        pieChardata.setSlicesSpacing(0);//设置饼图之间的间隔
        pieChardata.setHasCenterCircle(true);
        pieChardata.setValues(values);
        pcv_pieView.setPieChartData(pieChardata);
        pcv_pieView.setChartRotationEnabled(false);//图表没有滚动
        pcv_pieView.setValueSelectionEnabled(false);//不可点击
        pcv_pieView.setValueTouchEnabled(false);
        pcv_pieView.setAlpha(1.0F);//饼图的透明度
        pcv_pieView.setCircleFillRatio(1.0F);//饼图的大小
        pcv_pieView.invalidate(); //使图表无效并导致它重新绘制,来更新图表

        pieChardata = new PieChartData();
        pieChardata.setHasLabels(true);//显示标签
        pieChardata.setHasLabelsOnlyForSelected(false);//不用点击显示占的百分比
        pieChardata.setHasLabelsOutside(false);//占的百分比是否显示在饼图外面


        pieChardata.setHasCenterCircle(true);//是否是环形显示
        pieChardata.setCenterCircleColor(Color.WHITE);//设置环形中间的颜色
        pieChardata.setCenterCircleScale(0.8f);//设置环形的大小级别

        pieChardata.setValueLabelBackgroundEnabled(false);//设置饼图上是否显示标签的背景
        pieChardata.setSlicesSpacing(0);//设置饼图之间的间隔
        pieChardata.setHasCenterCircle(true);
        pieChardata.setValues(values);
        pcv_pieView.setPieChartData(pieChardata);
        pcv_pieView.setChartRotationEnabled(false);//图表没有滚动
        pcv_pieView.setValueSelectionEnabled(false);//不可点击
        pcv_pieView.setValueTouchEnabled(false);
        pcv_pieView.setAlpha(1.0F);//饼图的透明度
        pcv_pieView.setCircleFillRatio(1.0F);//饼图的大小
        pcv_pieView.invalidate(); //使图表无效并导致它重新绘制,来更新图表

        pieChardata = new PieChartData();
        pieChardata.setHasLabels(true);//显示标签
        pieChardata.setHasLabelsOnlyForSelected(false);//不用点击显示占的百分比
        pieChardata.setHasLabelsOutside(false);//占的百分比是否显示在饼图外面


        pieChardata.setHasCenterCircle(true);//是否是环形显示
        pieChardata.setCenterCircleColor(Color.WHITE);//设置环形中间的颜色
        pieChardata.setCenterCircleScale(0.8f);//设置环形的大小级别

        pieChardata.setValueLabelBackgroundEnabled(false);//设置饼图上是否显示标签的背景
        pieChardata.setSlicesSpacing(0);//设置饼图之间的间隔
        pieChardata.setHasCenterCircle(true);
        pieChardata.setValues(values);
        pcv_pieView.setPieChartData(pieChardata);
        pcv_pieView.setChartRotationEnabled(false);//图表没有滚动
        pcv_pieView.setValueSelectionEnabled(false);//不可点击
        pcv_pieView.setValueTouchEnabled(false);
        pcv_pieView.setAlpha(1.0F);//饼图的透明度
        pcv_pieView.setCircleFillRatio(1.0F);//饼图的大小
        pcv_pieView.invalidate(); //使图表无效并导致它重新绘制,来更新图表

    }

    /**
     * 饼图数据填充
     */

    private void setPieChartData(TerminalDetailsInfo detailsInfo) {
        // Slice sizes are normalPower and abnormalPower parsed as floats, with empty labels. A
        // null or non-numeric value throws, and the catch in getDatas absorbs it, so initPieChart
        // is skipped for that reload.
        SliceValue sliceValue = new SliceValue(Float.parseFloat(detailsInfo.normalPower), colorData[0]);
        sliceValue.setLabel("");
        values.add(sliceValue);

        SliceValue sliceValue1 = new SliceValue(Float.parseFloat(detailsInfo.abnormalPower), colorData[1]);
        sliceValue1.setLabel("");
        values.add(sliceValue1);
    }


    /**
     * Runs delayed work for this screen: 1 increments polling and queries the start again with
     * busId, 3 re-runs isCharge, and 4 does a silent reload. removeCallbacksAndMessages(null) in
     * refresh, back and onDestroyView cancels all three.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    polling++;
                    queryIsChargeByBusId(busId);
                    break;
                case 3:
                    isCharge();
                    break;
                case 4:
                    isRefresh = false;
                    getDatas();
                    break;

            }
        }


    };

    /**
     * Confirmed limit text copied from the chosen input on OK; getDatas1 parses and scales it for
     * modes 2 to 4.
     */
    private String limitValue = "";

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume; this reply also schedules its own message 4 reload.
        getDatas();
    }

    @Override
    public void onDestroyView() {

        // Cancels pending polls, status checks and reloads before the view goes, so no delayed
        // message calls back into a destroyed view; getDatas also checks getView() before
        // rescheduling.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();

    }
}
