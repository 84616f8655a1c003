/*
 * Lists per-seller statistics for a chosen period and opens a detail screen for a tapped seller.
 * The period comes from cycleList, shown in a popup under tv_cycle. Picking an entry updates times
 * and reloads through queryAllSellerInfo, which sends the token and times and replaces mList with
 * the returned sellers. The list is a single unpaged result, so only pull-to-refresh is enabled.
 * Tapping a row passes the seller account, the current times and an HTML-formatted name to
 * ReportStatisticsDetailsFragment and pushes it on the back stack.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.personal.adapter.BusinessAdapter;
import com.example.nzkjcdz.ui.personal.adapter.CycleAdapter;
import com.example.nzkjcdz.ui.personal.bean.BusinessStatisticsInfo;
import com.example.nzkjcdz.ui.personal.bean.SellerInfo;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 商家统计
 */
public class ReportStatisticsFragment extends BaseFragment implements BGAOnRVItemClickListener {
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_cycle)
    TextView tv_cycle;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;
    private PopupWindow popupWindow;

    /**
     * Starts at 5, the id of the "所有" entry, which is also the only entry created as checked.
     */
    private int times = 5;
    /**
     * Popup width, copied from tv_cycle on each layout pass so the dropdown matches the label's
     * width.
     */
    private int width;
    /**
     * Period choices; each entry's id is the value sent as times when it is picked.
     */
    private ArrayList<SellerInfo> cycleList = new ArrayList<>();//排序的集合
    private BusinessAdapter adapter;
    /**
     * Replaced wholesale on each successful response; row taps index into it by adapter position.
     */
    private ArrayList<BusinessStatisticsInfo.SellerinfosList> mList = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_report_statistics;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("商家统计");
        titleBar.setBackOnClick(this);
        titleBar.setBackVisibility(View.VISIBLE);
        adapter = new BusinessAdapter(recyclerView, R.layout.item_business);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        adapter.setOnRVItemClickListener(this);

        // Indexes 0 to 4 map to ids 1 to 5, so position and id differ by one.
        cycleList.add(0, new SellerInfo(false, "今天", 1));
        cycleList.add(1, new SellerInfo(false, "本周", 2));
        cycleList.add(2, new SellerInfo(false, "本月", 3));
        cycleList.add(3, new SellerInfo(false, "今年", 4));
        cycleList.add(4, new SellerInfo(true, "所有", 5));

        // The server returns all sellers at once, so only pull-to-refresh is offered.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryAllSellerInfo();
            }
        });

        // The listener is never removed and updates width on every layout pass. If the popup opens
        // before the first pass, width is 0.
        tv_cycle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                width = tv_cycle.getWidth();
            }
        });
    }

    @Override
    protected void getNetworkRequest() {
        LoadUtils.showWaitProgress(getActivity(), "");
        queryAllSellerInfo();
    }

    /**
     * Called on first load, on pull-to-refresh and after a period is picked; each call reads the
     * current times.
     */
    private void queryAllSellerInfo() {
        JsonObject json = new JsonObject();
        json.addProperty("token", App.getInstance().getToken());
        json.addProperty("times", times);
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.queryAllSellerInfo)
                .setContentJson(json.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        try {
                            LoadUtils.dissmissWaitProgress();
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                            // A failed request keeps earlier rows, so the prompt shows only if
                            // nothing was ever loaded.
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
                        Utils.out("获取商家统计成功", response);
                        try {
                            if (response != null) {
                                Gson gson = new Gson();
                                BusinessStatisticsInfo statisticsInfo = gson.fromJson(response, BusinessStatisticsInfo.class);
                                if (statisticsInfo.failReason == 0) {
                                    // Cleared only on success, so failure codes leave the previous
                                    // list on screen.
                                    mList.clear();
                                    ArrayList<BusinessStatisticsInfo.SellerinfosList> sellerinfosList = statisticsInfo.sellerinfosList;

                                    if (sellerinfosList != null) {
                                        mList.addAll(sellerinfosList);
                                    }
                                } else if (statisticsInfo.failReason == 40102) {
                                    UserUtils.clearUserStatus();
                                    DialogUtils.show20Dialog(getActivity());
                                } else {
                                    showToast("请求失败,请稍后再试!");
                                }

                                // Runs after every parsed response so the prompt always matches
                                // mList.
                                if (mList == null || mList.size() == 0) {
                                    tv_prompt.setVisibility(View.VISIBLE);
                                } else {
                                    tv_prompt.setVisibility(View.GONE);
                                }
                                // The adapter is attached here, after the first response, so the
                                // list has no adapter until then.
                                recyclerView.setAdapter(adapter);
                                adapter.setData(mList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            LoadUtils.dissmissWaitProgress();
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        }
                    }
                })
                .star(httpSocket);
    }

    /**
     * A new popup and list adapter are built on each tap, reading cycleList's current checked
     * flags.
     */
    private void showSortPopup() {
        View view = View.inflate(getActivity(), R.layout.view_list_sort, null);
        // The popup is focusable, and its background drawable together with outside-touch lets
        // taps outside dismiss it.
        popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        LinearLayout ll_main = (LinearLayout) view.findViewById(R.id.ll_main);
        // The root stays transparent so the popup area below the list shows the screen underneath;
        // tapping it dismisses the popup.
        ll_main.setBackgroundColor(Color.parseColor("#00000000"));

        CycleAdapter cycleAdapter = new CycleAdapter(getActivity(),cycleList);
        listView.setAdapter(cycleAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks only the entry equal to the tapped one as checked and copies its name and
                // id. Example: tapping position 1 shows "本周" and sets times to 2.
                SellerInfo sellerInfo = cycleList.get(position);
                for (SellerInfo s : cycleList) {
                    if (s.equals(sellerInfo)) {
                        s.isChecked = true;
                        tv_cycle.setText(s.name);
                        times = s.id;
                    } else {
                        s.isChecked = false;
                    }
                }
                // Reload with the new times before closing the popup; the wait dialog covers the
                // request.
                LoadUtils.showWaitProgress(getActivity(), "");
                queryAllSellerInfo();
                popupWindow.dismiss();
            }
        });

        ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // On API 24 and up, the height is set to the space below tv_cycle. Example: a 1920-pixel
        // screen with the label's bottom at 300 gives 1620. Older versions keep MATCH_PARENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配24 高度
            Rect visibleFrame = new Rect();
            tv_cycle.getGlobalVisibleRect(visibleFrame);
            int height = tv_cycle.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(tv_cycle, 0, 0);
        } else {
            popupWindow.showAsDropDown(tv_cycle, 0, 0);
        }
    }

    @OnClick({R.id.tv_cycle})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.tv_cycle:
                showSortPopup();
                break;
        }
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        BusinessStatisticsInfo.SellerinfosList sellerinfosList = mList.get(position);
        Bundle bundle = new Bundle();
        // The seller account is sent as operatorNo in the detail request.
        bundle.putString("operatorNo", sellerinfosList.sellerAccount);
        // Passes the current period so the detail rows cover the same range as the summary.
        bundle.putInt("times", times);
        String account = "<span><font color=\"#E67F0D\">" + "(" + sellerinfosList.sellerAccount+")"+ "</span>";
        // Builds the HTML label the detail screen renders with Html.fromHtml, with the name and
        // the bracketed account in separate colours.
        bundle.putString("sellerName", "商　家:" + "<span><font color=\"#1E82EE\">" + sellerinfosList.sellerName + "</span>" + account);
        ReportStatisticsDetailsFragment fragment = new ReportStatisticsDetailsFragment();
        fragment.setArguments(bundle);
        switchContentAndAddToBackStack(fragment, "ReportStatisticsDetailsFragment");
    }
}
