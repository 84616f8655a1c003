/*
 * Drives the in-progress charging screen for one session, which is identified by the gun, pile and
 * bill numbers passed in the fragment arguments. Startup first loads the session's history of
 * temperature and power points. It then builds a two-line chart from them, and only after that
 * starts a chain of real-time polls, each scheduling the next through sonHandler five seconds
 * later while isPause is true. Each successful poll updates three 270-degree gauges, the text
 * fields and the chart, while end-of-charge codes stop the chain and open ChargeFinishActivity
 * once. The stop button sends a stop request, then checks the stop status every five seconds up to
 * a retry limit, and falls back to real-time polling if the stop is not confirmed.
 */
package com.example.nzkjcdz.ui.scan.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.scan.activity.ChargeFinishActivity;
import com.example.nzkjcdz.ui.scan.bean.AllTimeInfo;
import com.example.nzkjcdz.ui.scan.bean.ChargingDataInfo;
import com.example.nzkjcdz.ui.scan.bean.IsStopChargeInfo;
import com.example.nzkjcdz.ui.scan.bean.StopChargeInfo;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.MultipleImageView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * Description :充电中的Fragment
 */

public class ChargeSonFragment extends BaseFragment {

    /**
     * Each gauge pairs a MultipleImageView, whose sweep angle fills the arc, with an ImageView
     * needle that show rotates by the change in angle, so the needle always sits at its starting
     * rotation plus the current arc angle.
     */
    @BindView(R.id.iv_charge_amount)
    MultipleImageView iv_charge_amount;
    @BindView(R.id.iv_charge_amount1)
    ImageView iv_charge_amount1;
    @BindView(R.id.iv_soc)
    MultipleImageView iv_soc;
    @BindView(R.id.iv_soc1)
    ImageView iv_soc1;
    @BindView(R.id.iv_time)
    MultipleImageView iv_time;
    @BindView(R.id.iv_time1)
    ImageView iv_time1;
    @BindView(R.id.line_chart)
    LineChart line_chart;
    @BindView(R.id.lineChart)
    LineChartView lineChart;
    @BindView(R.id.btn_stop)
    Button mBtnStop;
    /**
     * These start from the fragment arguments, but show overwrites gunNo and pileNo with the
     * values from each poll response, so later requests send the server's values; billNo is never
     * replaced.
     */
    String gunNo;
    String billNo;
    String pileNo;
    /**
     * Scale of the remaining-time gauge, in units of 60: a raw remaining value of timeDouble * 60
     * fills the full 270 degrees.
     */
    private double timeDouble;
    /**
     * Counts stop-status retries. It is reset to 0 when a stop is confirmed in the dialog and
     * raised each time message 2 runs, so isStopCharge gives up once a failed check sees it above
     * 15.
     */
    private int polling = 0;
    /**
     * Message 1 runs the next real-time poll and message 2 runs the next stop-status check. Both
     * are posted with a 5 s delay; onPause clears the real-time polls and onDestroyView clears
     * both.
     */
    private Handler sonHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    openPolling();
                    break;
                case 2:
                    // Raising the count before the check lets the limit end the retries: starting
                    // at 0, checks run with counts 0 through 16, which is 17 checks over 80
                    // seconds of delays.
                    polling++;
                    isStopCharge();
                    break;
            }
        }
    };

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_addr)
    TextView tv_addr;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_voltage)
    TextView tv_voltage;
    @BindView(R.id.tv_electric_current)
    TextView tv_electric_current;
    @BindView(R.id.tv_soc)
    TextView tv_soc;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;
    @BindView(R.id.tv_max_power)
    TextView tv_max_power;
    @BindView(R.id.tv_max_time)
    TextView tv_max_time;
    @BindView(R.id.tv_time1)
    TextView tv_time1;

    /**
     * Temperature points (yVals1) and power points (yVals2), with x set to the point's position so
     * it matches the label at the same index in timeList.
     */
    ArrayList<Entry> yVals1 = new ArrayList<>();
    ArrayList<Entry> yVals2 = new ArrayList<>();
    /**
     * When true, the next show resets the time gauge's scale from the current remaining value;
     * show sets it whenever the remaining value is not a whole multiple of 60.
     */
    private boolean isRemainingTime = true;
    /**
     * Last values drawn on each gauge, used to turn the needles by the difference only; each is
     * updated only when a positive value is drawn.
     */
    private double oldPowerDouble = 0.0;
    private double oldSocDouble = 0.0;
    private double oldTimeDouble = 0.0;
    /**
     * Full-scale power for the gauge; it starts at 50 and only grows, in steps of 50.
     */
    private double maxPower = 50.0;
    /**
     * X-axis labels, shared by reference with the axis formatter, so labels appended here show up
     * on the chart.
     */
    private ArrayList<String> timeList = new ArrayList<String>();

    @Override
    protected void initData() {
        // getArguments must be set; a null bundle throws here, and a missing key leaves the
        // matching field null for every request.
        Bundle bundle = getArguments();
        gunNo = bundle.getString("gunNo");
        billNo = bundle.getString("billNo");
        pileNo = bundle.getString("pileNo");

    }

    @Override
    protected void getNetworkRequest() {

        // Polling does not start here. It starts once the chart has been built, in
        // initLineChart1's finally, on both the success and the failure path.
        queryAllTimeDataByMemberNo();

    }

    /**
     * 获得全时间点的温度功率数据
     */
    private void queryAllTimeDataByMemberNo() {
        JsonObject object = new JsonObject();
        object.addProperty("token", App.getInstance().getToken());
        // The history request is keyed by the bill number only.
        object.addProperty("busid", billNo);

        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.queryAllTimeDataByMemberNo)
                .setContentJson(object.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        Utils.out("获取温度功率失败", "");
                        try {
                            // The chart is built even when the request fails, with placeholder
                            // points, because building it is what starts the real-time polling.
                            initLineChart1();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onPostResponse(String json) {
                        Utils.out("获取温度功率成功", json);
                        try {

                            Gson gson = new Gson();
                            AllTimeInfo allTimeInfo = gson.fromJson(json, AllTimeInfo.class);
                            // A non-zero failReason leaves the lists empty, so setData falls back
                            // to a single zero point.
                            if (allTimeInfo.failReason == 0) {
                                ArrayList<AllTimeInfo.TimeTemperPower> timeTemperPower = allTimeInfo.timeTemperPower;
                                if (timeTemperPower != null && timeTemperPower.size() > 0) {
                                    for (int i = 0; i < timeTemperPower.size(); i++) {
                                        timeList.add(timeTemperPower.get(i).time);
                                        // A value that does not parse as a float throws and ends
                                        // the loop; points added before it are kept and still
                                        // charted.
                                        yVals1.add(new Entry(i, Float.parseFloat(timeTemperPower.get(i).temper)));
                                        yVals2.add(new Entry(i, Float.parseFloat(timeTemperPower.get(i).power)));
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Placed in finally so that a bad response still leads to a chart and
                            // to polling.
                            initLineChart1();
                        }

                    }
                });
        httpSocket.star(httpSocket);
    }

    private boolean isPause = true;

    /**
     * 轮询获取实时数据
     */
    private void openPolling() {
        // The request is rebuilt on every poll from the current fields, so gunNo and pileNo as
        // replaced by show are what get sent.
        JsonObject object = new JsonObject();
        object.addProperty("token", App.getInstance().getToken());
        //0,1,2,3代表A，B，C，D
        object.addProperty("gunno", gunNo);
        //设备编号
        object.addProperty("pileno", pileNo);
        //订单编号
        object.addProperty("busid", billNo);

        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.querChargeOnline)
                .setContentJson(object.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        Utils.out("实时数据失败", "");
                        // Failures keep the chain going at the same five-second rate while isPause
                        // is true.
                        if (isPause)
                            sonHandler.sendEmptyMessageDelayed(1, 5000);

                    }

                    @Override
                    public void onPostResponse(String json) {
                        Utils.out("实时数据成功", json);
                        try {
                            Utils.out("=4062340623isPause=", "" + isPause);
                            Gson gson = new Gson();
                            ChargingDataInfo dataInfo = gson.fromJson(json, ChargingDataInfo.class);
                            if (dataInfo.failReason == 0) {
                                show(dataInfo);
                                // A normal response clears any offline or fault prompt and
                                // re-enables the stop button that those states disabled.
                                tv_prompt.setVisibility(View.GONE);
                                mBtnStop.setEnabled(true);
                                if (isPause)
                                    sonHandler.sendEmptyMessageDelayed(1, 5000);
                            } else if (dataInfo.failReason == 40102) {
                                //未登录
                                UserUtils.clearUserStatus();
                                DialogUtils.show20Dialog(getActivity());

                            } else if (dataInfo.failReason == 40633) {  //离线
                                // Offline and fault keep polling but block the stop button until a
                                // normal response arrives.
                                tv_prompt.setVisibility(View.VISIBLE);
                                tv_prompt.setText("离线");
                                mBtnStop.setEnabled(false);
                                if (isPause)
                                    sonHandler.sendEmptyMessageDelayed(1, 5000);

                            } else if (dataInfo.failReason == 40643) {  //故障
                                tv_prompt.setVisibility(View.VISIBLE);
                                tv_prompt.setText("故障");
                                mBtnStop.setEnabled(false);
                                if (isPause)
                                    sonHandler.sendEmptyMessageDelayed(1, 5000);

                            } else if (dataInfo.failReason == 40623) { //充电完成
                                Utils.out("=406234062340623=", "40623");
                                // Codes 40623, 40624 and 40004 end the session. Clearing isPause
                                // lets no further poll be scheduled, and isChargeFinish keeps the
                                // finish screen from opening twice if the stop-status check also
                                // reports the end.
                                isPause = false;
                                if (isChargeFinish) {
                                    Intent intent = new Intent(App.getInstance(), ChargeFinishActivity.class);
                                    intent.putExtra("busId", billNo);
                                    startActivity(intent);
                                    isChargeFinish = false;
                                }

                            } else if (dataInfo.failReason == 40624) {
                                isPause = false;
                                if (isChargeFinish) {
                                    Intent intent = new Intent(App.getInstance(), ChargeFinishActivity.class);
                                    intent.putExtra("busId", billNo);
                                    startActivity(intent);
                                    isChargeFinish = false;
                                }
                            } else if (dataInfo.failReason == 40004) {
                                isPause = false;
                                if (isChargeFinish) {
                                    Intent intent = new Intent(App.getInstance(), ChargeFinishActivity.class);
                                    intent.putExtra("busId", billNo);
                                    startActivity(intent);
                                    isChargeFinish = false;
                                }

                            } else {
                                // Any other code is treated as passing, and polling simply
                                // continues.
                                if (isPause)
                                    sonHandler.sendEmptyMessageDelayed(1, 5000);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
        httpSocket.star(httpSocket);
    }

    /**
     * Updates the views in a fixed order: text, power gauge, time gauge, SOC gauge, voltage and
     * current, then the chart. Any null field or number that fails to parse throws into the catch
     * at the end, leaving every view after that point as it was.
     */
    private void show(ChargingDataInfo dataInfo) {
        try {
            pileNo = dataInfo.pileNo;
            gunNo = dataInfo.gunNo;
            String gunNoCharge = dataInfo.gunNo;
            // Digits 0 to 9 become letters A to J, so "2" shows as C; any other value is shown
            // unchanged.
            if (gunNoCharge.equals("0")) {
                gunNoCharge = "A";
            } else if (gunNoCharge.equals("1")) {
                gunNoCharge = "B";
            } else if (gunNoCharge.equals("2")) {
                gunNoCharge = "C";
            } else if (gunNoCharge.equals("3")) {
                gunNoCharge = "D";
            } else if (gunNoCharge.equals("4")) {
                gunNoCharge = "E";
            } else if (gunNoCharge.equals("5")) {
                gunNoCharge = "F";
            } else if (gunNoCharge.equals("6")) {
                gunNoCharge = "G";
            } else if (gunNoCharge.equals("7")) {
                gunNoCharge = "H";
            } else if (gunNoCharge.equals("8")) {
                gunNoCharge = "I";
            } else if (gunNoCharge.equals("9")) {
                gunNoCharge = "J";
            }
            //交易金额
            String cost = dataInfo.cost.equals("") ? "0" : dataInfo.cost;
            // The cost is divided by 100, so "1234" shows as 12.34 and an empty cost shows as 0.0.
            tv_price.setText((Double.parseDouble(cost) / 100) + "");
            //地址
            tv_addr.setText(dataInfo.stationadss);
            //充电枪类型
            tv_type.setText(gunNoCharge + "号" + dataInfo.currentMode);
            //充电模式
            tv_month.setText(dataInfo.chargeModeType);
            //已充时长
            tv_time.setText("已充" + dataInfo.chargingTime + "分钟");
            //仪表盘充电速率----功率
            double powerDouble;
            String powerString = dataInfo.powerinfo == null ? "0" : dataInfo.powerinfo;
            // powerinfo is divided by 1000 before it is shown and placed on the gauge.
            powerDouble = Double.parseDouble(powerString) / 1000;

            double oldMaxPower = maxPower;
            // The maximum rounds up to the next multiple of 50: a power of 73.2 gives ceil(1.464)
            // * 50 = 100. It never shrinks if power drops.
            if (powerDouble > 50) {
                maxPower = Math.ceil(powerDouble / 50) * 50;
            }
            int pow = (int) maxPower;
            tv_max_power.setText(pow + "");

            // At zero power or below, the needle and arc keep their last position and
            // oldPowerDouble is not changed.
            if (powerDouble > 0) {
                // Angle on the 270-degree dial: 73.2 on a scale of 100 gives 197.64 degrees.
                double nowposition = 270 * powerDouble / maxPower;
                double oldposition = 270 * 0;
                // The old angle uses the scale it was drawn on, so the needle ends at the new
                // angle even if maxPower has grown.
                if (oldPowerDouble > 0) {
                    oldposition = 270 * oldPowerDouble / oldMaxPower;
                }
                float position = iv_charge_amount1.getRotation();
                iv_charge_amount1.setRotation((float) (position + nowposition - oldposition));
                iv_charge_amount.setSweepAngle((float) nowposition);
                oldPowerDouble = powerDouble;
            }

            // Shows one or two decimals: 73.2 as 73.2, 73.256 as 73.26, and 0 as 0.0.
            DecimalFormat df = new DecimalFormat("######0.0#");
            tv_amount.setText("" + df.format(powerDouble));

            //总剩余充电时间----remainingtime

            String remainingtime = dataInfo.remainingtime == null ? "0" : dataInfo.remainingtime;
            if (!remainingtime.equals("")) {
                int timeInt;
                // Rounds up to whole multiples of 60: 125 gives 3 and 120 gives 2.
                if (Integer.parseInt(remainingtime) % 60 > 0) {
                    timeInt = Integer.parseInt(remainingtime) / 60 + 1;
                    isRemainingTime = true;
                } else {
                    timeInt = Integer.parseInt(remainingtime) / 60;
                }
                double timedata = Double.parseDouble(remainingtime);
                tv_time1.setText(remainingtime + "");
                tv_max_time.setText(timeInt + "");

                double nowposition = 0;
                double oldPosition = 0;
                // The old angle uses the scale it was drawn on, before any reset below.
                if (oldTimeDouble > 0) {
                    oldPosition = oldTimeDouble * 270 / (timeDouble * 60);
                }
                // The scale is reset only after a remaining value with a remainder. For example,
                // 125 sets timeDouble to 3 and draws 125/180*270 = 187.5 degrees, and a following
                // 120 keeps the scale at 3 and draws 180 degrees.
                if (isRemainingTime) {
                    isRemainingTime = false;
                    timeDouble = timeInt;
                }

                // A remaining value of 0 leaves the time gauge unchanged.
                if (timeInt > 0) {
                    nowposition = timedata / (timeDouble * 60) * 270;
                    float nowrotiation = iv_time1.getRotation();
                    iv_time1.setRotation((float) (nowrotiation + nowposition - oldPosition));
                    iv_time.setSweepAngle((float) nowposition);
                    oldTimeDouble = timedata;
                }


            }

            //SOC----SOC(单位:%)
            String soc = dataInfo.soc == null ? "0" : dataInfo.soc;
            if (!soc.equals("")) {
                tv_soc.setText(soc + "%");
                double socDouble = Double.parseDouble(soc);
                if (socDouble > 0) {
                    // SOC is a percentage of the full dial: 60 gives 270 * 60 / 100 = 162 degrees.
                    double nowSoc = 270 * socDouble / 100;
                    double oldSoc = 0;
                    if (oldSocDouble > 0) {
                        oldSoc = 270 * oldSocDouble / 100;
                    }
                    float position = iv_soc1.getRotation();
                    iv_soc1.setRotation((float) (position + nowSoc - oldSoc));
                    iv_soc.setSweepAngle((float) nowSoc);
                    oldSocDouble = socDouble;
                }
            }

            //电压----voltage
            String voltage = dataInfo.voltage == null ? "0" : dataInfo.voltage;
            if (voltage.equals("")) {
                voltage = "0";
            }
            // Voltage and current are divided by 1000 and shown with two decimals, so 380000 shows
            // as 380.00.
            tv_voltage.setText("" + String.format("%.2f", Double.parseDouble(voltage) / 1000));

            //电流----ivoltage
            String ivoltage = dataInfo.ivoltage == null ? "0" : dataInfo.ivoltage;
            if (ivoltage.equals("")) {
                ivoltage = "0";
            }
            tv_electric_current.setText("" + String.format("%.2f", Double.parseDouble(ivoltage) / 1000));

            //修改折线图
            String time = dataInfo.datelist == null ? "0" : dataInfo.datelist;
            // Appended to the list the x-axis formatter reads, so the point added below gets this
            // label.
            timeList.add(time);
            LineData lineDataTemper = line_chart.getData();
            String temperatureAve = dataInfo.templist == null ? "0" : dataInfo.templist;
            if (temperatureAve.equals("")) {
                temperatureAve = "0";
            }

            // Index 0 is the temperature set and index 1 the power set, in the order setData built
            // them. getData is set because polling starts only after setData has run.
            LineDataSet lineDataSet1 = (LineDataSet) lineDataTemper.getDataSetByIndex(0);
            // New points take x equal to the set's current count, continuing the indices used for
            // the history points.
            lineDataSet1.addEntry(new Entry(lineDataSet1.getEntryCount(), Float.parseFloat(temperatureAve)));
            lineDataSet1.setDrawValues(false);
            lineDataSet1.setDrawCircles(false);

            LineData lineDataPower = line_chart.getData();
            float voltageFloat = Float.parseFloat(voltage) / 1000;
            float ivoltageFloat = Float.parseFloat(ivoltage) / 1000;
            LineDataSet lineDataSet2 = (LineDataSet) lineDataPower.getDataSetByIndex(1);
            // The power point is voltage times current divided by 1000: 380 and 50 after scaling
            // give 19.
            lineDataSet2.addEntry(new Entry(lineDataSet2.getEntryCount(), voltageFloat * ivoltageFloat / 1000));
            lineDataSet2.setDrawValues(false);
            lineDataSet2.setDrawCircles(false);

            ((LineData) line_chart.getData()).notifyDataChanged();
            line_chart.notifyDataSetChanged();
            // Scrolls the view so it ends around the newest point, showing the last seven x units.
            line_chart.moveViewToX(lineDataPower.getXMax() - 7f);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.btn_stop)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_stop:  //充电停止
                // The only click handled is the stop button, which opens the confirmation dialog.
                showStopDialog();

                break;

        }
    }


    private void showStopDialog() {
        // The button stays disabled while the dialog is open and through the stop sequence; cancel
        // and each failure path enable it again.
        mBtnStop.setEnabled(false);
        DialogUtils dialog = new DialogUtils();
        dialog.showDialog(getActivity(), "正在充电", "您当前处于正在充电状态，确认是否停止充电！", "确定", "取消");
        dialog.setListener(new DialogUtils.OnDialogClickListener() {
            @Override
            public void onSave() {
                LoadUtils.showWaitProgress(getActivity(), "正在停止充电,请稍后");
                // Resetting the counter gives the status checks their full retry budget. Clearing
                // isPause means the responses of real-time polls still in progress won't schedule
                // more polls during the stop.
                polling = 0;
                isPause = false;
                stopCharge();
            }

            @Override
            public void onCancel() {
                mBtnStop.setEnabled(true);
            }
        });
    }

    /**
     * 点击停止充电，停止充电接口
     */
    private void stopCharge() {

        // The stop request uses different key names from the polling request for the same gun,
        // pile and bill values.
        JsonObject object = new JsonObject();
        object.addProperty("token", App.getInstance().getToken());
        object.addProperty("gunNo", gunNo);
        object.addProperty("pointNum", pileNo);
        object.addProperty("billNo", billNo);
        object.addProperty("busType", "APPChongDian");

        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.stopChargeVersionTwo)
                .setContentJson(object.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        Utils.out("停止充电失败", "");
                        showToast("连接失败,请稍后!");
                        mBtnStop.setEnabled(true);
                        // isPause must be set before calling openPolling, because the chain only
                        // schedules its next poll while it is true.
                        isPause = true;
                        openPolling();
                    }

                    @Override
                    public void onPostResponse(String json) {
                        Utils.out("停止充电成功", json);
                        Gson gson = new Gson();
                        StopChargeInfo stopChargeInfo = gson.fromJson(json, StopChargeInfo.class);
                        // failReason 0 here only starts the confirmation checks; the spinner stays
                        // up until isStopCharge settles the result.
                        if (stopChargeInfo.failReason == 0) {  //停止充电成功
                            isStopCharge();
                        } else {
                            showToast("请求停止充电失败,请稍后再试!");
                            mBtnStop.setEnabled(true);
                            isPause = true;
                            openPolling();
                            LoadUtils.dissmissWaitProgress();
                        }
                    }
                });
        httpSocket.star(httpSocket);

    }

    /**
     * 通过busID判断是否停止充电
     */
    private void isStopCharge() {
        // Confirms the stop by bill number, calling itself again through message 2 until the
        // server reports the stop or the retry limit is passed.
        JsonObject object = new JsonObject();
        object.addProperty("token", App.getInstance().getToken());
        object.addProperty("gunNo", gunNo);
        object.addProperty("pileNo", pileNo);
        object.addProperty("busId", billNo);

        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.queryIsStopeByBusId)
                .setContentJson(object.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        Utils.out("判断是否停止充电失败", "");
                        // Under the limit, the check retries in five seconds through message 2.
                        // Past it, real-time polling restarts and the button is enabled again.
                        if (polling <= 15) {
                            sonHandler.sendEmptyMessageDelayed(2, 5000);
                        } else {
                            isPause = true;
                            openPolling();
                            LoadUtils.dissmissWaitProgress();
                            showToast("连接失败,请重试!");
                            mBtnStop.setEnabled(true);
                        }

                    }

                    @Override
                    public void onPostResponse(String json) {
                        Utils.out("判断是否停止充电成功", json);
                        try {
                            Gson gson = new Gson();
                            IsStopChargeInfo isStopChargeInfo = gson.fromJson(json, IsStopChargeInfo.class);
                            if (isStopChargeInfo.failReason == 0) {
                                // A confirmed stop leaves isPause false, so no real-time polls
                                // resume, and opens the finish screen unless it was already
                                // opened.
                                isPause = false;
                                if (isChargeFinish) {
                                    Intent intent = new Intent(App.getInstance(), ChargeFinishActivity.class);
                                    intent.putExtra("busId", billNo);
                                    startActivity(intent);
                                    isChargeFinish = false;
                                }
                                mBtnStop.setEnabled(true);
                                LoadUtils.dissmissWaitProgress();


                            } else {
                                // A non-zero result follows the same retry-or-give-up rule as a
                                // failed request.
                                if (polling <= 15) {
                                    sonHandler.sendEmptyMessageDelayed(2, 5000);
                                } else {
                                    isPause = true;
                                    openPolling();
                                    LoadUtils.dissmissWaitProgress();
                                    showToast("停止充电失败,请重试!");
                                    mBtnStop.setEnabled(true);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        httpSocket.star(httpSocket);

    }


    /**
     * Maps an x value to a time label by index, wrapping around with a modulo: with 10 labels, x
     * 12 shows label 2. setData guarantees the list is never empty.
     */
    public class StringAxisValueFormatter implements IAxisValueFormatter {
        private List<String> xValues;

        public StringAxisValueFormatter(List<String> xValues) {
            this.xValues = xValues;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {


            return xValues.get((int) value % xValues.size());
        }

        @Override
        public int getDecimalDigits() {
            return 0;
        }
    }

    /**
     * Configures the chart and fills it through setData. Touch is turned off, so the view moves
     * only through moveViewToX in show. The finally starts the first poll chain even if setup
     * throws.
     */
    private void initLineChart1() {
        try {
            //基本配置（设置一些基本属性）
            line_chart.setEnabled(false);
            line_chart.getDescription().setEnabled(false);
            line_chart.setTouchEnabled(false);
            line_chart.setDragDecelerationFrictionCoef(0.9f);
            line_chart.setDragEnabled(true);
            line_chart.setScaleEnabled(true);
            line_chart.setDrawGridBackground(false);
            line_chart.setHighlightPerDragEnabled(true);
            line_chart.setPinchZoom(true);
            line_chart.setBackgroundColor(Color.parseColor("#00000000"));
            // Data must be set before polling begins, since show reads both data sets from
            // line_chart.getData.
            setData();
            line_chart.animateX(2500);
            Legend data1 = line_chart.getLegend();
            data1.setEnabled(false);
            data1.setForm(Legend.LegendForm.LINE);
            data1.setTextSize(11f);
            data1.setTextColor(Color.WHITE);
            data1.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            data1.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
            data1.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            data1.setDrawInside(false);
            XAxis xAxis = line_chart.getXAxis();
            xAxis.setTextSize(11f);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextColor(Color.parseColor("#757575"));
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);
            // Passing timeList itself, not a copy, lets labels added later by show reach the axis.
            xAxis.setValueFormatter(new StringAxisValueFormatter(timeList));
            xAxis.setGranularity(1);
            YAxis leftAxis = line_chart.getAxisLeft();
            leftAxis.setTextColor(Color.parseColor("#757575"));
            // Temperature uses a fixed 0 to 80 scale on the left. Power on the right starts at 0,
            // and its top is left to the chart.
            leftAxis.setAxisMaximum(80f);
            leftAxis.setAxisMinimum(0f);
            leftAxis.setDrawGridLines(false);
            YAxis rightAxis = line_chart.getAxisRight();
            rightAxis.setTextColor(Color.parseColor("#757575"));
            rightAxis.setAxisMinimum(0f);
            rightAxis.setDrawGridLines(false);
            rightAxis.setDrawZeroLine(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            openPolling();
        }
    }

    /**
     * 向图表中添加数据。先生成一个LineDataSet，在将LineDataSet添加到LineData中，最后将LineData添加到LineChart中。
     */
    private void setData() {
        // Seeds one zero point and one label when the history is empty, so the chart, the set
        // indices and the formatter all have something to work with.
        if (timeList.size() == 0) {
            timeList.add("0");
        }
        if (yVals1.size() == 0) {
            yVals1.add(new Entry(0f, 0f));
        }
        if (yVals2.size() == 0) {
            yVals2.add(new Entry(0f, 0f));
        }

        // Temperature is plotted against the left axis and power against the right, and show
        // relies on this order of sets.
        LineDataSet set1 = new LineDataSet(yVals1, "温度");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.isDrawValuesEnabled();
        set1.setColor(Color.parseColor("#4599F2"));
        set1.setCircleColor(Color.WHITE);
        set1.setLineWidth(2f);
        set1.setCircleRadius(3f);
        set1.setDrawValues(false);
        set1.setDrawCircles(false);
        set1.setFillAlpha(65);
        set1.setFillColor(Color.parseColor("#4599F2"));
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setDrawCircleHole(false);

        LineDataSet set2 = new LineDataSet(yVals2, "功率");
        set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set2.setColor(Color.parseColor("#33DE3D"));
        set2.setCircleColor(Color.WHITE);
        set2.setLineWidth(2f);
        set2.setCircleRadius(3f);
        set2.setFillAlpha(65);
        set2.setDrawValues(false);
        set2.setDrawCircles(false);
        set2.setFillColor(Color.parseColor("#33DE3D"));
        //去掉曲线中心的圆点
        set2.setDrawCircleHole(false);
        set2.setHighLightColor(Color.rgb(244, 117, 117));


        // create a data object with the datasets
        LineData data2 = new LineData(set1, set2);
        data2.setValueTextColor(Color.WHITE);
        data2.setValueTextSize(9f);
        // set data
        line_chart.setData(data2);
    }

    @Override
    protected int getLayoutResource() {
        // Layout holding every view bound above.
        return R.layout.fragment_son_charge;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes both message kinds, which ends the real-time and stop-status chains once the
        // view is gone.
        sonHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Starts true and is only ever set false, so ChargeFinishActivity opens at most once per
     * fragment instance.
     */
    private boolean isChargeFinish = true;

    @Override
    public void onPause() {
        // Stops the real-time poll chain while the fragment is hidden; stop-status checks carry
        // on. onResume then sees false and restarts polling.
        isPause = false;
        sonHandler.removeMessages(1);
        Utils.out("onPause", "" + isPause);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume isPause is still true, so nothing starts here, because initial
        // polling comes from initLineChart1. After a pause it is false, and polling resumes
        // unless a stop-status check is pending.
        if (isPause == false && !sonHandler.hasMessages(2)) {
            openPolling();
        }
        isPause = true;
        Utils.out("onPause", "" + isPause);
    }
}
