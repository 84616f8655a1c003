/*
 * Shows the signed-in member's orders grouped by month in a pinned-header expandable list, and
 * lets the user pick uninvoiced orders to request an invoice. Each request sends a year and month
 * cursor. Each successful response appends one month group and moves the cursor to the next month
 * the server names, so pull-to-refresh and load-more page backwards one month at a time. A header
 * toggle switches the adapter into selection mode. Selection callbacks then rebuild the selected
 * total and id list, and the invoice button checks both before opening the receipt screen. Row,
 * header and back events open child fragments by tag, and the back handler looks those same tags
 * up.
 */
package com.example.nzkjcdz.ui.record.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.record.adapter.OrderFragmentListAdapter;
import com.example.nzkjcdz.ui.record.bean.BigChargeHistoryInfo;
import com.example.nzkjcdz.ui.record.bean.OrderInfo;
import com.example.nzkjcdz.ui.record.bean.OrderInfo.OrderItemInfo;
import com.example.nzkjcdz.ui.record.event.AskReceiptBackEvent;
import com.example.nzkjcdz.ui.scan.event.BackEvent;
import com.example.nzkjcdz.ui.scan.event.BackScanEvent;
import com.example.nzkjcdz.utils.DateUtils;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.example.nzkjcdz.view.groupview.PinnedHeaderExpandableListView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单记录
 */

