/*
 * Shows the price details of one charging gun: staged electricity prices, parking rates, the
 * pile-gun label, the reservation fee and a status icon. initData reads pileno, gunno and pileid
 * from the arguments and attaches one adapter for price stages and one for parking rates.
 * getNetworkRequest shows a wait dialog and calls getDatas, which posts those ids plus an optional
 * token. On a successful response, the callback turns each stage's start time into a time range,
 * fills both adapters and fills the header views. The wait dialog is dismissed whether the request
 * fails or a response arrives.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.site.adapter.ParkingGunSubAdapter;
import com.example.nzkjcdz.ui.site.adapter.PriceDetailsGunSubAdapter;
import com.example.nzkjcdz.ui.site.bean.PriceDetailsGunInfo;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.ScrollListView;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

public class PriceDetailsGunFragment extends BaseFragment {
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;

    @BindView(R.id.listView)
    ScrollListView listView;
    @BindView(R.id.lv_parking)
    ScrollListView lv_parking;
    /**
     * Set from the fragment arguments in initData and sent as request keys; pileid is sent under
     * the key "pileId".
     */
    private String pileno;
    private String gunno;
    private PriceDetailsGunSubAdapter adapter;
    private ParkingGunSubAdapter parkingGunSubAdapter;

    @BindView(R.id.tv_item_select_site_number)
    TextView tv_item_select_site_number;
    @BindView(R.id.tv_appointment)
    TextView tv_appointment;
    @BindView(R.id.tv_charCost)
    TextView tv_charCost;
    @BindView(R.id.tv_serviceCost)
    TextView tv_serviceCost;
    @BindView(R.id.ll_charCost)
    LinearLayout ll_charCost;
    @BindView(R.id.ll_serviceCost)
    LinearLayout ll_serviceCost;
    @BindView(R.id.tv_parking)
    TextView tv_parking;
    @BindView(R.id.tv_field)
    TextView tv_field;
    @BindView(R.id.iv_item_select_state)
    ImageView iv_item_select_state;

    private String pileid;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_price_details_gun;
    }

    @Override
    protected void initData() {
        titleBar.setBackOnClick(this);
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setTitle("电价详情");

        Bundle arguments = getArguments();
        pileno = arguments.getString("pileno");
        gunno = arguments.getString("gunno");
        pileid = arguments.getString("pileid");

        // The stage adapter fills listView with item_price_details_sub rows; the parking adapter
        // below fills lv_parking with item_parking rows.
        adapter = new PriceDetailsGunSubAdapter(App.getInstance(),R.layout.item_price_details_sub);
        listView.setAdapter(adapter);

        parkingGunSubAdapter = new ParkingGunSubAdapter(App.getInstance(),R.layout.item_parking);
        lv_parking.setAdapter(parkingGunSubAdapter);

    }
    @Override
    protected void getNetworkRequest() {
        LoadUtils.showWaitProgress(getActivity(), "");
        getDatas();
    }

    /**
     * 枪的电价详情
     */
    private void getDatas() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pileno",pileno);
        jsonObject.addProperty("gunno",gunno);
        jsonObject.addProperty("pileId",pileid);
        if (App.getInstance().getToken()!=null){
            String token = App.getInstance().getToken();
            jsonObject.addProperty("token",token);
        }
        HttpSocket line = new HttpSocket();
        line.setContentJson(jsonObject.toString())
                .setInterfaceName(RequestURL.queryGunPowDatil)
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    // On failure the dialog is dismissed, a toast is shown and an empty log line
                    // is written; the views keep whatever they showed before.
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("请求失败,请稍后再试!");
                        Utils.out("查询电价详情失败","");
                    }
                    @Override
                    public void onPostResponse(String response) {
                        Utils.out("查询电价详情成功",response);
                        try {
                            Gson gson = new Gson();
                            PriceDetailsGunInfo info = gson.fromJson(response,PriceDetailsGunInfo.class);
                            // Only a failReason of 0 updates the views; any other value just shows
                            // the error toast.
                            if (info.failReason==0){
                                String ascription = "";
                                if (info.ascription != null){
                                    ascription = info.ascription;
                                }
                                ArrayList<PriceDetailsGunInfo.ChargingStage> chargingStage = info.chargingStage;
                                // Rewrites each stage's start time in place into a range that ends
                                // at the next stage's start, and the last stage ends at 24:00. For
                                // example, starts 00:00, 08:00 and 22:00 become 00:00-08:00,
                                // 08:00-22:00 and 22:00-24:00. The loop must run forward, because
                                // element i+1 is read before it is rewritten; going backwards
                                // would read an already joined range. An empty list skips the
                                // loop, and a single stage becomes "start-24:00".
                                for (int i = 0; i <chargingStage.size() ; i++) {
                                    if (i==chargingStage.size()-1){
                                        PriceDetailsGunInfo.ChargingStage chargingStage1 = chargingStage.get(i);
                                        chargingStage1.time = chargingStage1.time+"-"+"24:00";
                                    }else {
                                        PriceDetailsGunInfo.ChargingStage chargingStage1 = chargingStage.get(i);
                                        PriceDetailsGunInfo.ChargingStage chargingStage2 = chargingStage.get(i+1);
                                        chargingStage1.time = chargingStage1.time+"-"+chargingStage2.time;
                                    }
                                }
                                adapter.setData(chargingStage);
                                parkingGunSubAdapter.setData(info.parkingRateInfo);
                                // These locals shadow the fields, so the label uses the pile and
                                // gun numbers from the response rather than those from the
                                // arguments.
                                String pileno = info.pileno;
                                String gunno = info.gunno;
                                String replace = gunno;
                                // Gun numbers "0" to "9" are shown as the letters A to J; any
                                // other value is shown unchanged. For example, pileno "1001" with
                                // gunno "1" is shown as 电桩号：1001-B.
                                if (replace.equals("0")){
                                    replace = "A";
                                }else if (replace.equals("1")){
                                    replace = "B";
                                }else if (replace.equals("2")){
                                    replace = "C";
                                }else if (replace.equals("3")){
                                    replace = "D";
                                }else if (replace.equals("4")){
                                    replace = "E";
                                }else if (replace.equals("5")){
                                    replace = "F";
                                }else if (replace.equals("6")){
                                    replace = "G";
                                }else if (replace.equals("7")){
                                    replace = "H";
                                }else if (replace.equals("8")){
                                    replace = "I";
                                }else if (replace.equals("9")){
                                    replace = "J";
                                }
                                tv_item_select_site_number.setText("电桩号："+pileno+"-"+replace);

                                String reservationcost = info.reservationcost;
                                // The reservation cost string is divided by 100 for display, and
                                // the double prints with a decimal point: "250" gives "2.5元/次 "
                                // and "200" gives "2.0元/次 ".
                                double i = Double.parseDouble(reservationcost) / 100;
                                tv_appointment.setText(i+"元/次 ");
                                
                                
                                // Matches the exact status strings, including the mixed-case
                                // "Problem"; a status that matches none leaves the icon's current
                                // background in place.
                                String gunStatus = info.gunStatus;
                                if (gunStatus.equals("FREE")){
                                    iv_item_select_state.setBackgroundResource(R.mipmap.site_free);
                                }else if (gunStatus.equals("BESPEAK")){
                                    iv_item_select_state.setBackgroundResource(R.mipmap.site_yyy);
                                }else if (gunStatus.equals("CHARGEPREPARE")){
                                    iv_item_select_state.setBackgroundResource(R.mipmap.site_ready);
                                }else if (gunStatus.equals("CHARGING")){
                                    iv_item_select_state.setBackgroundResource(R.mipmap.site_busy);
                                }else if (gunStatus.equals("CHARGEFINISH")){
                                    iv_item_select_state.setBackgroundResource(R.mipmap.site_complete);
                                }else if (gunStatus.equals("Problem")){
                                    iv_item_select_state.setBackgroundResource(R.mipmap.site_error);
                                }else if (gunStatus.equals("OFFLINE")){
                                    iv_item_select_state.setBackgroundResource(R.mipmap.site_off);
                                }else if (gunStatus.equals("CHARGELOCK")){
                                    iv_item_select_state.setBackgroundResource(R.mipmap.site_locking);
                                }
                                
                                
                            }else {
                                showToast("请求失败,请稍后再试!");
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }finally {
                            LoadUtils.dissmissWaitProgress();
                        }

                    }
                }).star(line);
    }

    @Override
    public void onClick(View v) {
        // Only the back button id is handled, and it closes this fragment.
        switch (v.getId()) {
            case R.id.iv_back:
                finishFragment();
                break;
        }

    }
}
