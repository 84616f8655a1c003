/*
 * Binds each gun of a charging site to a RecyclerView row. A row shows the pile and gun label,
 * charge mode, price, elapsed and remaining minutes, state of charge, voltage and current, a
 * circular status ring, an optional reservation button and a parking-lock button. fillData first
 * hides the time and voltage sections, then lets the gunStatus switch style the ring and icon and
 * show the sections again when charging. The lock-button block runs after the switch because the
 * switch may overwrite model.lockStatus. Reservation taps go to the listener given through
 * OnBespeak, while lock-button taps go through the adapter's item-child click listener.
 */
package com.example.nzkjcdz.ui.site.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.bespeak.interfaces.OnBespeak;
import com.example.nzkjcdz.ui.site.bean.SiteElectricInfo;
import com.example.nzkjcdz.view.CustomCircleProgressBar;

import java.text.DecimalFormat;

public class SiteElectricAdapter extends BGARecyclerViewAdapter<SiteElectricInfo.Spilelist> {
    /**
     * Receives reservation taps from free guns; it may stay null, and then taps do nothing.
     */
    private OnBespeak onBespeak;

    /**
     * The click handler reads this field when a tap happens, not when the row is bound, so setting
     * it after binding still takes effect.
     */
    public void OnBespeak(OnBespeak onBespeak) {
        this.onBespeak = onBespeak;
    }