public class OrderFragment extends BaseFragment implements PinnedHeaderExpandableListView.OnHeaderUpdateListener, ExpandableListView.OnChildClickListener, OrderFragmentListAdapter.OnCheckImageListener {
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.expandablelist)
    PinnedHeaderExpandableListView expandableListView;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;
    @BindView(R.id.btn_askbill)
    Button btnAskbill;

    /**
     * Month groups shown by the adapter, oldest last. The adapter holds this same list, so it is
     * cleared or appended in place and never replaced.
     */
    private ArrayList<BigChargeHistoryInfo> bigList = new ArrayList<>();
    /**
     * True makes the next successful response clear the list before adding its month; false
     * appends it, as load-more and the skip over empty months do.
     */
    private boolean isRefresh = true;
    private OrderFragmentListAdapter adapter;
    Unbinder unbinder;
    /**
     * Cursor for the next request. It starts at the current year and month and is then taken from
     * each response's nextdate.
     */
    private String year, mounth;
    /**
     * Sum of the cast values of the selected uninvoiced orders, rebuilt in onCheckListener. The
     * invoice button compares it with atLeastprice; both are shown divided by 100.
     */
    int num = 0;
    int atLeastprice=0;
    /**
     * Taken from the header's group in updatePinnedHeader and passed unchanged to
     * AskReceiptFragment.
     */
    private String tvInvoiceMoney; //显示发票的金额
    /**
     * busDtoId values of the selected uninvoiced orders, rebuilt together with num.
     */
    private List<String> billIds = new ArrayList<>();
    /**
     * Keeps at least two and at most three decimals, so 50 formats as "50.00".
     */
    DecimalFormat df = new DecimalFormat("######0.00#");

    private static final int TEXTVIEW_MODE_CHECK = 0;
    private static final int TEXTVIEW_MODE_EDIT = 1;
    /**
     * Flipped by the header's invoice toggle and handed to the adapter with setEditMode.
     */
    private int mEditMode = TEXTVIEW_MODE_CHECK;
    @BindView(R.id.endlayout)
    LinearLayout endlayout;
    /**
     * Mirrors mEditMode == TEXTVIEW_MODE_EDIT. onCheckListener ignores taps while it is false.
     */
    private boolean editorStatus = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initData() {
        // Must be paired with the unregister in onDestroyView, or a second registration of this
        // instance would throw.
        EventBus.getDefault().register(this);
        titleBar.setTitle("我的订单");

        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        btnAskbill.setOnClickListener(this);
        year = DateUtils.getSimpleDate("yyyy");
        mounth = DateUtils.getSimpleDate("MM");
        expandableListView.setOnChildClickListener(this);
        // Returning true consumes group clicks, so groups can't be collapsed. That is why every
        // group is expanded after each load.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                return true;
            }
        }, false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh restarts paging from the current month, and isRefresh makes the response
                // replace the whole list.
                year = DateUtils.getSimpleDate("yyyy");
                mounth = DateUtils.getSimpleDate("MM");
                isRefresh = true;
                getDatas();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more keeps the cursor that the previous response already moved to the next
                // month.
                isRefresh = false;
                getDatas();
            }
        });
    }

    @Override
    protected void getNetworkRequest() {
        // Clears the selected ids before a full reload. It also runs when the receipt screen
        // reports back.
        billIds.clear();
        LoadUtils.showWaitProgress(getActivity(), "");
        getDatas();
    }

    /************************************************************************/
    /****************网络请求区****************/

    /**
     * 网络请求
     */
    private void getDatas() {
        // Request body is token, year and mounth; the misspelled key is sent exactly as written.
        JsonObject jsonObject = new JsonObject();
        String token = App.getInstance().getToken();
        jsonObject.addProperty("token", token);
        jsonObject.addProperty("year", year);
        jsonObject.addProperty("mounth", mounth);
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.orderByMember).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                try {
                    LoadUtils.dissmissWaitProgress();
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    Utils.out("查询订单失败", "");
                    showToast("连接失败,请稍后再试!");
                    // The empty prompt shows only if nothing has been loaded, so earlier months
                    // stay visible after a failed page.
                    if (bigList ==null || bigList.size()==0)
                        tv_prompt.setVisibility(View.VISIBLE);
                    else tv_prompt.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPostResponse(String response) {
                try {
                    Utils.out("查询订单成功", response);

                    if (response != null) {
                        OrderInfo orderInfo = new Gson().fromJson(response, OrderInfo.class);
                        // failReason 0 is success, 40102 ends the session, and any other code is
                        // shown in a toast.
                        if (orderInfo.failReason == 0) {   // 请求成功
                            BigChargeHistoryInfo bigInfo = new BigChargeHistoryInfo();
                            String datein = orderInfo.datein;
                            String nextdate = orderInfo.nextdate;
                            // nextdate is parsed by position: characters 0–3 give the year and 5–6
                            // the month, skipping a separator at index 4. An empty nextdate means
                            // there are no older months, so load-more is turned off.
                            if (!nextdate.equals("")) {//如果不空，下次传入就可以传
                                year = nextdate.substring(0, 4);
                                mounth = nextdate.substring(5, 7);
                                refreshLayout.setEnableLoadMore(true);

                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                            bigInfo.invoiceSeller = orderInfo.invoiceSeller;
                            bigInfo.invoiceItemEnum = orderInfo.invoiceItemEnum;
                            bigInfo.minimumAmount = orderInfo.minimumAmount;
                            // The minimum invoice amount is overwritten by every successful
                            // response, so the latest page decides the check in onClick.
                            atLeastprice = orderInfo.minimumAmount;
                            bigInfo.month = datein;
                            ArrayList<OrderItemInfo> orderlist = orderInfo.orderlist;

                            bigInfo.billsListst = new ArrayList<>();
                            bigInfo.billsListst.addAll(orderlist);
                            // Clearing happens only after a successful response, so a failed
                            // refresh keeps the old list.
                            if (isRefresh) {
                                bigList.clear();
                            }
                            tv_prompt.setVisibility(View.GONE);

                            // An empty month is never added. If an older month exists, it is
                            // fetched at once in append mode, so a run of empty months is skipped
                            // in a chain of requests. If none exists, the empty prompt is shown.
                            if (bigInfo.billsListst.size() > 0) {
                                bigList.add(bigInfo);
                            } else {
                                if (!nextdate.equals("")) {
                                    isRefresh = false;
                                    getDatas();
                                } else {
                                    tv_prompt.setVisibility(View.VISIBLE);
                                }
                            }

                        } else if (orderInfo.failReason == 40102) {
                            // Session-expired code: local user state is cleared and a dialog is
                            // shown.
                            UserUtils.clearUserStatus();
                            DialogUtils.show20Dialog(getActivity());

                        } else {
                            showToast("请求失败,请稍后再试!" + " 错误码：" + orderInfo.failReason);
                        }
                        // The adapter is created once, on the first response of any kind, and
                        // keeps the bigList reference. Later responses only need
                        // notifyDataSetChanged.
                        if (adapter == null) {
                            adapter = new OrderFragmentListAdapter(getActivity(), bigList);
                            adapter.OnCheckImageListener(OrderFragment.this);
                            expandableListView.setAdapter(adapter);
                            expandableListView.setOnHeaderUpdateListener(OrderFragment.this);
                        }
                        adapter.notifyDataSetChanged();

                        // Every group is re-expanded after each load, because group clicks are
                        // blocked and new groups start collapsed.
                        int groupCount = bigList.size();
                        for (int i = 0; i < groupCount; i++) {
                            expandableListView.expandGroup(i);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    LoadUtils.dissmissWaitProgress();
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }
            }
        }).star(httpSocket);
    }

    /**************************网络请求区END**************************/
    /**************************点击事件区**************************/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Posts both back events before finishing. This fragment's own onBackScanEvent
                // receives BackScanEvent too.
                EventBus.getDefault().post(new BackEvent(true));
                EventBus.getDefault().post(new BackScanEvent(true));
                getActivity().finish();
                break;
            case R.id.btn_askbill://申请开票
                Utils.out("***********************", " 申请开票 " + num + "*************" + billIds.toString());
                // Checks run in order: at least one order is selected, then the total reaches the
                // minimum. For example, atLeastprice 1000 with num 800 shows "10.00" as the
                // minimum.
                if(billIds.size() == 0){
                    showToast("请选择至少一张订单");
                }else if(num<atLeastprice){
                    double aa = (atLeastprice/100.00);
                    showToast("发票总金额不能低于"+df.format(aa)+"元");
                } else {
                    try {
                        AskReceiptFragment askReceiptFragment = new AskReceiptFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("allprice", num);
                        // The cast holds because billIds is always the ArrayList created at its
                        // declaration.
                        bundle.putStringArrayList("billIds", (ArrayList<String>) billIds);
                        bundle.putString("tvInvoiceMoney", tvInvoiceMoney);
                        askReceiptFragment.setArguments(bundle);
                        switchContentAndAddToBackStack(askReceiptFragment, "AskReceiptFragment");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        try {
            // Indexes match the adapter's groups and children because both read bigList.
            OrderItemInfo orderItemInfo = bigList.get(groupPosition).billsListst.get(childPosition);
            Bundle bundle = new Bundle();

            // The order's busId is sent under the key "billNo".
            bundle.putString("billNo", orderItemInfo.busId); //busId
            bundle.putBoolean("fragment", true);

            // Only castType "充电" opens OrderDetailFragment; every other type opens
            // ShoppingBillFragment. The tags used here are the ones onBackScanEvent looks up.
            if (orderItemInfo.castType.equals("充电")) { //如果是充电类型
                OrderDetailFragment orderDetailFragment = new OrderDetailFragment();
                orderDetailFragment.setArguments(bundle);
                switchContentAndAddToBackStack(orderDetailFragment, "OrderDetailFragment");

            } else {
                ShoppingBillFragment shoppingBillFragment = new ShoppingBillFragment();
                shoppingBillFragment.setArguments(bundle);
                switchContentAndAddToBackStack(shoppingBillFragment, "ShoppingBillFragment");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**************************点击事件区END**************************/

    /***************其他内部函数区***************/


    @Override
    public View getPinnedHeader() {
        // A fresh view is inflated from the same layout as the group rows; updatePinnedHeader
        // fills it.
        View headerView = View.inflate(getActivity(), R.layout.order_group, null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    @Override
    public void updatePinnedHeader(View headerView, final int firstVisibleGroupPos) {
        TextView firstVisibleGroupPos_time = (TextView) headerView.findViewById(R.id.tv_month);
        final LinearLayout ll_monthly_bill = (LinearLayout) headerView.findViewById(R.id.ll_monthly_bill);
        RelativeLayout re = (RelativeLayout) headerView.findViewById(R.id.re);
        final TextView showbill = (TextView) headerView.findViewById(R.id.showbill);

        BigChargeHistoryInfo firstVisibleGroup = bigList.get(firstVisibleGroupPos);
        String month = firstVisibleGroup.month;
        String monthText;
        // A 6-character month is kept whole; anything else is cut to its first 7 characters. A
        // month shorter than 7 characters that isn't exactly 6 long makes substring throw.
        if (month.length() == 6) {
            monthText = month.substring(0, 6);
        } else {
            monthText = month.substring(0, 7);
        }
        firstVisibleGroupPos_time.setText(monthText); //修改年月显示区

        //判断月账单 显示账单按钮
        if (firstVisibleGroup.billsListst.size() > 0) { //判断是本月没有订单
            ll_monthly_bill.setVisibility(View.VISIBLE);
            // The invoice text comes from whichever group is pinned, so it can change while the
            // user scrolls.
            tvInvoiceMoney = bigList.get(firstVisibleGroupPos).invoiceItemEnum;
            //开启申请发票按钮要显示
            Log.d("OrderHeader", "   "+bigList.get(firstVisibleGroupPos).toString());
            // The invoice toggle appears only when the group's invoiceSeller flag is set;
            // otherwise it is hidden.
            if (bigList.get(firstVisibleGroupPos).invoiceSeller) {

                showbill.setVisibility(View.VISIBLE);
                Log.d("OrderHeader", " 开启按钮  ");
                showbill.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {


                        Utils.out("点击开发票", " updatePinnedHeader ");


                        // Each tap flips between check and edit mode. Edit mode hides the
                        // monthly-bill link, shows the bottom invoice bar and turns on selection.
                        mEditMode = mEditMode == TEXTVIEW_MODE_CHECK ? TEXTVIEW_MODE_EDIT : TEXTVIEW_MODE_CHECK;

                        if (mEditMode == TEXTVIEW_MODE_EDIT) {
                            ll_monthly_bill.setVisibility(View.INVISIBLE);
                            showbill.setText("取消开票");
                            showbill.setTextColor(getResources().getColor(R.color.mainEndColor));
                            endlayout.setVisibility(View.VISIBLE);
                            editorStatus = true;
                        } else {
                            showbill.setText("开发票");
                            showbill.setTextColor(getResources().getColor(R.color.text_gry));
                            ll_monthly_bill.setVisibility(View.VISIBLE);
                            endlayout.setVisibility(View.GONE);
                            editorStatus = false;
                        }

                        // The adapter gets the new mode and redraws its rows.
                        adapter.setEditMode(mEditMode);

                    }
                });
                // The header view keeps its toggle text between calls, so its current label
                // decides whether the monthly-bill link stays hidden after a rebind in edit mode.
                if(showbill.getText().equals("取消开票")){
                    ll_monthly_bill.setVisibility(View.INVISIBLE);
                    ll_monthly_bill.setOnClickListener(null);
                }else {
                    ll_monthly_bill.setVisibility(View.VISIBLE);
                }
            } else {
                showbill.setVisibility(View.INVISIBLE);
                Log.d("OrderHeader", " 隐藏了  ");
            }
            // The month text is copied to a final local so the click listener below can capture
            // it.
            final String finalMonth = monthText;
            //设置跳转月账单页面
            ll_monthly_bill.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Utils.out("***********************", " updatePinnedHeader ");
                    try {
                        MonthlyBillFragment monthlyBillFragment = new MonthlyBillFragment();
                        Bundle bundle = new Bundle();
                        // MonthlyBillFragment receives the same trimmed month text shown in the
                        // header.
                        bundle.putString("month", finalMonth);
                        monthlyBillFragment.setArguments(bundle);
                        switchContentAndAddToBackStack(monthlyBillFragment, "MonthlyBillFragment");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // When the pinned group has no orders, the header click is cleared and the
            // monthly-bill link is hidden.
            firstVisibleGroup.billsListst.size();
            re.setOnClickListener(null);
            ll_monthly_bill.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the views are torn down, so no event handler runs against unbound
        // views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        // Nulls every bound view. The null check in the response's finally block depends on this.
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackScanEvent(BackScanEvent backScanEvent) {
        // The activity finishes only if none of the four child screens opened from here is in the
        // fragment manager. Otherwise the back press is left to that child.
        Fragment fragment = getFragmentManager().findFragmentByTag("OrderDetailFragment");
        Fragment monthlyBillFragment = getFragmentManager().findFragmentByTag("MonthlyBillFragment");
        Fragment shoppingBillFragment = getFragmentManager().findFragmentByTag("ShoppingBillFragment");
        Fragment askReceiptFragment = getFragmentManager().findFragmentByTag("AskReceiptFragment");
        if (fragment == null && monthlyBillFragment == null && shoppingBillFragment == null && askReceiptFragment == null) {
            getActivity().finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAskReceiptBackEvent(AskReceiptBackEvent askReceiptBackEvent) {
        // A confirmed return from the receipt screen reloads through getNetworkRequest, which also
        // clears the selected ids.
        if (askReceiptBackEvent != null && askReceiptBackEvent.isBack()) {
            getNetworkRequest();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow super.onCreateView, which creates the view that ButterKnife
        // searches.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 打开某月的月账单
     */
    @Override
    public void onMonthlyBillListener(MonthlyBillFragment monthlyBillFragment) {
        // Same tag as the header link, so onBackScanEvent also finds a monthly bill opened this
        // way.
        switchContentAndAddToBackStack(monthlyBillFragment, "MonthlyBillFragment");
    }

    /**
     * 选择设置申请开票
     */
    @Override
    public void onCheckListener(int position, ArrayList<OrderItemInfo> orderItemInfos) {
        // Selection only changes in edit mode. The totals are rebuilt from scratch over every
        // loaded month, so they cover all selected orders.
        if (editorStatus) {
            // Tapping an order toggles its selection flag on the list the adapter passed in.
            OrderItemInfo orderItemInfo = orderItemInfos.get(position);
            if (orderItemInfo.isSelect() == false) {
                orderItemInfo.setSelect(true);
            } else {
                orderItemInfo.setSelect(false);
            }
            adapter.notifyDataSetChanged();
            // Totals are rebuilt from zero on every tap. For example, selected uninvoiced orders
            // with cast "1200" and "800" give num 2000 and two ids.
            num = 0;
            billIds.clear();
            for (BigChargeHistoryInfo monthInfo : bigList) {
                List<OrderItemInfo> items = monthInfo.billsListst;
                for (int i = 0; i < items.size(); i++) {
                    // Every order's cast is parsed, selected or not, so any non-numeric cast
                    // throws NumberFormatException here.
                    int ddd = Integer.parseInt(items.get(i).cast);
                    // 没有开票，并且被选中
                    if (items.get(i).ifInvoice==false && items.get(i).isSelect) {
                        num += ddd;
                        billIds.add(String.valueOf(items.get(i).busDtoId));
                    }
                }
            }

        }
    }
}
