/*
 * Shows one month's spending report. initData reads the "month" argument, sets up the title bar
 * and month label, and registers with EventBus; getNetworkRequest then shows a wait dialog and
 * calls getDatas, which posts the token and the month's last day. A successful response is parsed
 * with Gson, and its amounts are divided by 100 and written to the text views. The three category
 * totals go into doubleList, and the daily totals go into reportsesList and stationConsumeList.
 * Those shared lists then drive a hellocharts ring chart, an MPAndroidChart bar chart and a second
 * MPAndroidChart pie chart, and the station reports go to the list adapter.
 */
package com.example.nzkjcdz.ui.record.fragment;

import android.graphics.Color;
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
import com.example.nzkjcdz.ui.record.adapter.MonthlyBillAdapter;
import com.example.nzkjcdz.ui.record.bean.MonthlyBillInfo;
import com.example.nzkjcdz.ui.scan.event.BackScanEvent;
import com.example.nzkjcdz.utils.DateUtils;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.ScrollListView;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：月账单
 */
public class MonthlyBillFragment extends BaseFragment {
    /**
     * Shown by showEmpty(true) on request failure or on any failReason other than 0 and 40102.
     */
    @BindView(R.id.empty)
    LinearLayout mViewEmpty;//没数据显示页面

    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;

    @BindView(R.id.tv_month)
    TextView tv_month;//月份