    public SiteElectricAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        super.setItemChildListener(helper, viewType);
        // This registers tv_unlock so its taps reach the adapter's item-child click listener along
        // with the row position. The reservation button instead gets a direct listener during each
        // bind.
        helper.setItemChildClickListener(R.id.tv_unlock);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, SiteElectricInfo.Spilelist model) {
        // The pattern keeps at least one integer digit and four to five decimal places. For
        // example, 1.25 formats as "1.2500".
        DecimalFormat formater = new DecimalFormat("######0.0000#");
        ImageView imagestate = (ImageView) helper.getView(R.id.iv_item_select_state);
        TextView tvsitenumber = (TextView) helper.getView(R.id.tv_item_select_site_number);
        TextView tvgunno = (TextView) helper.getView(R.id.tv_type);
        TextView tv_kw = (TextView) helper.getView(R.id.tv_kw);
        TextView tvstartprice = (TextView) helper.getView(R.id.tv_price);
        TextView tvtime = helper.getView(R.id.tv_time);
        TextView tv_bespeak = helper.getView(R.id.tv_bespeak);
        TextView tv_remain_time = helper.getView(R.id.tv_remain_time);
        TextView tv_percentage = helper.getView(R.id.tv_percentage);
        ProgressBar progressBar = (ProgressBar) helper.getView(R.id.progressBar);
        CustomCircleProgressBar am_progressbar_two = (CustomCircleProgressBar) helper.getView(R.id.am_progressbar_two);
        LinearLayout ll_time = (LinearLayout) helper.getView(R.id.ll_time);
        LinearLayout ll_soc = (LinearLayout) helper.getView(R.id.ll_soc);
        LinearLayout ll_voltage = (LinearLayout) helper.getView(R.id.ll_voltage);
        TextView tv_unlock = (TextView) helper.getView(R.id.tv_unlock);
        TextView tv_surplus_time = helper.getView(R.id.tv_surplus_time);
        TextView tv_voltage = helper.getView(R.id.tv_voltage);
        TextView tv_current = helper.getView(R.id.tv_current);
        // Like the price-details list, digits "0" to "9" map to "A" to "J", other values are kept,
        // and gunno must not be null.
        String gunno = model.gunno;
        if (gunno.equals("0")) {
            gunno = "A";
        } else if (gunno.equals("1")) {
            gunno = "B";
        } else if (gunno.equals("2")) {
            gunno = "C";
        } else if (gunno.equals("3")) {
            gunno = "D";
        } else if (gunno.equals("4")) {
            gunno = "E";
        } else if (gunno.equals("5")) {
            gunno = "F";
        } else if (gunno.equals("6")) {
            gunno = "G";
        } else if (gunno.equals("7")) {
            gunno = "H";
        } else if (gunno.equals("8")) {
            gunno = "I";
        } else if (gunno.equals("9")) {
            gunno = "J";
        }
        tvsitenumber.setText("电桩号:" + model.pilename + " - " + gunno + "枪");
        tvgunno.setText(model.currentMode);//充电类型
        // electPrice is divided by 100 before formatting, so "125" shows as "1.2500元/度". A null or
        // non-numeric price makes parseDouble throw.
        tvstartprice.setText(formater.format(Double.parseDouble(model.electPrice) / 100) + "元/度");//电价 元/kw.h
        tvtime.setText((model.chargeTime == null ? "0" : model.chargeTime) + "分钟");//已充电时间分钟
        // soc must be an integer string, because parseInt throws on null, on decimals and on text.
        // The CHARGING case parses it again for the ring.
        progressBar.setProgress(Integer.parseInt(model.soc));
        tv_percentage.setText(model.soc + "%");
        tv_surplus_time.setText((model.remainTime == null ? "0" : model.remainTime) + "分钟");//剩余时间
        tv_voltage.setText((model.voltage == null ? "0" : model.voltage) + "V");//电压
        String current = model.current == null ? "0" : model.current;//电流
        // A null current shows as 0. The value is formatted with whatever pattern
        // R.string.save_two holds, and then "A" is appended.
        tv_current.setText(String.format(App.getContext().getResources().getString(R.string.save_two), Double.parseDouble(current)) + "A");
        // Rows are recycled, so both sections are reset to hidden on every bind. Only the CHARGING
        // case makes them visible again.
        ll_time.setVisibility(View.GONE);
        ll_voltage.setVisibility(View.GONE);
        String status = model.gunStatus;
        // status must not be null. Live power is shown only while charging; every other state
        // shows rated power, with null shown as 0.
        if (status.equals("CHARGING")) {
            tv_kw.setText("充电功率:" + model.power + "kw");
        } else {
            tv_kw.setText("额定功率:" + (model.ratedPower == null ? "0" : model.ratedPower) + "kw");
        }
        // A String switch compares by equals, so a null status throws. A status outside these
        // cases leaves the ring, icon and reservation button as the last bind set them.
        switch (status) {
            // A reserved gun shows a full ring in the reservation colour and never offers another
            // reservation.
            case "BESPEAK":
                imagestate.setBackgroundResource(R.mipmap.site_yyy);
                tv_bespeak.setVisibility(View.GONE);
                am_progressbar_two.setTagText("已预约");
                am_progressbar_two.setTagTextSize(30);
                am_progressbar_two.setTagTextColor(mContext.getResources().getColor(R.color.bespeak_color));
                am_progressbar_two.setProgress(100);
                am_progressbar_two.setOutsideColor(mContext.getResources().getColor(R.color.bespeak_color));
                break;
            case "FREE":
                imagestate.setBackgroundResource(R.mipmap.site_free);
                am_progressbar_two.setTagText("空闲");
                am_progressbar_two.setTagTextSize(30);
                am_progressbar_two.setTagTextColor(mContext.getResources().getColor(R.color.mainEndColor));
                am_progressbar_two.setProgress(100);
                am_progressbar_two.setOutsideColor(mContext.getResources().getColor(R.color.mainEndColor));
                // The listener is replaced on each bind and captures this bind's model. Because of
                // this, a tap on a recycled row reports the gun it currently shows.
                if (model.isBespeakOpen()) {//是否开启预约
                    tv_bespeak.setVisibility(View.VISIBLE);
                    tv_bespeak.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onBespeak != null) {
                                onBespeak.OnbespeakListener(model);
                            }
                        }
                    });
                } else {
                    tv_bespeak.setVisibility(View.GONE);
                }
                break;
            case "Problem":
                am_progressbar_two.setTagText("故障");
                am_progressbar_two.setTagTextSize(30);
                am_progressbar_two.setProgress(100);
                am_progressbar_two.setOutsideColor(mContext.getResources().getColor(R.color.btn_unpress_color));
                am_progressbar_two.setTagTextColor(mContext.getResources().getColor(R.color.btn_unpress_color));
                tv_bespeak.setVisibility(View.GONE);
                // The lock button shows the pile fault below; the model's lock status is kept.
                imagestate.setBackgroundResource(R.mipmap.site_error);
                break;
            // An offline pile overwrites model.lockStatus. The lock-button checks below then see
            // this text instead of the server's lock state, and so does any later bind of the same
            // model object.
            case "OFFLINE":
                am_progressbar_two.setTagText("离线");
                am_progressbar_two.setTagTextSize(30);
                am_progressbar_two.setOutsideColor(mContext.getResources().getColor(R.color.text_gry));
                am_progressbar_two.setTagTextColor(mContext.getResources().getColor(R.color.text_gry));
                tv_bespeak.setVisibility(View.GONE);
                model.lockStatus = "桩离线";
                imagestate.setBackgroundResource(R.mipmap.site_off);
                break;
            // A pile preparing to charge shows a full yellow ring; its lock button is set below to
            // show the space as in use.
            case "CHARGEPREPARE":
                am_progressbar_two.setTagText("充电准备");
                am_progressbar_two.setTagTextSize(30);
                am_progressbar_two.setTagTextColor(mContext.getResources().getColor(R.color.yellow));
                am_progressbar_two.setProgress(100);
                am_progressbar_two.setOutsideColor(mContext.getResources().getColor(R.color.yellow));
                tv_bespeak.setVisibility(View.GONE);
                imagestate.setBackgroundResource(R.mipmap.site_ready);
                break;
            case "CHARGEFINISH":
                am_progressbar_two.setTagText("完成");
                am_progressbar_two.setTagTextSize(30);
                am_progressbar_two.setTagTextColor(mContext.getResources().getColor(R.color.blue));
                am_progressbar_two.setProgress(100);
                am_progressbar_two.setOutsideColor(mContext.getResources().getColor(R.color.blue));
                tv_bespeak.setVisibility(View.GONE);
                imagestate.setBackgroundResource(R.mipmap.site_complete);
                break;
            // Only this state shows the time and voltage sections, and the ring tracks the state
            // of charge instead of staying full.
            case "CHARGING":
                tv_bespeak.setVisibility(View.GONE);
                imagestate.setBackgroundResource(R.mipmap.site_busy);
                ll_time.setVisibility(View.VISIBLE);
                ll_voltage.setVisibility(View.VISIBLE);
                tv_bespeak.setVisibility(View.GONE);
                am_progressbar_two.setProgress(Integer.parseInt(model.soc));
                am_progressbar_two.setTagText("充电中");
                am_progressbar_two.setTagTextSize(30);
                am_progressbar_two.setTagTextColor(mContext.getResources().getColor(R.color.text_blue));
                am_progressbar_two.setOutsideColor(mContext.getResources().getColor(R.color.text_blue));
                break;
            case "CHARGELOCK":
                am_progressbar_two.setTagText("充电锁定");
                am_progressbar_two.setTagTextSize(30);
                am_progressbar_two.setProgress(100);
                am_progressbar_two.setTagTextColor(mContext.getResources().getColor(R.color.bga_pp_loading_progress_centerColor));
                am_progressbar_two.setOutsideColor(mContext.getResources().getColor(R.color.bga_pp_loading_progress_centerColor));
                tv_bespeak.setVisibility(View.GONE);
                // As in the offline case, this overwrites lockStatus before the lock-button checks
                // read it.
                model.lockStatus = "桩锁定";
                imagestate.setBackgroundResource(R.mipmap.site_locking);
                break;
        }
        // Gun status is checked before lock status. A charging, preparing or faulty gun sets the
        // button text whatever the lock reports, and lockStatus is read only otherwise, where it
        // must not be null. For example, FREE with lockStatus "UNLOCK" shows the raise button with
        // the active background.
        if (model.ifLock) {//是否支持桩锁
            tv_unlock.setVisibility(View.VISIBLE);
            String s = model.lockStatus;//桩位锁状态
            if (status.equals("CHARGEPREPARE") || status.equals("CHARGING")) {
                tv_unlock.setText("车位使用中");
                tv_unlock.setBackgroundResource(R.drawable.shape_btn_bg_disabled);
            } else if (status.equals("Problem")) {
                tv_unlock.setText("桩故障");
                tv_unlock.setBackgroundResource(R.drawable.shape_btn_bg_disabled);
            } else if (s.equals("LOCKED") || s.equals("UPFAIL") || s.equals("LOCKEDBERIGHT") || s.equals("LOCKEDBELEFT")) {//降桩锁
                tv_unlock.setText("降下车位锁");
                tv_unlock.setBackgroundResource(R.drawable.selector_btn_bg);
            } else if (s.equals("UNLOCK") || s.equals("DOWNFAIL")) {//升桩锁
                tv_unlock.setText("升起车位锁");
                tv_unlock.setBackgroundResource(R.drawable.selector_btn_bg);
            } else if (s.equals("OFFLINE")) {
                tv_unlock.setText("车位锁离线");
                tv_unlock.setBackgroundResource(R.drawable.shape_btn_bg_disabled);
            } else if (s.equals("UNKNOWSTATE") || s.equals("problem")) {
                tv_unlock.setText("车位锁故障");
                tv_unlock.setBackgroundResource(R.drawable.shape_btn_bg_yellow);
            } else if (s.equals("UNLOCKANDCAR")) {
                tv_unlock.setText("车位使用中");
                tv_unlock.setBackgroundResource(R.drawable.shape_btn_bg_disabled);
            }
        } else {
            // Piles without lock support hide the button, so a recycled row never shows a previous
            // gun's lock state.
            tv_unlock.setVisibility(View.GONE);
        }
    }
}
