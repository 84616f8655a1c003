/*
 * Shows the details of one charging order identified by the "billNo" argument. Once the base class
 * has created the view, ButterKnife binds the view fields; initData registers with EventBus, sets
 * up the title bar and reads billNo. getNetworkRequest shows a wait dialog and posts a query
 * carrying the token and billNo. When the reply's failReason is 0, showDtae copies the parsed
 * fields into the views and fills the stage list, whose height is then fixed to its content. Back
 * taps and any BackScanEvent both close the fragment, and onDestroyView undoes the EventBus
 * registration and the view binding.
 */
package com.example.nzkjcdz.ui.record.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.record.adapter.ChargingStageAdapter;
import com.example.nzkjcdz.ui.record.bean.ChargingStagePowerInfo;
import com.example.nzkjcdz.ui.record.bean.OrderDetalInfo;
import com.example.nzkjcdz.ui.scan.event.BackScanEvent;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情
 */
public class OrderDetailFragment extends BaseFragment {

    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;

    /**
     * Order number read from the arguments in initData and sent as busId in the query; it stays
     * null until initData runs.
     */
    private String billNo;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order_detail;
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroyView; without it onBackScanEvent would never
        // receive events.
        EventBus.getDefault().register(this);


        titleBar.setTitle("订单详情");
        titleBar.setBackVisibility(View.VISIBLE);
        // Routes back-button clicks to onClick below.
        titleBar.setBackOnClick(this);