    /**
     * Read as "yyyy-MM…": substring(0,4) is the year and substring(5,7) the month, so it needs at
     * least 7 characters or initData and getDatas throw.
     */
    private String month;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.tv_total_consumption)
    TextView tv_total_consumption;//月总消费
    @BindView(R.id.tv_sumPowerBalance)
    TextView tv_sumPowerBalance;//充电费用汇总
    @BindView(R.id.tv_sumParkingBalance)
    TextView tv_sumParkingBalance;//停车费用汇总
    @BindView(R.id.tv_sumServiceBalance)
    TextView tv_sumServiceBalance;//服务费用汇总
    @BindView(R.id.pieChar)
    PieChartView pieChar;
    private PieChartData pieChardata;

    //  柱状图
    @BindView(R.id.columnView)
    BarChart mBarChart;


    /**
     * Index-aligned with doubleList, which is filled in the order charging, parking, service; both
     * pie charts take slice colours from here.
     */
    private int[] colorData = {Color.parseColor("#00CC66")
            , Color.parseColor("#1E7CEE")
            , Color.parseColor("#F08E0B")
    };

    private MonthlyBillAdapter adapter;
    @BindView(R.id.sl_consumption_details)
    ScrollListView listView;


    /**
     * Slices for the hellocharts ring, filled by setPieChartData and handed to pieChardata in
     * initPieChart.
     */
    List<SliceValue> values = new ArrayList<SliceValue>();
    /**
     * Category totals after division by 100, always appended as power, parking, service, so index
     * i matches colorData[i].
     */
    private ArrayList<Double> doubleList = new ArrayList<>();
    /**
     * X-axis labels such as "07日", one per dateReports entry and parallel to stationConsumeList.
     */
    private ArrayList<String> reportsesList = new ArrayList<>();
    /**
     * Bar heights: each day's sumBalance divided by 100 and truncated to int, e.g. "1250" becomes
     * 12.5 and then 12.
     */
    private ArrayList<Integer> stationConsumeList = new ArrayList<>();
    @BindView(R.id.map_pieChart)
    PieChart mPieChart;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_monthly_bill;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        titleBar.setTitle("月账单");
        titleBar.setBackOnClick(this);
        titleBar.setBackVisibility(View.VISIBLE);
        // Throws if no arguments or no "month" key was supplied, because substring is called on
        // the result.
        month = getArguments().getString("month");

        adapter = new MonthlyBillAdapter(getActivity());
        listView.setAdapter(adapter);
        String year = month.substring(0, 4);
        String month1 = month.substring(5, 7);//月份
        tv_month.setText(year + "年" + month1 + "月");
    }


    @Override
    protected void getNetworkRequest() {
        LoadUtils.showWaitProgress(getActivity(),"");
        getDatas();
    }

    /**
     * If no total is positive, one grey slice of 100 with an empty label is added. Otherwise each
     * total gets a slice coloured colorData[i] and labelled with its share of the sum to one
     * decimal. For example, totals 30, 10 and 0 give "75.0%", "25.0%" and " ".
     */
    private void setPieChartData() {
        boolean b = false;
        for (int i = 0; i < doubleList.size(); i++) {
            if (doubleList.get(i) > 0) {
                b = true;
            }
        }
        if (!b) {
            // Placeholder so the ring still draws a full grey circle when every category is zero.
            SliceValue value = new SliceValue(100, Color.parseColor("#DFDFDF"));
            value.setLabel("");
            values.add(value);

        } else {
            double xia = 0;
            for (int i = 0; i < doubleList.size(); i++) {
                xia += doubleList.get(i);
            }
            for (int i = 0; i < doubleList.size(); i++) {
                double v = doubleList.get(i);
                SliceValue value = new SliceValue((float) v, colorData[i]);
                if (value.getValue() == 0) {
                    value.setLabel(" ");
                } else {
                    // Uses the float slice value over the double sum; for 30 out of 40 this gives
                    // 0.75, which becomes 75.0 below.
                    double v1 = value.getValue() / xia;
                    double v2 = v1 * 100;
                    value.setLabel(new DecimalFormat("######0.0").format(v2) + "%");
                }
                values.add(value);
            }

        }

    }

    /**
     * Must run after setPieChartData, because it passes the current values list to the chart.
     */
    private void initPieChart() {
        pieChardata = new PieChartData();
        pieChardata.setHasLabels(true);//显示数值标记
        pieChardata.setHasLabelsOnlyForSelected(false);//不只在选中扇块时显示标记
        pieChardata.setHasLabelsOutside(false);//设置标记显示位置
        //设置启用有中心圆,如果是false，则是饼图，如果是true，则是环形图
        pieChardata.setHasCenterCircle(true);
        pieChardata.setCenterCircleColor(Color.WHITE);
        pieChardata.setCenterCircleScale(0.3f); //中心圆的大小比例
        //不显示标记背景
        pieChardata.setValueLabelBackgroundEnabled(false);

        //设置切块之间的间距
        pieChardata.setSlicesSpacing(0);
        pieChardata.setHasCenterCircle(true);
        // 向图表添加数据
        pieChardata.setValues(values);
        pieChar.setPieChartData(pieChardata);
        pieChar.setChartRotationEnabled(false);
        pieChar.setValueSelectionEnabled(false);
        pieChar.setValueTouchEnabled(false);

        //设置透明度
        pieChar.setAlpha(1f);
        // A fill ratio of 1 lets the ring use the full size of the view.
        pieChar.setCircleFillRatio(1f);
    }


    @Override
    public void onClick(View v) {
        // The back icon's click reaches here through setBackOnClick(this) in initData.
        if (v.getId() == R.id.iv_back) {//返回
            finishFragment();
        }
    }

    /**
     * Sends the report query and, on success, fills the shared lists before any chart is built
     * from them.
     */
    public void getDatas() {
        String year = month.substring(0, 4);//年份
        String month1 = month.substring(5, 7);//月份
        // The month's last day from DateUtils with " 00:00:00" appended; this is what the request
        // sends as queryMonth.
        String lastDayOfMonth = DateUtils.getLastDayOfMonth(Integer.parseInt(year), Integer.parseInt(month1)) + " 00:00:00";
        JsonObject object = new JsonObject();
        object.addProperty("token", App.getInstance().getToken());
        object.addProperty("queryMonth", lastDayOfMonth);//所选月份的最后一天
        HttpSocket socket = new HttpSocket();
        // Both outcomes hide the wait dialog shown in getNetworkRequest.
        socket.setContentJson(object.toString()).setInterfaceName(RequestURL.queryMonthReportTwo).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                // Failure hides the progress, shows the empty view and reports the connection
                // error.
                LoadUtils.dissmissWaitProgress();
                showEmpty(true);
                showToast("连接失败,后台服务异常!");
                Utils.out("查询月账单失败", "");
            }

            @Override
            public void onPostResponse(String msg) {
                Utils.out("查询月账单成功", msg);
                try {
                    if (msg != null) {
                        Gson gson = new Gson();
                        MonthlyBillInfo info = gson.fromJson(msg, MonthlyBillInfo.class);
                        // 0 means success; 40102 and every other code are handled in the branches
                        // below.
                        if (info.failReason == 0) {
                            ArrayList<MonthlyBillInfo.DateReports> dateReports = info.dateReports;
                            ArrayList<MonthlyBillInfo.StationConsumeReports> stationConsumeReports = info.stationConsumeReports;
                            String sumBalanceStr = info.sumBalance;//月总消费
                            String sumPowerBalanceStr = info.sumPowerBalance;//充电费用汇总
                            String sumParkingBalanceStr = info.sumParkingBalance;//停车费用汇总
                            String sumServiceBalanceStr = info.sumServiceBalance;//服务费用汇总

                            // Missing totals default to "0", because Double.parseDouble(null)
                            // would throw a NullPointerException.
                            if (sumBalanceStr == null) {
                                sumBalanceStr = "0";
                            }
                            if (sumPowerBalanceStr == null) {
                                sumPowerBalanceStr = "0";
                            }
                            if (sumParkingBalanceStr == null) {
                                sumParkingBalanceStr = "0";
                            }
                            if (sumServiceBalanceStr == null) {
                                sumServiceBalanceStr = "0";
                            }
                            // Divided by 100 for display, e.g. "12345" becomes 123.45.
                            double sumBalanceStrNew = Double.parseDouble(sumBalanceStr) / 100;//月总消费
                            double sumPowerBalanceStrNew = Double.parseDouble(sumPowerBalanceStr) / 100;//充电费用汇总
                            double sumParkingBalanceStrNew = Double.parseDouble(sumParkingBalanceStr) / 100;//停车费用汇总
                            double sumServiceBalanceStrNew = Double.parseDouble(sumServiceBalanceStr) / 100;//服务费用汇总

                            // This order must match colorData: green is charging, blue is parking
                            // and orange is service.
                            doubleList.add(sumPowerBalanceStrNew);
                            doubleList.add(sumParkingBalanceStrNew);
                            doubleList.add(sumServiceBalanceStrNew);

                            for (MonthlyBillInfo.DateReports reports : dateReports) {
                                String sumBalance = reports.sumBalance;
                                String consumeDate = reports.consumeDate;
                                double v = Double.parseDouble(sumBalance);
                                // Takes characters 8 to 10 as the day, which assumes a
                                // "yyyy-MM-dd…" date; a shorter string throws and is caught below.
                                String date = consumeDate.substring(8, 10);
                                reportsesList.add(date + "日");
                                stationConsumeList.add((int) (v / 100));
                            }

                            // Double-to-string concatenation shows 12.0 as "12.0" and 1.5 as
                            // "1.5", not as fixed two-decimal money.
                            tv_total_consumption.setText(sumBalanceStrNew + "");
                            tv_sumPowerBalance.setText(sumPowerBalanceStrNew + "");
                            tv_sumParkingBalance.setText(sumParkingBalanceStrNew + "");
                            tv_sumServiceBalance.setText(sumServiceBalanceStrNew + "");
                            showEmpty(false);
                            // The order matters: setPieChartData fills values before initPieChart
                            // reads it, and both chart builders read the lists filled above.
                            setPieChartData();
                            initPieChart();
                            initColumnView();
                            initPieChart1();
                            adapter.setData(stationConsumeReports);
                            scroll_view.smoothScrollTo(0, 20);
                        } else if (info.failReason == 40102) {
                            /**错误码40102*/
                            UserUtils.clearUserStatus();
                            DialogUtils.show20Dialog(getActivity());
                        } else {
                            // Any other failReason shows the empty view.
                            showEmpty(true);
                        }

                    }
                } catch (Exception e) {
                    // Any exception in parsing, number conversion or substring is printed and
                    // swallowed; finally still dismisses the progress.
                    e.printStackTrace();
                } finally {
                    LoadUtils.dissmissWaitProgress();
                }
            }
        }).star(socket);
    }

    /**
     * Builds the MPAndroidChart pie from doubleList, using a single entry of 100 when nothing is
     * positive. It then applies colours through setDataPie and animates the chart.
     */
    private void initPieChart1() {
        // With percent values on, PercentFormatter shows each entry's share, e.g. 30 out of 40 as
        // 75%.
        mPieChart.setUsePercentValues(true);
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setExtraOffsets(5, 10, 5, 5);

        mPieChart.setDragDecelerationFrictionCoef(0.95f);

        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);

        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(110);

        mPieChart.setHoleRadius(50f);
        // A radius of 0 hides the translucent ring around the hole.
        mPieChart.setTransparentCircleRadius(0f);

        mPieChart.setDrawCenterText(true);

        mPieChart.setRotationAngle(0);
        // disable rotation of the chart by touch
        mPieChart.setRotationEnabled(false);
        mPieChart.setHighlightPerTapEnabled(true);

        ArrayList<PieEntry> entries = new ArrayList<>();

        /**
         * 判断是否有值
         */
        boolean b = false;
        for (int i = 0; i < doubleList.size(); i++) {
            if (doubleList.get(i) > 0) {
                b = true;
                break;
            }
        }
        // Every total becomes an entry, zeros included, so entry i keeps colorData[i].
        if (b) {
            for (int i = 0; i < doubleList.size(); i++) {
                Double aDouble = doubleList.get(i);
                entries.add(new PieEntry(aDouble.floatValue(), ""));
            }

        } else {
            entries.add(new PieEntry(100, ""));
        }

        setDataPie(entries);

        mPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        Legend l = mPieChart.getLegend();
        l.setEnabled(false);

        mPieChart.setEntryLabelColor(Color.WHITE);
        mPieChart.setEntryLabelTextSize(12f);
        mPieChart.invalidate();
        mPieChart.notifyDataSetChanged();

    }

    /**
     * Uses the same positive-total test as initPieChart1: real data gets the three colours and
     * percentage text, and the placeholder gets grey with no text.
     */
    private void setDataPie(ArrayList<PieEntry> xVals) {
        PieDataSet dataSet = new PieDataSet(xVals, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        ArrayList<Integer> colors = new ArrayList<>();
        boolean b = false;
        for (int i = 0; i < doubleList.size(); i++) {
            Double aDouble = doubleList.get(i);
            if (aDouble > 0) {
                b = true;
                break;
            }
        }
        if (b) {
            for (int c : colorData) {
                colors.add(c);
            }

        } else {
            colors.add(Color.parseColor("#DFDFDF"));
        }
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        if (b) {
            data.setDrawValues(true);
        } else {
            data.setDrawValues(false);
        }
        data.setValueTextColor(Color.WHITE);
        mPieChart.setData(data);
        // undo all highlights
        mPieChart.highlightValues(null);
    }


    /**
     * One bar per day, drawn at x index i and labelled through StringAxisValueFormatter from
     * reportsesList.
     */
    private void initColumnView() {
        mBarChart.setDrawBarShadow(false);//是否绘制阴影
        mBarChart.setDrawValueAboveBar(true);//是否绘制柱子顶部的数值
        mBarChart.getDescription().setEnabled(false);//是否显示描述
        mBarChart.setMaxVisibleValueCount(60);//设置最大显示数量
        mBarChart.setPinchZoom(false);//设置禁用缩放
        mBarChart.setDrawGridBackground(false);//是否绘制网格背景

        StringAxisValueFormatter formatter = new StringAxisValueFormatter(reportsesList);
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴显示的位置，目前设置在底部
        /**
         * 这样就能把网格线去掉了
         */
        xAxis.setDrawGridLines(false);
        xAxis.setAxisMinimum(0);//设置x轴坐标最小值
        xAxis.setValueFormatter(formatter);//设置值格式。。
        // A granularity of 1 keeps the labels on whole positions, so each label maps to exactly
        // one day string.
        xAxis.setGranularity(1);//设置x轴坐标的间隔

        YAxis yAxis = mBarChart.getAxisLeft();
        yAxis.setLabelCount(8, false);//设置y轴坐标的个数，不强制
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//设置y轴坐标显示的位置
        yAxis.setSpaceTop(15f);//顶部是上方间隔
        yAxis.setAxisMinimum(0f);//设置y轴坐标最小值
        Legend legend = mBarChart.getLegend();
        legend.setEnabled(false);//不显示图例
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < stationConsumeList.size(); i++) {
            // X is the list index, not the day of the month; the formatter turns index i into
            // reportsesList.get(i).
            entries.add(new BarEntry(i, stationConsumeList.get(i)));
        }
        setData(entries);

        mBarChart.getAxisRight().setEnabled(false);//不显示右方轴
        mBarChart.animateY(2000);
        mBarChart.invalidate();
        mBarChart.notifyDataSetChanged();

    }

    /**
     * Single blue data set without value text or highlighting; yVals holds BarEntry objects from
     * initColumnView.
     */
    private void setData(ArrayList yVals) {
        BarDataSet set1 = new BarDataSet(yVals, "");
        set1.setColors(new int[]{Color.parseColor("#1E7CEE")});
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        data.setBarWidth(0.8f);
        data.setDrawValues(false);//不显示柱状图数值
        data.setHighlightEnabled(false);//禁止高亮
        mBarChart.setData(data);

    }


    /**
     * 卸载fragment时，一定要取消注册
     */
    @Override
    public void onDestroyView() {
        // Unregisters before super, pairing with register in initData so a destroyed view gets no
        // more events.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * A BackScanEvent posted anywhere also closes this fragment, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackScanEvent(BackScanEvent event) {
        finishFragment();
    }

    /**
     * Makes the empty view and the report scroll view mutually exclusive; exceptions, such as
     * views that are already unbound, are only printed.
     */
    private void showEmpty(boolean isEmpty) {
        try {
            if (isEmpty) {
                mViewEmpty.setVisibility(View.VISIBLE);
                scroll_view.setVisibility(View.GONE);

            } else {
                mViewEmpty.setVisibility(View.GONE);
                scroll_view.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Maps an x-axis position to a day label from the list given at construction.
     */
    public class StringAxisValueFormatter implements IAxisValueFormatter {
        private List<String> xValues;

        public StringAxisValueFormatter(List<String> xValues) {
            this.xValues = xValues;
        }

        /**
         * The cast happens before the modulo, so position 4.0 with 3 labels gives index 1 and
         * positions past the end wrap around.
         */
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // "value" represents the position of the label on the axis (x or y)
            return xValues.get((int) value % xValues.size());
        }

        /**
         * this is only needed if numbers are returned, else return 0
         */
        @Override
        public int getDecimalDigits() {
            // Labels are strings, so no decimal digits are reported.
            return 0;
        }
    }
}
