/*
 * Shows the details of one product order. initData reads the bill number and a close-mode flag
 * from the arguments, registers for bus events, and sets up the title bar and an empty list
 * adapter. getNetworkRequest then posts the token and bill number. A successful reply fills the
 * text fields, converting amounts from hundredths and showing the points rows only when points
 * were used, and loads the product list. Both the back button and a BackScanEvent close the screen
 * the same way: by removing the fragment or by finishing the host activity, depending on the flag.
 */
package com.example.nzkjcdz.ui.record.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.scan.event.BackScanEvent;
import com.example.nzkjcdz.ui.shopping.adapter.ShoppingBillAdapter;
import com.example.nzkjcdz.ui.shopping.bean.ShoppingBillInfo;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.NoScrollListview;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingBillFragment extends BaseFragment {

    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;

    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_model)
    TextView tv_model;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_actualBalance)
    TextView tv_actualBalance;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(R.id.ll_integral)
    LinearLayout ll_integral;
    @BindView(R.id.ll_actualBalance)
    LinearLayout ll_actualBalance;
    @BindView(R.id.listView)
    NoScrollListview listView;
    @BindView(R.id.sl_view)
    ScrollView sl_view;

    /**
     * Read from the arguments in initData and sent with every detail request.
     */
    private String billNo;
    private ShoppingBillAdapter adapter;

    /**
     * Comes from the "fragment" argument and defaults to false; when true, closing calls
     * finishFragment(), otherwise it finishes the host activity.
     */
    private boolean isFragment;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_shopping_bill;
    }

    @Override
    protected void initData() {
        // This registration is undone in onDestroyView, so BackScanEvent is delivered only while
        // the fragment's views exist.
        EventBus.getDefault().register(this);

        // getArguments() must be non-null here, or this line throws before any view is set up.
        billNo = getArguments().getString("billNo");
        isFragment = getArguments().getBoolean("fragment",false);

        titleBar.setTitle("订单详情");
        titleBar.setBackOnClick(this);
        titleBar.setBackVisibility(View.VISIBLE);

        // The adapter stays empty until a reply with failReason 0 calls setData.
        adapter = new ShoppingBillAdapter(getActivity(), R.layout.item_shopping_bill);
        listView.setAdapter(adapter);
    }

    @Override
    protected void getNetworkRequest() {
        productBillDetail();
    }

    /**
     * 商品订单详情接口
     */
    private void productBillDetail() {
        HttpSocket httpSocket = new HttpSocket();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("billNo", billNo);
        // Both callbacks dismiss this dialog, so it closes whether the request fails or gets an
        // answer.
        LoadUtils.showWaitProgress(getActivity(), "");
        httpSocket.setInterfaceName(RequestURL.productBillDetail)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        Utils.out("获取商品订单失败", "");
                        showToast("连接失败,请稍后再试");
                        LoadUtils.dissmissWaitProgress();
                    }

                    @Override
                    public void onPostResponse(String response) {
                        Utils.out("获取商品订单成功", response);
                        try {
                            // The dialog is dismissed before parsing, so an exception below still
                            // leaves no dialog open.
                            LoadUtils.dissmissWaitProgress();
                            if (response != null) {
                                Gson gson = new Gson();
                                ShoppingBillInfo shoppingBillInfo = gson.fromJson(
                                        response, ShoppingBillInfo.class);
                                // Only failReason 0 fills the screen; 40102 clears the user status
                                // and shows a dialog, and any other value only shows a toast.
                                if (shoppingBillInfo.failReason == 0) {

                                    // Keeps at least one integer digit and one or two decimals:
                                    // 1200 hundredths becomes 12.0 and shows "12.0", 1234 shows
                                    // "12.34", and 5 shows "0.05".
                                    DecimalFormat df=new DecimalFormat("######0.0#");

                                    tv_order_number.setText(shoppingBillInfo.billNo);
                                    tv_name.setText(shoppingBillInfo.stationName);
                                    tv_model.setText(shoppingBillInfo.deviceNo+"号机");

                                    // Amounts arrive as strings in hundredths and null counts as
                                    // zero, but a non-numeric string makes parseDouble throw, and
                                    // the catch below swallows it, leaving the screen partly
                                    // filled.
                                    String string = shoppingBillInfo.totalMoney==null?"0":shoppingBillInfo.totalMoney;
                                    double totalMoney = Double.parseDouble(string);
                                    totalMoney = totalMoney/100;
                                    tv_total.setText("￥"+df.format(totalMoney));

                                    String string1 = shoppingBillInfo.usingIntegral==null?"0":shoppingBillInfo.usingIntegral;
                                    double usingIntegral = Double.parseDouble(string1);
                                    usingIntegral = usingIntegral/100;
                                    // Any positive raw points value shows both the points row and
                                    // the actual-balance row; the points text uses the raw string,
                                    // not the divided value.
                                    if (usingIntegral>0){
                                        ll_actualBalance.setVisibility(View.VISIBLE);
                                        ll_integral.setVisibility(View.VISIBLE);
                                        tv_integral.setText(shoppingBillInfo.usingIntegral+"积分");
                                        String string2 = shoppingBillInfo.actualBalance==null?"0":shoppingBillInfo.actualBalance;
                                        double actualBalance = Double.parseDouble(string2);
                                        actualBalance = actualBalance/100;
                                        tv_actualBalance.setText("￥"+df.format(actualBalance));
                                    }else {
                                        ll_actualBalance.setVisibility(View.GONE);
                                        ll_integral.setVisibility(View.GONE);
                                    }

                                    adapter.setData(shoppingBillInfo.productList);

                                }else if (shoppingBillInfo.failReason == 40102) {
                                    UserUtils.clearUserStatus();
                                    DialogUtils.show20Dialog(getActivity());
                                } else {
                                    showToast("请求失败,请稍后再试!");
                                }
                                // Runs for every non-null reply, whatever failReason was.
                                sl_view.smoothScrollTo(0, 20);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).star(httpSocket);
    }

    @Override
    public void onClick(View view) {
        // iv_back is the only id handled; all other clicks do nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                if (isFragment){
                    finishFragment();
                }else {
                    getActivity().finish();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackScanEvent(BackScanEvent enentBus) {
        // Applies the same closing rule as the back button, but only when the event reports
        // isBack().
        if (enentBus != null && enentBus.isBack()) {
            if (isFragment){
                finishFragment();
            }else {
                getActivity().finish();
            }
        }
    }


}
