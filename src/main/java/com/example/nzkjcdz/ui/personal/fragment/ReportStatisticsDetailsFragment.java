/*
 * Shows one seller's station power statistics as a paged list, scoped by the times, operatorNo and
 * sellerName arguments the caller puts in the Bundle. initData reads those arguments and wires
 * pull-to-refresh, which restarts at page 1, and load-more, which asks for the next page.
 * getNetworkRequest shows the wait dialog and sends the first request. stationPowerLoadDate posts
 * the token, period, seller and page; its callback replaces mList on a refresh or appends to it on
 * load-more, and turns load-more off once the last page arrives. Both callbacks close the wait
 * dialog, stop the refresh animations and show tv_prompt while mList is empty.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.personal.adapter.StationPowerAdapter;
import com.example.nzkjcdz.ui.personal.bean.StationPowerInfo;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 统计  -- 详情
 */
public class ReportStatisticsDetailsFragment extends BaseFragment {
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;
    /**
     * Adapter is created once in initData and refilled from mList after each parsed response.
     */
    private StationPowerAdapter adapter;
    /**
     * 1-based page number sent with every request; refresh resets it to 1 and load-more increments
     * it.
     */
    private int page = 1;
    /**
     * Page count taken from the response's totalPage; the current page is compared with it to
     * decide whether load-more stays enabled.
     */
    private int maxIndex = 1;
    /**
     * Set before each request so the shared callback knows whether to clear mList or append to it,
     * and whether a failure must roll page back.
     */
    private boolean isRefresh = true;
    private String operatorNo;
    /**
     * Period code passed on from the list screen, so details cover the same period as the chosen
     * summary.
     */
    private int times;
    /**
     * Accumulates every page loaded so far; adapter.setData always receives this whole list.
     */
    private ArrayList<StationPowerInfo.StationPowerList> mList = new ArrayList<>();

    @Override
    protected void initData() {
        titleBar.setTitle("统计详情");
        titleBar.setBackOnClick(this);
        titleBar.setBackVisibility(View.VISIBLE);
        // getArguments must be non-null here or the next line throws; the list screen always sets
        // it before showing this fragment. A missing "times" key reads as 0.
        Bundle bundle = getArguments();
        times = bundle.getInt("times");
        operatorNo = bundle.getString("operatorNo");
        String sellerName = bundle.getString("sellerName");
        // sellerName carries HTML colour spans built by the caller, so it is rendered with
        // Html.fromHtml instead of set as plain text.
        tv_name.setText(Html.fromHtml(sellerName));
        adapter = new StationPowerAdapter(recyclerView, R.layout.item_station_power);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh marks the next response as a replacement, so stale rows from later pages
                // are dropped.
                isRefresh = true;
                page = 1;
                stationPowerLoadDate();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // If this request fails, onPostFailure steps page back so the same page is
                // requested again.
                isRefresh = false;
                page++;
                stationPowerLoadDate();
            }
        });
    }

    @Override
    protected void getNetworkRequest() {
        LoadUtils.showWaitProgress(getActivity(), "");
        stationPowerLoadDate();
    }

    /**
     * Builds the request from the current field values, so page and isRefresh must already be set
     * for the intended action. The response arrives in the callback and updates shared state
     * there.
     */
    private void stationPowerLoadDate() {
        JsonObject json = new JsonObject();
        json.addProperty("token", App.getInstance().getToken());
        json.addProperty("times", times);
        json.addProperty("operatorNo", operatorNo);
        json.addProperty("page", page);
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.stationPowerLoadDate)
                .setContentJson(json.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        try {
                            // Only a load-more attempt rolls back; a refresh always stays on page
                            // 1.
                            if (!isRefresh) {
                                page--;
                            }
                            LoadUtils.dissmissWaitProgress();
                            // The view binding sets mRefreshLayout to null on unbind, so a
                            // callback arriving after the view is gone skips it.
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                            }
                            // On failure, rows already loaded stay visible and the empty prompt
                            // appears only when nothing was ever loaded.
                            if (mList == null || mList.size() == 0) {
                                tv_prompt.setVisibility(View.VISIBLE);
                            } else {
                                tv_prompt.setVisibility(View.GONE);
                            }
                            showToast("连接失败,请稍后再试!");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPostResponse(String response) {
                        Utils.out("获取商家统计详情成功", response);
                        try {
                            if (response != null) {
                                Gson gson = new Gson();
                                StationPowerInfo stationPowerInfo = gson.fromJson(response, StationPowerInfo.class);
                                // failReason 0 is the success path; only here are maxIndex,
                                // load-more and mList updated.
                                if (stationPowerInfo.failReason == 0) {
                                    maxIndex = stationPowerInfo.totalPage;
                                    // Example: with totalPage 3, page 2 keeps load-more on and
                                    // page 3 turns it off.
                                    if (page == maxIndex) {
                                        mRefreshLayout.setEnableLoadMore(false);
                                    } else {
                                        mRefreshLayout.setEnableLoadMore(true);
                                    }
                                    if (isRefresh) {
                                        mList.clear();
                                    }
                                    ArrayList<StationPowerInfo.StationPowerList> stationPowerList = stationPowerInfo.stationPowerList;

                                    // A null page list adds nothing, so a refresh with no rows
                                    // leaves mList empty and shows the prompt.
                                    if (stationPowerList != null) {
                                        for (StationPowerInfo.StationPowerList stationPowers : stationPowerList) {
                                            mList.add(stationPowers);
                                        }
                                    }
                                } else if (stationPowerInfo.failReason == 40102) {
                                    UserUtils.clearUserStatus();
                                    DialogUtils.show20Dialog(getActivity());
                                } else {
                                    showToast("请求失败,请稍后再试!");
                                }

                                // Runs for every parsed response, whether or not it succeeded, so
                                // the prompt always matches what mList currently holds.
                                if (mList == null || mList.size() == 0) {
                                    tv_prompt.setVisibility(View.VISIBLE);
                                } else {
                                    tv_prompt.setVisibility(View.GONE);
                                }
                                // The adapter is attached on each response and then handed the
                                // full accumulated list.
                                recyclerView.setAdapter(adapter);
                                adapter.setData(mList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            LoadUtils.dissmissWaitProgress();
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                    }
                })
                .star(httpSocket);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_details_report_statistics;
    }

    @Override
    public void onClick(View v) {
        // Back pops this fragment so the seller list underneath shows again.
        switch (v.getId()) {
            case R.id.iv_back:
                finishFragment();
                break;
        }
    }
}