        // Throws if the fragment was created without arguments; a missing key leaves billNo null.
        billNo = getArguments().getString("billNo");
    }

    /**
     * Created anew in showDtae for each successful response and null until then.
     */
    private ChargingStageAdapter adapter;

    /**
     * Sets the list's height to the sum of its rows, so the whole stage list is laid out at once
     * instead of scrolling inside itself. The adapter builds each row, which is measured with
     * measure(0, 0), meaning unspecified width and height. Dividers add (count - 1) times the
     * divider height. Example: 3 rows of 40 px with a 2 px divider give 120 + 2 * 2 = 124 px.
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {
        ChargingStageAdapter listAdapter = (ChargingStageAdapter) listView.getAdapter();
        // Returns when no adapter has been set yet; the cast assumes that any adapter set is a
        // ChargingStageAdapter.
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    @Override
    protected void getNetworkRequest() {
        // The dialog is closed in both callbacks of the request.
        LoadUtils.showWaitProgress(getActivity(), "");
        getDatas();
    }

    private void getDatas() {

        // The request body is {"token": current login token, "busId": billNo}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("busId", billNo);
        HttpSocket request = new HttpSocket();
        request.setInterfaceName(RequestURL.queryBillDatil)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        OrderDetailFragment.this.showToast("连接失败,请稍后再试!");
                        Utils.out("获取充电详情失败", "");

                    }

                    @Override
                    public void onPostResponse(String response) {
                        // The dialog is closed before parsing, so it closes even if parsing fails.
                        Utils.out("获取充电详情成功", response);
                        LoadUtils.dissmissWaitProgress();
                        if (response != null) {
                            // Any exception in this block is printed and otherwise ignored,
                            // including one thrown while showDtae fills the views, so the views
                            // keep whatever they held before.
                            try {
                                OrderDetalInfo orderDetalInfo = new Gson().fromJson(response, OrderDetalInfo.class);
                                if (orderDetalInfo != null) {
                                    // failReason 0 means success. Only the three codes below get a
                                    // specific reaction; any other non-zero code gets a generic
                                    // failure toast.
                                    if (orderDetalInfo.failReason == 0) {
                                        showDtae(orderDetalInfo);
                                    } else if (orderDetalInfo.failReason == 41102) {
                                        OrderDetailFragment.this.showToast("找不到相关数据!");
                                    } else if (orderDetalInfo.failReason == 51106) {
                                        OrderDetailFragment.this.showToast("服务器异常!");
                                    } else if (orderDetalInfo.failReason == 40102) {
                                        // For 40102 the stored user status is cleared before the
                                        // dialog is shown.
                                        UserUtils.clearUserStatus();
                                        DialogUtils.show20Dialog(getActivity());
                                    } else {
                                        OrderDetailFragment.this.showToast("请求失败,请稍后再试!");
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    }
                }).star(request);
    }


    @BindView(R.id.tv_code)
    TextView tv_code;//订单号
    @BindView(R.id.tv_type)
    TextView tv_type;//业务类型

    @BindView(R.id.tv_site_name)
    TextView tv_site_name;//站点名称
    @BindView(R.id.tv_gunno)
    TextView tv_gunno;//枪号
    @BindView(R.id.tv_addr)
    TextView tv_addr;//站点地址

    @BindView(R.id.tv_cdfinish_money)
    TextView tv_cdfinish_money;//总费用

    @BindView(R.id.tv_electricity)
    TextView tv_electricity;//充电电量

    @BindView(R.id.tv_consuming)
    TextView tv_consuming;//充电时长

    @BindView(R.id.tv_money)
    TextView tv_money;//电费金额

    @BindView(R.id.tv_star_time)
    TextView tv_star_time;//启动时间

    @BindView(R.id.tv_stop_time)
    TextView tv_stop_time;//停止时间

    @BindView(R.id.tv_electricPrice)
    TextView tv_electricPrice;//充电订单电费

    @BindView(R.id.tv_servicePrice)
    TextView tv_servicePrice;//充电订单服务费


    @BindView(R.id.tv_discount)
    TextView tv_discount;//充电折扣


    @BindView(R.id.servicediscountbenff)
    TextView tv_serviceDiscountBenff;//服务费扣费
    @BindView(R.id.servicededuction)
    TextView tv_serviceDeduction;//减免费用


    @BindView(R.id.infactservice)
    TextView tv_inFactservice;//实扣费用


    @BindView(R.id.listview_chargingstage)
    ListView tv_listview;

    @BindView(R.id.preferentialtype)
    TextView tv_preferentialType;//优惠方式
    @BindView(R.id.chargingmode)
    TextView tv_chargingMode;//充电方式


    /**
     * Replaced by the response's stage list in showDtae; the initial empty list is never shown.
     */
    List<ChargingStagePowerInfo> chargingStagePowerInfoList = new ArrayList<>();


    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Copies one parsed order into the bound views, so it must run between onCreateView and
     * onDestroyView. The amounts divided by 100 here are actualBalance, balance, powerBalance and
     * serviceBalance; for these an empty string counts as 0.
     */
    private void showDtae(OrderDetalInfo orderDetalInfo) {
        tv_code.setText(orderDetalInfo.orderid);//订单号
        tv_type.setText(orderDetalInfo.billBusTypeEnum);//业务类型

        tv_site_name.setText(orderDetalInfo.stationname);//站点名称
        String gunno = orderDetalInfo.gunno;
        // Maps the single digits "0" to "9" onto the letters "A" to "J", so "3" is shown as
        // "枪号-D"; any other value is shown unchanged.
        if (gunno.equals("0")) {
            gunno = "A";
        } else if (gunno.equals("1")) {
            gunno = "B";
        } else if (gunno.equals("2")) {
            gunno = "C";
        } else if (gunno.equals("3")) {
            gunno = "D";
        } else if (gunno.equals("4")) {
            gunno = "E";
        } else if (gunno.equals("5")) {
            gunno = "F";
        } else if (gunno.equals("6")) {
            gunno = "G";
        } else if (gunno.equals("7")) {
            gunno = "H";
        } else if (gunno.equals("8")) {
            gunno = "I";
        } else if (gunno.equals("9")) {
            gunno = "J";
        }
        tv_gunno.setText("枪号-" + gunno);//枪号
        tv_addr.setText(orderDetalInfo.address == null ? "" : orderDetalInfo.address);//站点地址
        // Example: "1234" becomes 12.34 and "" becomes 0.0. The value is printed with Double's
        // default formatting and no unit.
        double actualBalance = Double.parseDouble(orderDetalInfo.actualBalance.equals("") ? "0" : orderDetalInfo.actualBalance) / 100.00;
        tv_cdfinish_money.setText(actualBalance + "");//总费用

        tv_electricity.setText(orderDetalInfo.power);//充电电量

        tv_consuming.setText(orderDetalInfo.time);//充电时长

        double balance = Double.parseDouble(orderDetalInfo.balance.equals("") ? "0" : orderDetalInfo.balance) / 100.0;
        tv_money.setText(balance + "");//电费金额

        tv_star_time.setText(orderDetalInfo.timeS);//启动时间

        tv_stop_time.setText(orderDetalInfo.timeE);//停止时间

        double powerBalance = Double.parseDouble(orderDetalInfo.powerBalance.equals("") ? "0" : orderDetalInfo.powerBalance) / 100.00;
        tv_electricPrice.setText(powerBalance + "元");//充电订单电费

        double serviceBalance = Double.parseDouble(orderDetalInfo.serviceBalance.equals("") ? "0" : orderDetalInfo.serviceBalance) / 100.00;
        tv_servicePrice.setText(serviceBalance + "元");//充电订单服务费

        // Shown as the raw string, not divided by 100.
        String inFactService = orderDetalInfo.inFactService.equals("") ? "0" : orderDetalInfo.inFactService;
        tv_inFactservice.setText(inFactService + "元");//实扣费用


        tv_discount.setText(orderDetalInfo.discount);//充电折扣


        // Parsed but not divided by 100, unlike the amounts above.
        double serviceDeduction = Double.parseDouble(orderDetalInfo.serviceDeduction.equals("") ? "0" : orderDetalInfo.serviceDeduction);
        tv_serviceDeduction.setText(serviceDeduction + "元");//减免费用

        tv_serviceDiscountBenff.setText(orderDetalInfo.serviceDiscountBenff + "元");//服务费扣费


        // An empty value falls back to the text "折扣".
        String preferentialType = orderDetalInfo.preferentialType.equals("") ? "折扣" : orderDetalInfo.preferentialType;
        tv_preferentialType.setText(preferentialType);//优惠方式


        String chargingMode = orderDetalInfo.chargingMode.equals("") ? "0" : orderDetalInfo.chargingMode;
        tv_chargingMode.setText(chargingMode);//充电方式
        // Makes this text view focusable and gives it focus once the details are set.
        tv_chargingMode.setFocusable(true);
        tv_chargingMode.setFocusableInTouchMode(true);
        tv_chargingMode.requestFocus();

        chargingStagePowerInfoList = orderDetalInfo.chargingStage;
        adapter = new ChargingStageAdapter(chargingStagePowerInfoList, getActivity());
        tv_listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // An empty stage list hides the list view; the height step below still runs.
        if (chargingStagePowerInfoList.size()==0){
            tv_listview.setVisibility(View.GONE);
        }

        // Must follow setAdapter, because the height is computed from the adapter's rows.
        setListViewHeightBasedOnChildren(tv_listview);

    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled; other clicks are ignored.
        if (v.getId() == R.id.iv_back) {
            this.finishFragment();
        }
    }


    @Override
    public void onDestroyView() {
        // Unregistering here stops onBackScanEvent from running once the view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();

        // Clears every bound view field; a second call would throw.
        unbinder.unbind();
    }

    /**
     * Any posted BackScanEvent closes this detail screen. The event is delivered on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackScanEvent(BackScanEvent event) {
        this.finishFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens after the base class has created the view, so the @BindView fields are
        // null until this line returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }
}
