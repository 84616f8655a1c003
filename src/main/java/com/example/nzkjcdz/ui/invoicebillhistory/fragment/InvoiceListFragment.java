/*
 * Shows the user's invoice records as a paged list: each page comes from the queryInvoiceOrder
 * interface with selectType 1, a pull-to-refresh reloads page 1, and a load-more asks for the next
 * page. The isRefresh flag and the polling page counter are shared between the refresh listeners
 * and the request callbacks, and they decide whether a response replaces bigList or is appended
 * through the adapter. Tapping a row opens ReceiptDetailsFragment with that row's id. A
 * BackScanEvent closes the activity unless a fragment tagged ReceiptDetailsFragment is still
 * found.
 */
package com.example.nzkjcdz.ui.invoicebillhistory.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.example.nzkjcdz.constant.Constants;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.invoicebillhistory.DividerItemDecoration;
import com.example.nzkjcdz.ui.invoicebillhistory.adapter.InvoicebillhistoryAdapter;
import com.example.nzkjcdz.ui.invoicebillhistory.bean.InvoiceRecordList;
import com.example.nzkjcdz.ui.invoicebillhistory.bean.InvoicehistoryInfo;
import com.example.nzkjcdz.ui.scan.event.BackEvent;
import com.example.nzkjcdz.ui.scan.event.BackScanEvent;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName: InvoiceListFragment
 * @PackageName: com.example.nzkjcdz.ui.invoicebillhistory.fragment
 * @description: 发票记录列表
 */
public class InvoiceListFragment extends BaseFragment implements BGAOnRVItemClickListener, BGAOnItemChildClickListener {

    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private InvoicebillhistoryAdapter adapter;
    /**
     * Rows of the last refresh. onRVItemClick reads ids from it by adapter position, and the
     * failure and 50000 branches use its size to decide whether the empty prompt shows.
     */
    public ArrayList<InvoiceRecordList> bigList = new ArrayList<>();

    /**
     * True when the next response should replace the list and false when it should be appended.
     * The listeners set it just before each request, and the callbacks read it again when they
     * run.
     */
    private boolean isRefresh = true;
    /**
     * Page counter sent as the page parameter, starting at 1. Example: two load-mores ask for
     * pages 2 and 3; if page 3 fails, onPostFailure drops it back to 2, so the next load-more asks
     * for page 3 again.
     */
    private int polling = 1;
    private String sellerNo;

