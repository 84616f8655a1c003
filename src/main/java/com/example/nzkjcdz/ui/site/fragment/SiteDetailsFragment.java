/*
 * Shows one charging station's details and keeps them fresh. It asks the server for the station by
 * id, parses the reply into a SiteDetailInfo, fills the views and the image banner, and broadcasts
 * the result as a StakeEvent. After each reply it schedules another request 10 seconds later, and
 * after a failure it does the same while the view still exists, so the data is polled while the
 * fragment is shown. Clicks open child fragments for price details and charge counts, a
 * placeholder screen, or a bottom popup for choosing a navigation app. For run type "4" stations,
 * a 2-second notice comes before that popup.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.UnrealizedActivity;
import com.example.nzkjcdz.ui.other.activity.LookBigPictureActivity;
import com.example.nzkjcdz.ui.site.activity.GPSNaviActivity;
import com.example.nzkjcdz.ui.site.bean.SiteDetailInfo;
import com.example.nzkjcdz.ui.site.event.StakeEvent;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.LogUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

//充电站详情

public class SiteDetailsFragment extends BaseFragment {

    /**
     * ButterKnife binds these views to the layout ids. Only showText and initBanner write to them,
     * after a successful response.
     */
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_site_name)
    TextView tv_site_name;
    @BindView(R.id.tv_call)
    TextView tv_call;
    @BindView(R.id.tv_fast_number)
    TextView tv_fast_number;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.rating_bar)
    RatingBar rating_bar;
    @BindView(R.id.tv_branch)
    TextView tv_branch;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_frequency)
    TextView tv_frequency;
    @BindView(R.id.tv_subsidy)
    TextView tv_subsidy;
    @BindView(R.id.tv_text_discount)
    TextView tv_text_discount;
    @BindView(R.id.ll_discount)
    LinearLayout ll_discount;
    @BindView(R.id.tv_electricity)
    TextView tv_electricity;
    @BindView(R.id.tv_servicePrice)
    TextView tv_servicePrice;
    @BindView(R.id.tv_appointPrice)
    TextView tv_appointPrice;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_parkingPrice)
    TextView tv_parkingPrice;
    @BindView(R.id.piletotalcount)
    TextView piletotalcount;
    @BindView(R.id.totalcount)
    TextView totalcount;//枪的总数
    @BindView(R.id.tv_arrow)
    TextView tv_arrow;
    @BindView(R.id.tv_vending_machine)
    TextView tv_vending_machine;

    /**
     * Holds the last parsed response. It is null until the first reply arrives and is replaced on
     * every poll, so the navigation button does nothing before the first reply.
     */
    private SiteDetailInfo mSiteDetailInfo;
    /**
     * Taken from the host activity's intent. It is sent as stationId in each request and passed as
     * "id" to the child fragments.
     */
    private String siteId;
    /**
     * True only for the first request. The polling message sets it to false before each repeat, so
     * only the first request's callbacks close the wait progress opened in getNetworkRequest.
     */
    private boolean isAdapter = true;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_site_details;
    }

    @Override
    protected void initData() {

        siteId = getActivity().getIntent().getStringExtra("siteId");

        // Defaults to false when the extra is absent, so the vending machine label stays hidden.
        boolean izHaveVendingMachine = getActivity().getIntent().getBooleanExtra("izHaveVendingMachine",false);
        if(izHaveVendingMachine){
            //有售货机
            tv_vending_machine.setVisibility(View.VISIBLE);
        }else{
            tv_vending_machine.setVisibility(View.GONE);
        }
    }

    @Override
    protected void getNetworkRequest() {
        // The progress is shown once here. getDatas closes it only while isAdapter is still true.
        LoadUtils.showWaitProgress(getActivity(), "");
        getDatas();
    }

    @Override
    @OnClick({R.id.ll_details_price, R.id.rl_frequency, R.id.ll_beauty, R.id.ll_hotel, R.id.ll_delicious_food, R.id.ll_supermarket, R.id.btn_nav})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_details_price:
                // Both child fragments get the station id under the key "id" and go on the back
                // stack under their own tag names.
                PriceDetailsFragment mFragment = new PriceDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id",siteId);
                mFragment.setArguments(bundle);
                switchContentAndAddToBackStack(mFragment, "PriceDetailsFragment");
                break;
            case R.id.rl_frequency:
                ChargeTimesFragment timesFragment = new ChargeTimesFragment();
                Bundle timesBundle = new Bundle();
                timesBundle.putString("id", siteId);
                timesFragment.setArguments(timesBundle);
                switchContentAndAddToBackStack(timesFragment, "ChargeTimesFragment");
                break;
            case R.id.ll_beauty:
            case R.id.ll_hotel:
            case R.id.ll_delicious_food:
            case R.id.ll_supermarket:
                // All four lifestyle entries open the same placeholder activity.
                startActivity(new Intent(App.getInstance(), UnrealizedActivity.class));
                break;
            case R.id.btn_nav:
                // Until the first response has been parsed there is no station to navigate to, so
                // the tap is ignored.
                if (mSiteDetailInfo != null) {
                    judgeCaution(mSiteDetailInfo);
                }
                break;
            default:
                break;
        }
    }

    /**
     * stationRunType 为 4 的站点先提示仅支持捷电通支付，2 秒后再弹出导航选择
     */
    private void judgeCaution(SiteDetailInfo mSiteDetailInfo) {
        // stationRunType is compared as the string "4" after a null check. Any other value, or
        // null, opens the chooser at once.
        if(mSiteDetailInfo.stationRunType!=null&&mSiteDetailInfo.stationRunType.equals("4")){
            final DialogUtils dialog = new DialogUtils();
            dialog.showDialogToast(getActivity(), "温馨提示","仅支持捷电通支付充电","").show();
            // After 2000 ms the notice dialog is closed. The chooser is then shown only if the
            // fragment is still attached to an activity, because showCaution needs the activity's
            // window.
            mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closedialog(dialog);
                    if (getActivity() == null) {
                        return;
                    }
                    showCaution(mSiteDetailInfo);
                }
            }, 2000);
        }else{
            showCaution(mSiteDetailInfo);
        }
    }
    /**
     *  关闭dialog
     */
    private void closedialog(DialogUtils dialog) {
        // Null-safe wrapper, so the delayed task can always call it.
        if (dialog != null) {
            dialog.dialogdismiss();
        }
    }

    /**
     * Builds a bottom popup of navigation choices. The in-app navigation row is always offered.
     * The Baidu and Gaode rows are shown only if their packages are installed, and the Tencent row
     * only if some app resolves its intent.
     */
    private void showCaution(final SiteDetailInfo mSiteDetailInfo) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.map_navagation_sheet, null);
        Button daohanButton = inflate.findViewById(R.id.daohan_btn);
        Button baiduButton = inflate.findViewById(R.id.baidu_btn);
        Button gaodeButton = inflate.findViewById(R.id.gaode_btn);
        Button tencentButton = inflate.findViewById(R.id.tencent_btn);
        Button cancelButton = inflate.findViewById(R.id.cancel_btn2);
        LinearLayout baiduLayout = inflate.findViewById(R.id.Lin_baidu);
        LinearLayout gaodeLayout = inflate.findViewById(R.id.Lin_gaode);
        LinearLayout tencentLayout = inflate.findViewById(R.id.Lin_tencent);
        PopupWindow mBottomSheetPop = new PopupWindow(inflate);
        mBottomSheetPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mBottomSheetPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetPop.setContentView(inflate);

        // The transparent background, outside touch and focus together let a tap outside the popup
        // or the back key dismiss it.
        mBottomSheetPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mBottomSheetPop.setOutsideTouchable(true);
        mBottomSheetPop.setFocusable(true);
        // Anchored to the bottom of the activity's decor view, full width.
        mBottomSheetPop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);  //相对于根视图
        //导航按钮
        daohanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // whereLocation may be null before a fix arrives, and x or y may not parse. Either
                // case throws inside the try, shows the "location empty" toast, and the popup
                // still closes.
                NaviLatLng whereLocation = App.getInstance().whereLocation;
                try {
                    Intent intent = new Intent(App.getInstance(), GPSNaviActivity.class);
                    intent.putExtra("startLa", whereLocation.getLatitude());
                    intent.putExtra("startLo", whereLocation.getLongitude());
                    // x is passed as the end latitude and y as the end longitude.
                    intent.putExtra("endLa", Double.valueOf(mSiteDetailInfo.x));
                    intent.putExtra("endLo", Double.valueOf(mSiteDetailInfo.y));
                    startActivity(intent);
                    LogUtils.loge("经纬度,  我的实时 " + App.getInstance().whereLocation + "    科汇金谷：     " + whereLocation + "  y:" + Double.valueOf(mSiteDetailInfo.y) + "  x:" + Double.valueOf(mSiteDetailInfo.x));
                } catch (Exception e) {
                    showToast("当前位置的数据为空，请稍后再试...");
                    e.printStackTrace();
                }
                mBottomSheetPop.dismiss();
            }
        });
        //百度地图
        if (Utils.isPackageInstalled(getActivity(), "com.baidu.BaiduMap")) {
            baiduLayout.setVisibility(View.VISIBLE);
            baiduButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The station's x and y go through Utils.gaoDeToBaidu. Elements 0 and 1 of the
                    // result become the latitude and longitude in the Baidu direction URI.
                    double[] baiduCoords = Utils.gaoDeToBaidu(Double.valueOf(mSiteDetailInfo.x), Double.valueOf(mSiteDetailInfo.y));
                    try {
                        // Intent.getIntent parses this intent: URI into an Intent aimed at the
                        // Baidu package with the bdapp scheme. A malformed URI only logs an error.
                        Intent intent = Intent.getIntent("intent://map/direction?" +
                                "destination=latlng:" + baiduCoords[0] + "," + baiduCoords[1] + "|name:" + mSiteDetailInfo.name +
                                " &mode=driving" +
                                "&&src=appname#Intent;" +
                                "scheme=bdapp;package=com.baidu.BaiduMap;end");
                        startActivity(intent); //启动调用
                    } catch (URISyntaxException e) {
                        Log.e("intent", e.getMessage());
                    }
                    mBottomSheetPop.dismiss();
                }
            });

        } else {
            baiduLayout.setVisibility(View.GONE);
        }

        //高德
        if (Utils.isPackageInstalled(getActivity(), "com.autonavi.minimap")) {
            gaodeLayout.setVisibility(View.VISIBLE);
            gaodeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.gaoDeToBaidu(Double.valueOf(mSiteDetailInfo.x), Double.valueOf(mSiteDetailInfo.y));
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // Gaode receives the unconverted x as lat and y as lon.
                    intent.setData(Uri.parse("androidamap://navi?sourceApplication=appname&poiname=fangheng&lat="
                            + Double.valueOf(mSiteDetailInfo.x) + "&lon=" + Double.valueOf(mSiteDetailInfo.y) + "&dev=0&style=2"));
                    startActivity(intent);
                    mBottomSheetPop.dismiss();
                }
            });
        } else {
            gaodeLayout.setVisibility(View.GONE);
        }
        //腾讯
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        boolean tencentReady;
        try {
            intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=" + mSiteDetailInfo.name + "&tocoord=" + Double.valueOf(mSiteDetailInfo.x) + "," + Double.valueOf(mSiteDetailInfo.y)));
            // resolveActivity tells whether any installed app handles the qqmap scheme. A
            // RuntimeException, such as x or y failing to parse, also hides the Tencent row.
            tencentReady = intent.resolveActivity(App.getContext().getPackageManager()) != null;
        } catch (RuntimeException e) {
            tencentReady = false;
        }
        if (tencentReady) {//可以接收
            tencentLayout.setVisibility(View.VISIBLE);
            tencentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(intent);
                    mBottomSheetPop.dismiss();
                }
            });
        } else {//没有应用可以接收这个intent
            tencentLayout.setVisibility(View.GONE);

        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomSheetPop != null) {
                    mBottomSheetPop.dismiss();
                }

            }
        });
    }

    /**
     * Message 1 drives the refresh loop. Each response or failure posts it 10 seconds later, and
     * handling it starts a silent request with the progress no longer managed. onDestroyView
     * clears it.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                isAdapter = false;
                getDatas();
            }
        }
    };

    /**
     *  请求站点详情接口
     */
    private void getDatas() {
        // The body is {"stationId": siteId} plus "token" only when the app holds one, so anonymous
        // users still get station data.
        JsonObject mJsonObject=new JsonObject();
        mJsonObject.addProperty("stationId",siteId);
        if (App.getInstance().getToken()!=null){
            mJsonObject.addProperty("token",App.getInstance().getToken());
        }
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setContentJson(mJsonObject.toString())
                .setInterfaceName(RequestURL.queryStationDatil)
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        if (isAdapter)
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请稍后再试!");

                        // A retry is queued only while the view exists. Otherwise the loop ends on
                        // failure.
                        if (handler!=null && getView() != null){
                            handler.sendEmptyMessageDelayed(1, 10 * 1000);
                        }
                    }

                    @Override
                    public void onPostResponse(String response) {
                        Utils.out("站点详情", response);
                        // If the view is gone, returning before the try skips the parse, the event
                        // and the reschedule, which stops polling.
                        if (getView() == null) {
                            return;
                        }
                        try {
                            Gson mGson = new Gson();
                            mSiteDetailInfo = mGson.fromJson(response, SiteDetailInfo.class);

                            // failReason 0 fills the views. 40102 clears the user status and shows
                            // a dialog. Any other code shows a toast. All three paths still reach
                            // the finally block.
                            if (mSiteDetailInfo.failReason == 0) {
                                showText();
                            }else if (mSiteDetailInfo.failReason == 40102) {
                                //账号在其他地方登录
                                UserUtils.clearUserStatus();
                                DialogUtils.show20Dialog(getActivity());

                            }else {
                                showToast("请求失败,请稍后再试!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Posted even when parsing threw, so subscribers may receive the
                            // previous info or null.
                            EventBus.getDefault().post(new StakeEvent(mSiteDetailInfo));

                            if (isAdapter)
                            LoadUtils.dissmissWaitProgress();
                            // The next poll is queued whatever the outcome, which keeps the loop
                            // running while the view exists.
                            handler.sendEmptyMessageDelayed(1, 10 * 1000);
                        }


                    }
                })
                .star(httpSocket);
    }

    /**
     * Keeps at least one integer digit and 4 to 5 fraction digits. For example, 0.85 prints as
     * "0.8500" and 1.23456 stays "1.23456".
     */
    private DecimalFormat df = new DecimalFormat("######0.0000#");

    /**
     * 接口数据显示到控件上
     */
    private void showText() {
        //电站名称
        tv_site_name.setText(mSiteDetailInfo.name);

        // 充电桩的总数
        tv_fast_number.setText(mSiteDetailInfo.fastFreeCount);
        // The pile count string from the server is shown with the unit appended.
        piletotalcount.setText(mSiteDetailInfo.pileTotalCount+"桩");
        // Guns are slow plus fast totals parsed as ints, so "4" and "6" give "10枪". A null or
        // non-numeric count throws, and the catch in onPostResponse then skips the rest of
        // showText, including the banner.
        int total = Integer.parseInt(mSiteDetailInfo.slowTotalCount) + Integer.parseInt(mSiteDetailInfo.fastTotalCount);
        totalcount.setText(total + "枪");

        //站点评分
        String score = mSiteDetailInfo.score.equals("") ? "5" : mSiteDetailInfo.score;
        // An empty score is shown as 5. A score of "4.5" sets 4.5 stars and the text "4.5分", while
        // "5" shows "5.0分" because the float is printed.
        rating_bar.setRating(Float.parseFloat(score));

        //评分文字
        tv_branch.setText(Float.parseFloat(score) + "分");


        //地址
        tv_address.setText(mSiteDetailInfo.stationAddress);

        //电话
        tv_call.setText(mSiteDetailInfo.stationPhone);

        //公司
        tv_company.setText(mSiteDetailInfo.serviceUnit);

        //次数
        String successfulChargingTimes=mSiteDetailInfo.successfulChargingTimes==null||mSiteDetailInfo.successfulChargingTimes.equals("")?"0":mSiteDetailInfo.successfulChargingTimes;
        // A null or empty count is shown as "0".
        tv_frequency.setText(successfulChargingTimes );

        //补贴
        String subsidy = mSiteDetailInfo.subsidy == null ? "" : mSiteDetailInfo.subsidy;
        // A null or empty subsidy hides the label entirely.
        if (subsidy.equals("")) {
            tv_subsidy.setVisibility(View.GONE);
        } else {
            tv_subsidy.setText("充电优惠：" + subsidy);
            tv_subsidy.setVisibility(View.VISIBLE);
        }


        //距离
        if (!TextUtils.isEmpty(mSiteDetailInfo.x) && !TextUtils.isEmpty(mSiteDetailInfo.y)) {
            //获取两点间的实际距离
            String distance = Utils.getDistance(new LatLng(Double.valueOf(mSiteDetailInfo.x), Double.valueOf(mSiteDetailInfo.y)));
            // The distance is measured from x as latitude and y as longitude. An empty result, or
            // missing coordinates below, shows "0.00".
            tv_distance.setText(TextUtils.isEmpty(distance)?"0.00":distance);
        } else {
            tv_distance.setText("0.00");
        }
        //时间设置
        //早
        String am1 = mSiteDetailInfo.amOpenTime == null ? "0" : mSiteDetailInfo.amOpenTime;
        // Missing open or close times become "0", which still lets the comparisons below run
        // without null checks.
        String am2 = mSiteDetailInfo.amCloseTime == null ? "0" : mSiteDetailInfo.amCloseTime;

        //中
        String pm1 = mSiteDetailInfo.pmOpenTime == null ? "0" : mSiteDetailInfo.pmOpenTime;
        String pm2 = mSiteDetailInfo.pmCloseTime == null ? "0" : mSiteDetailInfo.pmCloseTime;

        // Normalizes boundary values so the morning and afternoon ranges join. An am close of
        // 11:59 becomes 12:00 when pm opens at 12:00. A pm open of 12:01 becomes 12:00 when am
        // closes at 12:00. A pm close of 23:59 becomes 24:00.
        if (am2.equals("11:59") && pm1.equals("12:00")) {
            am2 = "12:00";
        }
        if (am2.equals("12:00") && pm1.equals("12:01")) {
            pm1 = "12:00";
        }
        if (pm2.equals("23:59")) {
            pm2 = "24:00";
        }

        // If both ranges are empty, the station is closed all day. If the ranges meet, one span is
        // shown: am 00:00~11:59 with pm 12:00~23:59 normalizes to 00:00 through 24:00 and shows
        // "全天开放". If only one range is empty, the other is shown. Otherwise both are listed.
        if (am1.equals(am2) && pm1.equals(pm2)) {
            tv_time.setText("全天不开放");
        } else if (am2.equals(pm1)) {
            if (am1.equals("00:00") && pm2.equals("24:00")) {
                tv_time.setText("全天开放");
            } else {
                tv_time.setText(am1 + "~" + pm2);
            }
        } else {
            if (am1.equals(am2)) {
                tv_time.setText(pm1 + "~" + pm2);
            } else if (pm1.equals(pm2)) {
                tv_time.setText(am1 + "~" + am2);
            } else {
                tv_time.setText("AM: " + am1 + "~" + am2 + "　PM: " + pm1 + "~" + pm2);
            }
        }


        //价格电量费+服务费
        String eletrPrice = mSiteDetailInfo.eletrPrice == null ? "0" : mSiteDetailInfo.eletrPrice;
        String servicePrice = mSiteDetailInfo.servicePrice == null ? "0" : mSiteDetailInfo.servicePrice;
        String appointPrice = mSiteDetailInfo.appointPrice == null ? "0" : mSiteDetailInfo.appointPrice;
        // Prices arrive in ten-thousandths of a yuan per kWh. For example, "8500" and "4000" give
        // 0.85 and 0.4, so the total shows "1.2500", electricity "0.8500元/度" and service
        // "0.4000元/度".
        double ele = Double.parseDouble(eletrPrice) / 10000;
        double ser = Double.parseDouble(servicePrice) / 10000;
        Double.parseDouble(appointPrice);
        tv_price.setText("" + df.format(ele + ser));
        tv_electricity.setText(df.format(ele) + "元/度");
        tv_servicePrice.setText(df.format(ser) + "元/度");

        //优惠
        if (mSiteDetailInfo.count) {
            ll_discount.setVisibility(View.VISIBLE);
            //时间
            String tiemstart = mSiteDetailInfo.discounttimestart;
            String timeover = mSiteDetailInfo.discounttimeend;
            //优惠
            String count = mSiteDetailInfo.discountcount == null ? "0" : mSiteDetailInfo.discountcount;

            // The discount value is divided by 100, so "85" is shown as "0.85 折".
            double cou = Double.parseDouble(count) / 100;

            tv_text_discount.setText(tiemstart + "至" + timeover + "内,充电可享受 " + cou + " 折,折扣优惠!");

        } else {
            ll_discount.setVisibility(View.GONE);
        }

        //停车费
        if (mSiteDetailInfo.parkingFlag) {//是否收取停车费
            String parkingPrice = mSiteDetailInfo.parkingPrice;

            // The parking price is in hundredths, and null, the text "null" or empty count as 0.
            // For example, "500" gives 5.0, shown as startingRestriction + "5.0元" with
            // outstripPrice on the next line. A zero price, or the flag being false, shows "免费".
            double pack = Double.parseDouble(parkingPrice == null || parkingPrice.equals("null") || parkingPrice.equals("") ? "0" : parkingPrice) / 100;

            if (pack>0){
                parkingPrice = mSiteDetailInfo.startingRestriction + pack + "元";
                parkingPrice = parkingPrice +"\n"+mSiteDetailInfo.outstripPrice;
                tv_parkingPrice.setText(parkingPrice);
            }else {
                tv_parkingPrice.setText("免费");
            }

        } else {
            tv_parkingPrice.setText("免费");
        }

        //banner显示
        initBanner();
    }
    /**
     *  banner显示
     */
    private void initBanner() {
        // A null list is replaced. An empty one gets a single "resources" entry added, in place,
        // to the list held by the response. This gives the banner one item and tells the click
        // handler there is nothing to enlarge.
        ArrayList<String> image_urls = mSiteDetailInfo.stationImages;

        if (image_urls == null) {
            image_urls = new ArrayList<String>();
        }
        if (image_urls.size() == 0) {
            image_urls.add("resources");
        }

        DisplayMetrics dm = new DisplayMetrics();
        dm = getResources().getDisplayMetrics();
        float density = dm.density;
        // Converts the width to dp, takes 9/16 of it, then multiplies back to px. A 1080 px wide
        // screen at density 3 gives 360 dp, then 202.5 dp, then 607 px, close to a 16:9 banner.
        float height = dm.widthPixels / density / 16 * 9;
        ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
        layoutParams.height = (int) (height * density);
        mBanner.setLayoutParams(layoutParams);

        //设置banner样式
        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Every path, including the placeholder, is handed to Universal Image Loader with
                // the app's normal display options.
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(path.toString(), imageView, ImageLoadUtils.getNormalOptions());
            }
        });

        //设置图片集合
        mBanner.setImages(image_urls);
        //设置banner动画效果
        mBanner.setBannerAnimation(Transformer.Default);

        //设置轮播时间
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(3000);

        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        final ArrayList<String> finalImage_urls = image_urls;
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Only real images open the full-screen viewer, which receives the whole list and
                // the tapped position.
                if (finalImage_urls.size() > 0) {
                    if (!finalImage_urls.get(0).equals("resources")) {
                        Intent intent = new Intent(App.getInstance(), LookBigPictureActivity.class);
                        intent.putStringArrayListExtra("image_urls", finalImage_urls);
                        intent.putExtra("image_index", position);
                        startActivity(intent);
                    }
                }

            }
        });
        //banner设置方法全部调用完毕时最后调用
        mBanner.start();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any queued refresh so no request starts after the view is gone. Together with the
        // getView checks in the callbacks, this ends the polling loop.
        handler.removeCallbacksAndMessages(null);
    }
}
