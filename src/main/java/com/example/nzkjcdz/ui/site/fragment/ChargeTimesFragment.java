/*
 * Shows a station's successful-charge history as a line chart of values against date labels, above
 * a paged list of records that supports pull-to-refresh and load-more. The first network request
 * and both gestures all go through getDatas, which posts the station id, page and page size to the
 * server. The shared page and isRefresh fields tell the response handler whether to rebuild from
 * scratch or to append. A refresh clears the list and redraws the chart from the response's date
 * and value arrays, while a load-more only adds records. StringAxisValueFormatter maps each chart
 * entry index back to its date string.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.site.adapter.ChargeTimesAdpter;
import com.example.nzkjcdz.ui.site.bean.ChargeTimesInfo;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

public class ChargeTimesFragment extends BaseFragment {

    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.lineChart)
    LineChartView lineChart;
    @BindView(R.id.line_chart)
    LineChart line_chart;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Station id read from the fragment arguments under "id"; it is sent with every request.
     */
    private String stationid;
    /**
     * 1-based page to request; a refresh resets it to 1, a load-more advances it, and a failed
     * load-more steps it back.
     */
    private int page = 1;
    private int pagesize = 20;
    /**
     * True when the pending response should replace the list and the chart, false when it should
     * append; each gesture sets it just before its request.
     */
    private boolean isRefresh = true;
    private ChargeTimesAdpter adpter;
    /**
     * Total page count from the last successful response; load-more is switched off once page
     * equals it.
     */
    private int maxIndex = 1;
    /**
     * All records loaded so far across pages; after each response the adapter is handed this same
     * list.
     */
    private ArrayList<ChargeTimesInfo.SuccchargList> list = new ArrayList<>();

    @Override
    protected void initData() {
        // On API 20 and above, moves the title bar down by the status bar height.
        if (Build.VERSION.SDK_INT >= 20){
            int height = ChargeTimesFragment.this.getStatusBarHeight(getActivity());
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
            // topMargin+height keeps any existing top margin and adds the status bar height on
            // top; left, right and bottom margins become 0.
            linearParams.setMargins(0, linearParams.topMargin+height, 0, 0);
            titleBar.setLayoutParams(linearParams);
        }
        titleBar.setTitle("充电成功详情");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        // The fragment must be created with an arguments bundle holding "id"; without a bundle,
        // getArguments() returns null and this line throws.
        stationid = getArguments().getString("id");
        adpter = new ChargeTimesAdpter(recyclerView, R.layout.item_charge_times);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        recyclerView.setAdapter(adpter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 so that the response handler clears the old records
                // and redraws the chart.
                isRefresh = true;
                page = 1;
                getDatas();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                // The page is incremented before the request; a failed request rolls it back.
                page++;
                getDatas();
            }
        });
    }

    /**
     * Configures line_chart and loads its data: list supplies the x-axis date labels and temps the
     * y values, matched by index, so entry i is labelled with list.get(i). setData runs before the
     * axes are styled, and animateX replays the line drawing over 2.5 seconds on every call.
     */
    private void initChart1(ArrayList<String> list, ArrayList<String> temps) {
        line_chart.setEnabled(false);

        line_chart.getDescription().setEnabled(false);
        line_chart.setTouchEnabled(false);
        line_chart.setDragDecelerationFrictionCoef(0.9f);
        line_chart.setDragEnabled(true);
        line_chart.setScaleEnabled(true);
        line_chart.setDrawGridBackground(false);
        line_chart.setHighlightPerDragEnabled(true);
        line_chart.setPinchZoom(true);
        line_chart.setBackgroundColor(Color.parseColor("#ffffff"));
        setData(temps);
        line_chart.animateX(2500);
        Legend l = line_chart.getLegend();
        l.setEnabled(false);
        XAxis xAxis = line_chart.getXAxis();
        xAxis.setTextSize(11f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.GRAY);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        // Labels are looked up by position, e.g. with labels [a, b, c] the point at x=2 is
        // labelled c.
        xAxis.setValueFormatter(new StringAxisValueFormatter(list));
        YAxis leftAxis = line_chart.getAxisLeft();
        leftAxis.setTextColor(Color.GRAY);
        leftAxis.setLabelCount(5);
        leftAxis.setDrawGridLines(false);
        leftAxis.setGranularityEnabled(true);
        YAxis rightAxis = line_chart.getAxisRight();
        rightAxis.setEnabled(false);
        line_chart.setExtraBottomOffset(10);
    }

    /**
     * Turns each string into a float y value at x equal to its index, e.g. ["3", "5"] becomes the
     * points (0, 3) and (1, 5). A non-numeric string makes parseFloat throw; the response
     * handler's catch absorbs it, and the chart stays cleared.
     */
    private void setData(ArrayList<String> list) {
        ArrayList<Entry> yVals = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            yVals.add(new Entry(i, (Float.parseFloat(list.get(i)))));
        }
        LineDataSet set1 = new LineDataSet(yVals, "温度");
        set1.isDrawValuesEnabled();
        set1.setColor(Color.parseColor("#1E7CEE"));
        set1.setCircleColor(Color.WHITE);
        set1.setLineWidth(2f);
        set1.setCircleRadius(3f);
        set1.setFillAlpha(65);
        set1.setFillColor(Color.parseColor("#1E7CEE"));
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setDrawCircleHole(false);
        // Point values and circles are both hidden, so only the line itself is drawn.
        set1.setDrawValues(false);
        set1.setDrawCircles(false);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets
        LineData data = new LineData(dataSets);
        line_chart.setData(data);
    }

    @Override
    protected void getNetworkRequest() {
        // Only this first load opens the progress dialog; both getDatas callbacks dismiss it
        // either way.
        LoadUtils.showWaitProgress(getActivity(), "");
        getDatas();
    }

    private void getDatas() {
        // The request body is built from the current stationid, page and pagesize, so callers must
        // set page and isRefresh before calling.
        JsonObject json = new JsonObject();
        json.addProperty("stationid", stationid);
        json.addProperty("page", page);
        json.addProperty("pagesize", pagesize);
        HttpSocket socket = new HttpSocket();
        // The callbacks read page and isRefresh as they stand when the response arrives; the
        // values are not captured when the request is sent.
        socket.setContentJson(json.toString()).setInterfaceName(RequestURL.querySuccessChargDatil).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                LoadUtils.dissmissWaitProgress();
                showToast("请求失败,请稍后再试!");
                Utils.out("查询充电次数失败","");
                // Only a failed load-more undoes its page++; a refresh is already at page 1.
                if (!isRefresh && page > 1) {
                    page--;
                }
                // mRefreshLayout is null once the views are unbound, so the finish calls are
                // skipped if the fragment's view is gone.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onPostResponse(String respanse) {
                Utils.out("查询充电次数成功", respanse);
                try {
                    ChargeTimesInfo info = new Gson().fromJson(respanse, ChargeTimesInfo.class);
                    // failReason 0 marks success; any other value only shows the error toast
                    // before the finally block runs.
                    if (info.failReason == 0) {
                        ArrayList<ChargeTimesInfo.SuccchargList> succcharglist = info.succcharglist;
                        maxIndex = info.totalpage;
                        // Load-more stays on until the page just loaded is the last one, e.g. with
                        // totalpage 3 it is switched off when page 3 arrives.
                        if (page == maxIndex) {
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mRefreshLayout.setEnableLoadMore(true);
                        }
                        // Only a refresh clears the records and rebuilds the chart from datelist
                        // and successList; a load-more leaves the chart as drawn and only appends
                        // records.
                        if (isRefresh) {
                            list.clear();
                            line_chart.clear();
                            ArrayList<String> datelist = info.datelist;
                            ArrayList<String> successList = info.successList;
                            initChart1(datelist,successList);
                            line_chart.notifyDataSetChanged();
                        }
                        list.addAll(succcharglist);
                        // The adapter receives the whole accumulated list, not just the new page.
                        adpter.setData(list);
                    } else {
                        showToast("请求失败,请稍后再试!");
                    }
                } catch (Exception e) {
                    // Parse or processing failures are only logged; finally still ends the refresh
                    // and load-more animations and dismisses the progress dialog.
                    e.printStackTrace();
                } finally {
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.finishRefresh();
                    }
                    LoadUtils.dissmissWaitProgress();
                }
            }
        }).star(socket);

    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_charge_times;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // initData attaches this fragment as the title bar's back click listener; the iv_back
            // id closes the fragment.
            case R.id.iv_back:
                finishFragment();
                break;
        }
    }

    /**
     * Maps an x-axis position to a label from xValues. The float is truncated to an int and
     * wrapped with a modulo, e.g. with three labels x=4.0 shows xValues.get(1). xValues must not
     * be empty, or the modulo divides by zero.
     */
    public class StringAxisValueFormatter implements IAxisValueFormatter {

        private List<String> xValues;

        public StringAxisValueFormatter(List<String> xValues) {
            this.xValues = xValues;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            return xValues.get((int) value % xValues.size()); //使x轴显示的值，就是串值
        }

        @Override
        public int getDecimalDigits() {
            return 0;
        }
    }
}
