/*
 * Shows the orders behind one invoice: the bill ids passed in the arguments are sent to the order
 * query, the returned rows fill bigList and the adapter, and tapping a row opens
 * OrderDetailFragment on the back stack. initData must run before getNetworkRequest, because it
 * reads billIds and creates the adapter that the response updates. The back button posts events
 * that this fragment also receives. It closes the activity only when neither detail fragment is
 * found in the fragment manager.
 */
package com.example.nzkjcdz.ui.invoicebillhistory.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.invoicebillhistory.DividerItemDecoration;
import com.example.nzkjcdz.ui.invoicebillhistory.adapter.InvoicehistoryOrderAdapter;
import com.example.nzkjcdz.ui.invoicebillhistory.bean.InvoiceDetailsOrderInfo;
import com.example.nzkjcdz.ui.invoicebillhistory.bean.Orderlist;
import com.example.nzkjcdz.ui.record.fragment.OrderDetailFragment;
import com.example.nzkjcdz.ui.scan.event.BackEvent;
import com.example.nzkjcdz.ui.scan.event.BackScanEvent;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvoiceDetailsListFragment extends BaseFragment implements BGAOnRVItemClickListener, BGAOnItemChildClickListener {
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    /**
     * Rows backing the adapter; row clicks index into this list, so it must stay in step with the
     * adapter's data.
     */
    public ArrayList<Orderlist> bigList = new ArrayList<>();
    /**
     * Never set false in this class, so each non-empty response replaces bigList instead of
     * appending to it.
     */
    private boolean isRefresh = true;
    private InvoicehistoryOrderAdapter adapter;
    private String tag = "InvoiceListFragment";
    /**
     * Starts empty but is replaced in initData by the "billIds" argument; getDatas converts each
     * entry to a Long.
     */
    List<String> billIds = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_invoice_history_list;
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroyView; the fragment both posts and receives
        // BackScanEvent.
        EventBus.getDefault().register(this);
        titleBar.setTitle("电子开票详情");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        // Requires the "billIds" argument; without it this is null and getDatas fails on
        // billIds.size().
        billIds = getArguments().getStringArrayList("billIds");
        adapter = new InvoicehistoryOrderAdapter(recyclerView, R.layout.item_invoice_orderlist);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        // A transparent divider, so rows are separated by space only.
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 0, 10, getResources().getColor(R.color.transparent)));//给RecyclerView设置Decoration
        recyclerView.setAdapter(adapter);
        // Paging and pull-to-refresh are both off, so the single query in getNetworkRequest is the
        // only load.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);//不需要执行刷新操作
        adapter.setOnRVItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void getNetworkRequest() {
        // Starts the request before showing the wait dialog; both response callbacks dismiss it.
        getDatas();
        LoadUtils.showWaitProgress(getActivity(), "正在查询中，请稍后...");
    }

    private void getDatas() {
        JsonObject object = new JsonObject();
        object.addProperty("token", App.getInstance().getToken());
        object.addProperty("selectInvoice", true);
        // Uses the same key as the line above, and JsonObject keeps the last value, so the request
        // sends selectInvoice as 1.
        object.addProperty("selectInvoice", 1);
        JsonArray array = new JsonArray();
        //逐个添加账单id
        for (int i = 0; i < billIds.size(); i++) {
            // A non-numeric id throws NumberFormatException here, before any request is sent; for
            // example "1024" becomes 1024.
            array.add(Long.valueOf(billIds.get(i)));
        }
        object.add("billIds", array);//把这个josnArray添加到JsonObject对象中
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.orderByMember)
                .setContentJson(object.toString())//查询账单id
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostResponse(String results) {
                        LoadUtils.dissmissWaitProgress();
                        try {
                            if (results != null) {
                                InvoiceDetailsOrderInfo info = new Gson().fromJson(results, InvoiceDetailsOrderInfo.class);

                                if (info.failReason == 0) {
                                    // A null orderlist throws NullPointerException, which the
                                    // catch below logs, leaving the list as it was.
                                    if (info.orderlist.size() == 0) {
                                        // On an empty result bigList is not cleared, so rows from
                                        // an earlier load stay in the adapter.
                                        tv_prompt.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_prompt.setVisibility(View.GONE);
                                        if (isRefresh) {
                                            bigList.clear();
                                        }
                                        bigList.addAll(info.orderlist);
                                    }

                                    // The adapter is made in initData, so normally the else branch
                                    // runs; the if branch builds a new adapter without handing it
                                    // bigList.
                                    if (adapter == null) {
                                        adapter = new InvoicehistoryOrderAdapter(recyclerView, R.layout.item_invoice_orderlist);
                                        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
                                        recyclerView.setAdapter(adapter);
                                    } else {
                                        adapter.setData(bigList);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs after every response, even a failed parse; mRefreshLayout is
                            // null-checked because unbind clears it when the view is destroyed.
                            LoadUtils.dissmissWaitProgress();
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onPostFailure() {
                        try {
                            LoadUtils.dissmissWaitProgress();
                            // Unlike onPostResponse there is no null check here; any exception,
                            // including one from a destroyed view, is caught and logged.
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                            Utils.out("查询发票详情订单列表记录失败", "");

                            showToast("连接失败,请稍后再试!");
                            // The empty prompt shows only if no rows were loaded before the
                            // failure.
                            if (bigList == null || bigList.size() == 0) {
                                tv_prompt.setVisibility(View.VISIBLE);
                            } else {
                                tv_prompt.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).star(httpSocket);
    }

    @Override
    public void onClick(View view) {
        // Both events are posted, and onBackScanEvent in this same fragment then decides whether
        // to finish the activity.
        if (view.getId() == R.id.iv_back) {
            EventBus.getDefault().post(new BackEvent(true));
            EventBus.getDefault().post(new BackScanEvent(true));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view the base class inflated; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregisters first so that no event reaches the fragment after its views are unbound
        // below.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackScanEvent(BackScanEvent backScanEvent) {
        // Looks up both detail screens by tag; the OrderDetailFragment tag matches the one
        // onRVItemClick uses when adding it to the back stack.
        Fragment fragment = getFragmentManager().findFragmentByTag("ReceiptDetailsFragment");
        Fragment fragment1 = getFragmentManager().findFragmentByTag(OrderDetailFragment.class.getSimpleName());
        if (fragment1 == null && fragment == null) {
            // Only when neither detail fragment is in the manager does the back press close the
            // whole activity; otherwise the event is ignored here.
            getActivity().finish();
        }
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        try {
            Bundle args = new Bundle();
            // The row's busId is passed as "billNo"; a position outside bigList throws, and the
            // exception is caught and logged.
            args.putString("billNo", bigList.get(position).busId);
            args.putBoolean("fragment", true);
            OrderDetailFragment orderDetailFragment = new OrderDetailFragment();
            orderDetailFragment.setArguments(args);
            // Uses the simple class name as the back stack tag so that onBackScanEvent can find
            // it.
            switchContentAndAddToBackStack(orderDetailFragment, OrderDetailFragment.class.getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {

    }
}