    Unbinder unbinder;
    private String tag = "InvoiceListFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void getNetworkRequest() {
        // The first load runs with isRefresh still true and polling at 1, so its response replaces
        // the list and a later load-more asks for page 2. Both callbacks dismiss the wait dialog
        // shown here.
        getDatas(1);
        LoadUtils.showWaitProgress(getActivity(), "正在查询中，请稍后...");
    }

    @Override
    protected void initData() {
        // Read once here, then reused for every page request and passed on to the detail page.
        sellerNo = Constants.SELLERNO;
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        titleBar.setTitle("发票记录");
        titleBar.setBackVisibility(View.VISIBLE);
        // The fragment is the back button's listener, and onClick handles R.id.iv_back.
        titleBar.setBackOnClick(this);
        adapter = new InvoicebillhistoryAdapter(recyclerView,R.layout.item_invoice_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this.getContext(), 0, 20, getResources().getColor(R.color.transparent)));
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Setting isRefresh before the request makes onPostResponse append the page and
                // makes onPostFailure roll polling back.
                isRefresh = false;
                polling++;
                getDatas(polling);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh resets paging, so the next load-more continues from page 2.
                isRefresh = true;
                polling = 1;
                getDatas(polling);
            }
        });

        adapter.setOnRVItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

    }

    private void getDatas(int poll) {
        JsonObject params = new JsonObject();
        // Request body for one page: token, seller number, selectType 1 for the list query, and
        // the 1-based page number.
        params.addProperty("token", App.getInstance().getToken());
        params.addProperty("sellerNo", sellerNo);
        params.addProperty("selectType", 1);
        params.addProperty("page", poll);
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.queryInvoiceOrder)
                .setContentJson(params.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        try {
                            if (!isRefresh) {
                                // Only a failed load-more undoes its page increment. A failed
                                // refresh keeps polling at 1.
                                polling--;
                            }
                            LoadUtils.dissmissWaitProgress();
                            // Both finish calls run so that whichever indicator is active stops.
                            // If unbind has already cleared the views, the resulting exception is
                            // caught below.
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                            Utils.out("查询发票列表记录失败","");
                            showToast("连接失败,请稍后再试!");
                            // The prompt appears only when no rows are held. Rows from earlier
                            // pages stay visible and keep the prompt hidden.
                            if (bigList == null || bigList.size() == 0) {
                                tv_prompt.setVisibility(View.VISIBLE);
                            } else {
                                tv_prompt.setVisibility(View.GONE);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPostResponse(String response) {
                        Utils.out("查询发票列表记录成功",""+response);
                        LoadUtils.dissmissWaitProgress();

                        try {
                            if (response != null) {
                                // A null response skips parsing and only reaches the finally
                                // block.
                                InvoicehistoryInfo invoiceListInfo = new Gson().fromJson(response, InvoicehistoryInfo.class);
                                if (invoiceListInfo.failReason == 0) {
                                    // Prompt visibility here follows the size of the page just
                                    // returned, not the size of bigList.
                                    if (invoiceListInfo.invoiceLists.InvoiceRecordList.size() == 0) {
                                        tv_prompt.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_prompt.setVisibility(View.GONE);
                                    }
                                    // initData creates adapter, so normally the else branch runs.
                                    // This branch only builds a new adapter and does not fill it.
                                    if (adapter == null) {
                                        adapter = new InvoicebillhistoryAdapter(recyclerView,R.layout.item_invoice_history);
                                        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
                                        recyclerView.setAdapter(adapter);
                                    } else {
                                        if (isRefresh) {
                                            // On refresh, bigList is emptied and refilled with
                                            // this page before it is handed to the adapter, so
                                            // earlier pages are dropped.
                                            bigList.clear();
                                            bigList.addAll(invoiceListInfo.invoiceLists.InvoiceRecordList);
                                            adapter.setData(bigList);
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            // On load-more, the page goes to the adapter's
                                            // addMoreData, and bigList is not touched here.
                                            adapter.addMoreData(invoiceListInfo.invoiceLists.InvoiceRecordList);
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                } else if (invoiceListInfo.failReason == 50000) {
                                    if (bigList == null || bigList.size() == 0) {
                                        tv_prompt.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_prompt.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs even when parsing throws, so the dialog closes and the refresh
                            // and load-more indicators stop. mRefreshLayout is null once unbind
                            // has run.
                            LoadUtils.dissmissWaitProgress();
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                    }
                })
                .star(socket);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_invoice_history_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Both events are posted before the activity finishes, and this fragment's own
                // onBackScanEvent is one of the subscribers.
                EventBus.getDefault().post(new BackEvent(true));
                EventBus.getDefault().post(new BackScanEvent(true));
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the views are unbound, so no event handler runs against cleared
        // fields.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 详情页不在返回栈中时关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackScanEvent(BackScanEvent event) {
        // Finishes only when nothing tagged ReceiptDetailsFragment is found.
        // ReceiptDetailsFragment and the InvoiceDetailsListFragment it opens are both added under
        // that tag.
        if (getFragmentManager().findFragmentByTag("ReceiptDetailsFragment") == null) {
            getActivity().finish();
        }
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        try {
            ReceiptDetailsFragment receiptDetailsFragment = new ReceiptDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("sellerNo", sellerNo);
            // The detail page gets sellerNo and the row id as a string. Any exception here, such
            // as a position outside bigList, is printed and the tap does nothing.
            bundle.putString("invoiceId", String.valueOf(bigList.get(position).id));
            receiptDetailsFragment.setArguments(bundle);
            // This tag is the one onBackScanEvent looks up.
            this.switchContentAndAddToBackStack(receiptDetailsFragment, "ReceiptDetailsFragment");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View itemView, int position) {

    }
}
