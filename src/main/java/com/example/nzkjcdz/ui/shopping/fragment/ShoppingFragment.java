/*
 * Shows the products of the vending device whose number arrives in the host activity's intent,
 * lets the user pick quantities, and places and tracks an order. initData sets up the grid and
 * calls productDetailList, which fills mList. Each item tap changes that product's isSelect and
 * number, and calculation then refreshes the total and the item count. The settle button runs
 * productSettlement; on success it stores billNo and starts queryProductOrderState, which the
 * handler re-runs every three seconds until shipment reaches a final answer. A shipped order
 * replaces this screen with ShoppingBillFragment carrying billNo, and a BackScanEvent from
 * EventBus finishes the activity.
 */
package com.example.nzkjcdz.ui.shopping.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.money.activity.PayActivity;
import com.example.nzkjcdz.ui.record.fragment.ShoppingBillFragment;
import com.example.nzkjcdz.ui.scan.event.BackScanEvent;
import com.example.nzkjcdz.ui.shopping.adapter.ShoppingAdapter;
import com.example.nzkjcdz.ui.shopping.bean.ShoppingInfo;
import com.example.nzkjcdz.ui.shopping.bean.UploadSettlementInfo;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.SpaceItemDecoration;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class ShoppingFragment extends BaseFragment implements BGAOnItemChildClickListener {

    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;
    @BindView(R.id.tv_sum)
    TextView tv_sum;
    @BindView(R.id.cb_integral)
    CheckBox cb_integral;
    @BindView(R.id.tv_number)
    TextView tv_number;


    /**
     * The adapter is given mList, and onItemChildClick indexes mList by adapter position, so the
     * two must keep the same order.
     */
    private ShoppingAdapter adapter;
    /**
     * deviceNo starts as the intent extra and is replaced by the server's value after a successful
     * product list. billNo is set only by a successful settlement and is what order-state polling
     * and the bill screen use.
     */
    private String deviceNo, billNo;
    /**
     * Counts consecutive connection failures while polling order state; handler message 1 raises
     * it and message 0 resets it.
     */
    private int isFail = 0;
    private ArrayList<ShoppingInfo.ProductList> mList = new ArrayList<>();


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_shopping;
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroyView, so back events are received only
        // while the view exists.
        EventBus.getDefault().register(this);
        titleBar.setTitle("商品列表");
        titleBar.setBackOnClick(this);
        titleBar.setBackVisibility(View.VISIBLE);
        deviceNo = getActivity().getIntent().getStringExtra("deviceNo");
        adapter = new ShoppingAdapter(recyclerView, R.layout.item_shopping);
        // Three products per row; refresh and load-more are switched off below, so the product
        // list is requested only once, by the call at the end.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        //关闭刷新
        mRefreshLayout.setEnableRefresh(false);
        //是否启用上拉
        mRefreshLayout.setEnableLoadMore(false);
        productDetailList();
    }

    /**
     * 获取商品列表
     */
    private void productDetailList() {
        // Posts the token and deviceNo behind a progress dialog, and every callback path closes
        // that dialog, including a null response.
        HttpSocket httpSocket = new HttpSocket();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("deviceNo", deviceNo);
        LoadUtils.showWaitProgress(getActivity(), "");
        httpSocket.setInterfaceName(RequestURL.productDetailList)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        Utils.out("获取商品列表失败", "");
                        showToast("连接失败,请稍后再试");
                        LoadUtils.dissmissWaitProgress();
                        // After a connection failure the empty prompt appears only if nothing has
                        // been loaded before.
                        if (mList != null && mList.size() != 0) {
                            tv_prompt.setVisibility(View.GONE);
                        } else {
                            tv_prompt.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onPostResponse(String data) {
                        Utils.out("获取商品列表成功", data);
                        try {
                            LoadUtils.dissmissWaitProgress();
                            if (data != null) {
                                ShoppingInfo info = new Gson().fromJson(data, ShoppingInfo.class);
                                // failReason 0 is success: the products are appended to mList
                                // rather than replacing it, and the server's deviceNo overrides
                                // the intent value used later by settlement.
                                if (info.failReason == 0) {
                                    deviceNo = info.deviceNo;
                                    ArrayList<ShoppingInfo.ProductList> list = info.productList;
                                    mList.addAll(list);
                                    adapter.setData(mList);
                                } else {
                                    // 40102 clears the stored user status and shows the dialog
                                    // from DialogUtils.show20Dialog; every other code only shows a
                                    // toast.
                                    if (info.failReason == 40102) {
                                        UserUtils.clearUserStatus();
                                        DialogUtils.show20Dialog(getActivity());
                                    } else {
                                        showToast("请求失败,请稍后再试!");
                                    }
                                }
                                if (mList != null && mList.size() != 0) {
                                    tv_prompt.setVisibility(View.GONE);
                                } else {
                                    tv_prompt.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            // Reached on a parse error, or when productList is null because
                            // addAll(null) throws NullPointerException; the prompt still reflects
                            // whatever mList already holds.
                            e.printStackTrace();
                            if (mList != null && mList.size() != 0) {
                                tv_prompt.setVisibility(View.GONE);
                            } else {
                                tv_prompt.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                })
                .star(httpSocket);
    }

    /**
     * 商品结算
     */
    private void productSettlement() {
        // Builds the order from the current selection, with cb_integral deciding isIntegral, and
        // returns with a toast before any request or progress dialog when nothing is selected.
        HttpSocket httpSocket = new HttpSocket();
        UploadSettlementInfo uii = new UploadSettlementInfo();
        uii.token = App.getInstance().getToken();
        uii.deviceNo = deviceNo;
        if (cb_integral.isChecked()) {
            uii.isIntegral = true;
        } else {
            uii.isIntegral = false;
        }
        uii.productList = new ArrayList<>();
        boolean isSelect = false;
        // Each selected product is added once per unit, so a product with number 3 appears three
        // times as the same object. A selected product with number 0 still counts as a selection
        // but adds no entries.
        for (ShoppingInfo.ProductList list : mList) {
            if (list.isSelect) {
                isSelect = true;
                int number = list.number;
                for (int i = 0; i < number; i++) {
                    uii.productList.add(list);
                }
            }
        }
        if (!isSelect) {
            showToast("请先选择需要购买的商品!");
            return;
        }

        LoadUtils.showWaitProgress(getActivity(), "正在下单...");
        httpSocket.setInterfaceName(RequestURL.productSettlement)
                .setContentJson(uii.toJson())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        Utils.out("下单商品失败", "");
                        showToast("连接失败,请稍后再试");
                        LoadUtils.dissmissWaitProgress();
                        if (mList != null && mList.size() != 0) {
                            tv_prompt.setVisibility(View.GONE);
                        } else {
                            tv_prompt.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onPostResponse(String data) {
                        Utils.out("下单商品成功", data);
                        try {
                            LoadUtils.dissmissWaitProgress();
                            if (data != null) {
                                JSONObject jsonObject = new JSONObject(data);
                                // On success billNo is saved and the progress text switches to the
                                // shipping message. The dialog stays open until
                                // queryProductOrderState gets a final answer.
                                if (jsonObject.getInt("failReason") == 0) {
                                    billNo = jsonObject.getString("billNo");
                                    LoadUtils.showWaitProgress(getActivity(), "正在出货...");
                                    queryProductOrderState();
                                } else if (jsonObject.getInt("failReason") == 50702) {
                                    DialogUtils anDialog = new DialogUtils();
                                    anDialog.showDialog(getActivity(), "余额不足", "您当前账户余额不足,请先充值!", "充值", "取消");
                                    anDialog.setListener(new DialogUtils.OnDialogClickListener() {
                                        @Override
                                        public void onSave() {
                                            startActivity(new Intent(getActivity(), PayActivity.class));
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                                } else if (jsonObject.getInt("failReason") == 50208) {
                                    showToast("无法获取该售货机信息!");
                                } else if (jsonObject.getInt("failReason") == 50209) {
                                    showToast("下单失败,请稍后再试!");
                                } else if (jsonObject.getInt("failReason") == 40102) {
                                    UserUtils.clearUserStatus();
                                    DialogUtils.show20Dialog(getActivity());
                                } else if (jsonObject.getInt("failReason") == 50052) {
                                    showToast("机器设备异常,无法购买商品!");
                                } else {
                                    showToast("请求失败,请稍后再试!");
                                }
                            }
                        } catch (Exception e) {
                            // The progress dialog was already dismissed at the top of the try, so
                            // a parse error here only prints the stack trace.
                            e.printStackTrace();
                        }
                    }
                })
                .star(httpSocket);
    }

    /**
     * 商品出货
     */
    private void queryProductOrderState() {
        // Polls the shipment state of billNo. It is started by productSettlement and by the
        // handler, and it closes the progress dialog only on success, on a failure code that is
        // not retried, or when connection retries run out.
        HttpSocket httpSocket = new HttpSocket();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("billNo", billNo);
        jsonObject.addProperty("token", App.getInstance().getToken());
        httpSocket.setInterfaceName(RequestURL.queryProductOrderState)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        Utils.out("商品出货失败", "");
                        // Trace: isFail starts at 0, and each failure while it is below 3
                        // schedules message 1 after 3000 ms, which raises it to 1, then 2, then 3.
                        // The next failure sees 3 and stops, so four consecutive connection
                        // failures end polling.
                        if (isFail >= 3) {
                            showToast("连接失败,请稍后再试");
                            LoadUtils.dissmissWaitProgress();
                        } else {
                            handler.sendEmptyMessageDelayed(1, 3000);
                        }
                    }

                    @Override
                    public void onPostResponse(String data) {
                        Utils.out("商品出货成功", data);
                        try {
                            if (data != null) {
                                JSONObject jsonObject = new JSONObject(data);
                                // 0 means shipped: the bill fragment receives billNo as its
                                // argument and is pushed onto the back stack in place of this
                                // screen.
                                if (jsonObject.getInt("failReason") == 0) {
                                    LoadUtils.dissmissWaitProgress();
                                    ShoppingBillFragment fragment = new ShoppingBillFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("billNo", billNo);
                                    fragment.setArguments(bundle);
                                    switchContentAndAddToBackStack(fragment, "ShoppingBillFragment");
                                } else if (jsonObject.getInt("failReason") == 50002) {
                                    // 50002 is treated as still in progress: message 0 polls again
                                    // after 3000 ms with the failure count reset, and there is no
                                    // limit while the server keeps giving this answer.
                                    handler.sendEmptyMessageDelayed(0, 3000);
                                } else if (jsonObject.getInt("failReason") == 50003) {
                                    LoadUtils.dissmissWaitProgress();
                                    showToast("出货失败!");
                                } else if (jsonObject.getInt("failReason") == 50005) {
                                    LoadUtils.dissmissWaitProgress();
                                    showToast("下单失败,售货机正在维护!");
                                } else if (jsonObject.getInt("failReason") == 40102) {
                                    LoadUtils.dissmissWaitProgress();
                                    UserUtils.clearUserStatus();
                                    DialogUtils.show20Dialog(getActivity());
                                } else {
                                    LoadUtils.dissmissWaitProgress();
                                    showToast("请求失败,请稍后再试!");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .star(httpSocket);
    }

    /**
     * A no-argument Handler uses the Looper of the thread that constructs the fragment, so queued
     * polls run on that thread. Both messages call queryProductOrderState again; 0 first resets
     * the failure counter and 1 first increments it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    isFail = 0;
                    queryProductOrderState();
                    break;
                case 1:
                    isFail++;
                    queryProductOrderState();
                    break;
            }
        }
    };


    @OnClick(R.id.bt_settlement)
    @Override
    public void onClick(View v) {
        // Only bt_settlement is bound through @OnClick, and iv_back finishes the host activity.
        // Settlement is refused with a toast for any memberType other than 0.
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.bt_settlement:
                if (App.getInstance().getPersonInfo().memberType != 0){
                    showToast("非个人账号无法购买商品");
                }else {
                    productSettlement();
                }

                break;
        }
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        ShoppingInfo.ProductList product = mList.get(position);
        int amount, number;
        switch (childView.getId()) {
            case R.id.tv_plus:
                if (!product.isSelect) {
                    product.isSelect = true;
                }
                amount = product.amount;
                number = product.number;
                // Plus always selects the product and caps number at amount: with amount 5, number
                // 2 becomes 3, and number 5 stays 5.
                if (number >= amount) {
                    number = amount;
                } else {
                    number = number + 1;
                }
                product.number = number;
                adapter.notifyDataSetChangedWrapper();
                calculation();
                break;
            case R.id.tv_reduce:
                number = product.number;
                // At 0 the count stays 0 and the product is deselected. From any higher value it
                // only decrements, so going from 1 to 0 leaves the product selected with zero
                // units.
                if (number == 0) {
                    number = 0;
                    product.isSelect = false;
                } else {
                    number = number - 1;
                }
                product.number = number;
                adapter.notifyDataSetChangedWrapper();
                calculation();
                break;
            case R.id.cb_checkBox:
                // The checkbox toggles selection. Selecting adds one unit up to amount, so 0
                // becomes 1, and deselecting sets the count to 0.
                if (product.isSelect) {
                    product.isSelect = false;
                } else {
                    product.isSelect = true;
                }
                amount = product.amount;
                number = product.number;
                if (product.isSelect) {
                    if (number >= amount) {
                        product.number = amount;
                    } else {
                        product.number++;
                    }
                } else {
                    product.number = 0;
                }
                adapter.notifyDataSetChangedWrapper();
                calculation();
                break;
            case R.id.ll_main:
                // Tapping the card selects the product and sets number to 1 only when it was 0,
                // leaving a larger count unchanged.
                if (!product.isSelect) {
                    product.isSelect = true;
                }
                if (product.isSelect) {
                    if (product.number == 0) {
                        product.number = 1;
                    }
                } else {
                    product.number = 0;
                }
                adapter.notifyDataSetChangedWrapper();
                calculation();
                break;
        }
    }

    /**
     * number and sum are rebuilt from zero on every calculation call; this number field is
     * separate from the locals of the same name in onItemChildClick.
     */
    private int number;
    private double sum;
    /**
     * Prints at least one and at most two decimals: 3 shows as 3.0 and 12.5 as 12.5.
     */
    DecimalFormat df = new DecimalFormat("######0.0#");

    /**
     * Adds up only selected products. Each price string is parsed and divided by 100, and a null
     * price counts as 0, so price "250" with number 2 adds 5.0 to sum and 2 to the count. A price
     * that is not numeric throws NumberFormatException out of this method.
     */
    public void calculation() {
        number = 0;
        sum = 0.00;
        for (ShoppingInfo.ProductList list : mList) {
            if (list.isSelect) {
                double price = Double.parseDouble(list.price == null ? "0" : list.price) / 100;
                double finalPrice = price * list.number;
                sum += finalPrice;
                number += list.number;
            }
        }
        // The total is shown after the fullwidth yen sign, U+FFE5.
        tv_sum.setText("\uFFE5" + df.format(sum));
        tv_number.setText("共选择" + number + "件商品");
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the superclass tears the view down, which matches the register call
        // in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackScanEvent(BackScanEvent event) {
        // Delivered on the main thread; only an event whose isBack is true closes the host
        // activity.
        if (event != null && event.isBack()) {
            getActivity().finish();
        }
    }
}
