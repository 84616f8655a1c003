/*
 * Binds each SiteInfo row of a station list for a BGA RecyclerView adapter. fillData looks up the
 * row's views through the view holder helper, then fills in the name, distance, address, charger
 * counts and rating. It computes the displayed price, including any discount, and chooses which
 * subsidy, vending-machine, parking and operator hints to show. It also merges the morning and
 * afternoon opening hours into one or two lines and loads the station icon. Every row is formatted
 * through the same DecimalFormat field.
 */
package com.example.nzkjcdz.ui.site.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.site.bean.SiteInfo;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;

public class SiteListAdapter extends BGARecyclerViewAdapter<SiteInfo> {

    /**
     * Prints at least one integer digit and four to five decimal places, so 2.0 becomes 2.0000 and
     * 1.23456 stays 1.23456.
     */
    private DecimalFormat df = new DecimalFormat("######0.0000#");
    private Context context;

    /**
     * Keeps the context for this adapter; the two-argument constructor below leaves it null.
     */
    public SiteListAdapter(Context context, RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
        this.context = context;
    }

    public SiteListAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    /**
     * Registers the navigation view as an item-child click target, so taps on it are reported
     * through the adapter's item-child click listener.
     */
    @Override
    protected void setItemChildListener(BGAViewHolderHelper viewHolderHelper, int viewType) {
        viewHolderHelper.setItemChildClickListener(R.id.tv_item_list_nav);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, SiteInfo model) {
        Log.d("wxc1130", model.toString());
        // All binding runs in one try block. A parse failure or a null field, such as a
        // non-numeric price string, stops the rest of this row. Views not yet reached keep
        // whatever the recycled holder showed before.
        try {
            TextView tv_site_name = helper.getView(R.id.tv_site_name);
            TextView tv_distance = helper.getView(R.id.tv_distance);
            TextView tv_price = helper.getView(R.id.tv_price);
            TextView tv_fast_number = helper.getView(R.id.tv_fast_number);
            TextView tv_fast_all_number = helper.getView(R.id.tv_fast_all_number);
            TextView tv_slow_number = helper.getView(R.id.tv_slow_number);
            TextView tv_address = helper.getView(R.id.tv_address);
            TextView tv_parking = helper.getView(R.id.tv_parking);
            TextView tv_time_am = helper.getView(R.id.tv_time_am);
            TextView tv_time_pm = helper.getView(R.id.tv_time_pm);
            TextView tv_operator = helper.getView(R.id.tv_operator);
            TextView tv_item_subsidy = helper.getView(R.id.tv_item_subsidy);
            RatingBar rb_rating_bar = helper.getView(R.id.rb_rating_bar);
            LinearLayout ll_site12 = helper.getView(R.id.ll_site12);//特惠、优惠
            LinearLayout lay_tehui = helper.getView(R.id.lay_tehui);
            TextView txt_time = helper.getView(R.id.txt_time);
            LinearLayout lay_youhui = helper.getView(R.id.lay_youhui);
            TextView txt_youhui_tip = helper.getView(R.id.txt_youhui_tip);
            TextView txt_youhui_old = helper.getView(R.id.txt_youhui_old);
            LinearLayout tv_hulianhutong = helper.getView(R.id.tv_hulianhutong);//互联互通

            LinearLayout ll_label = helper.getView(R.id.ll_label);
            TextView tv_item_list_nav = helper.getView(R.id.tv_item_list_nav);
            if (model.izHaveVendingMachine) {
                helper.setVisibility(R.id.tv_vending_machine, View.VISIBLE);
            } else {
                helper.setVisibility(R.id.tv_vending_machine, View.GONE);
            }
            // A null subsidy counts as empty, and an empty subsidy hides the label.
            String subsidy = model.subsidy == null ? "" : model.subsidy;
            if (subsidy.equals("")) {
                tv_item_subsidy.setVisibility(View.GONE);
            } else {
                tv_item_subsidy.setText("充电优惠：" + subsidy);
                tv_item_subsidy.setVisibility(View.VISIBLE);
            }
            tv_site_name.setText(model.name);
            tv_distance.setText(model.distance + " km");
            tv_address.setText("地址：" + model.stationAddress);
            tv_fast_number.setText(model.fastFreeCount);
            tv_fast_all_number.setText(model.fastTotalCount + "/");
            tv_slow_number.setText(model.slowFreeCount);
            // A null score, an empty string or the literal text null shows the full five stars;
            // any other value must parse as a float.
            if (model.score == null || model.score.equals("") || model.score.equals("null")) {
                rb_rating_bar.setRating(5);
            } else {
                rb_rating_bar.setRating(Float.parseFloat(model.score == null ? "0" : model.score));
            }
            // Price strings hold scaled values that are summed here and divided by 10000.0 only
            // for display, and a null part counts as zero. For example, servicePrice 8000 and
            // eletrPrice 12000 give 20000, which is shown as 2.0000.
            double servicePrice = Double.parseDouble(model.servicePrice == null ? "0" : model.servicePrice);
            double electPrice = Double.parseDouble(model.eletrPrice == null ? "0" : model.eletrPrice);
            double price = servicePrice + electPrice;
            // With hasDiscount, tv_price shows the reduced price and the discount row appears;
            // without it, the row is hidden and the plain total is shown.
            if (model.hasDiscount) {//判断是否特惠
                // The free-service-fee label drops the service part and shows the electricity
                // price only.
                if (model.priceDiff.equals("免服务费")) {
                    tv_price.setText(df.format(electPrice / 10000.0));
                } else {
                    // Otherwise priceDiff is read as an amount between the discount and yuan
                    // characters, rescaled by 10000 and subtracted. For example, 优惠0.3元 with price
                    // 20000 gives 20000 - 3000 = 17000, shown as 1.7000.
                    double zhekouprice = price - Double.parseDouble(model.priceDiff.replace("优惠", "").replace("元", "")) * 10000.0;
                    tv_price.setText(df.format(zhekouprice / 10000.0));
                }
                // The undiscounted total is shown struck through, next to the discount period and
                // label.
                txt_youhui_old.setText(" 原价" + df.format(price / 10000.0) + "元 ");
                txt_youhui_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                ll_site12.setVisibility(View.VISIBLE);
                txt_time.setText(model.discountTime);
                txt_youhui_tip.setText(model.priceDiff);
            } else {
                ll_site12.setVisibility(View.GONE);
                tv_price.setText(df.format(price / 10000.0));
            }
            // The parking hint is hidden only when parkingFlag is set and parkingPrice divided by
            // 100 is positive: 500 becomes 5.0 and hides it. Without the flag, or with a price of
            // zero or less, it stays visible.
            if (model.parkingFlag) {
                double startingRestriction = Double.parseDouble(model.parkingPrice == null ? "0" : model.parkingPrice);
                String text = model.startingRestriction + (startingRestriction / 100) + "元";
                if ((startingRestriction / 100) > 0) {
                    tv_parking.setVisibility(View.GONE);//有停车费时隐藏
                } else {
                    tv_parking.setVisibility(View.VISIBLE);
                }
            } else {
                tv_parking.setVisibility(View.VISIBLE);
            }
            // Missing times default to 0 so the comparisons below never see null. With all four
            // missing, both halves compare equal and the row reads closed all day.
            String amOpenTime = model.amOpenTime == null ? "0" : model.amOpenTime;
            String amCloseTime = model.amCloseTime == null ? "0" : model.amCloseTime;
            String pmOpenTime = model.pmOpenTime == null ? "0" : model.pmOpenTime;
            String pmCloseTime = model.pmCloseTime == null ? "0" : model.pmCloseTime;

            // These rewrites run before the comparisons. A noon split of 11:59/12:00 or
            // 12:00/12:01 makes amCloseTime equal pmOpenTime, and 23:59 becomes 24:00. So
            // 00:00-11:59 plus 12:00-23:59 ends up as open all day.
            if (amCloseTime.equals("11:59") && pmOpenTime.equals("12:00")) {
                amCloseTime = "12:00";
            }
            if (amCloseTime.equals("12:00") && pmOpenTime.equals("12:01")) {
                pmOpenTime = "12:00";
            }
            if (pmCloseTime.equals("23:59")) {
                pmCloseTime = "24:00";
            }
            // Both halves have zero length, so the station is shown as closed all day.
            if (amOpenTime.equals(amCloseTime) && pmOpenTime.equals(pmCloseTime)) {
                tv_time_am.setText("全天不开放");//判断是否全天不开放
                tv_time_am.setVisibility(View.VISIBLE);
                tv_time_pm.setVisibility(View.GONE);
            } else if (amCloseTime.equals(pmOpenTime)) {
                if (amOpenTime.equals(pmCloseTime)) {
                    tv_time_am.setText("全天不开放");//判断是否全天不开放
                    tv_time_am.setVisibility(View.VISIBLE);
                    tv_time_pm.setVisibility(View.GONE);
                } else {
                    if (amOpenTime.equals("00:00") && pmCloseTime.equals("24:00")) {
                        tv_time_am.setText("全天开放");
                    } else if (amOpenTime.equals("00:00") && pmCloseTime.equals("23:59")) {
                        tv_time_am.setText("全天开放");
                    } else {
                        tv_time_am.setText("开放时间 " + amOpenTime + "-" + pmCloseTime);
                    }
                    tv_time_am.setVisibility(View.VISIBLE);
                    tv_time_pm.setVisibility(View.GONE);
                }
            } else {
                // For separate halves, each gets its own line, hidden when its open and close
                // times are equal.
                if (!amOpenTime.equals(amCloseTime)) {
                    tv_time_am.setText("开放时间 " + amOpenTime + "-" + amCloseTime);
                    tv_time_am.setVisibility(View.VISIBLE);
                } else {
                    tv_time_am.setVisibility(View.GONE);
                }
                if (!pmOpenTime.equals(pmCloseTime)) {
                    tv_time_pm.setText("开放时间 " + pmOpenTime + "-" + pmCloseTime);
                    tv_time_pm.setVisibility(View.VISIBLE);
                } else {
                    tv_time_pm.setVisibility(View.GONE);
                }

            }

            // Only run type 4 shows the payment-restriction notice. A null stationRunType throws
            // here and is caught below, so the icon is not loaded.
            if (model.stationRunType.equals("4")) {
                tv_operator.setVisibility(View.VISIBLE);//判断是否仅支持捷电通支付充电
                tv_operator.setText("仅支持捷电通支付充电");
            } else {
                tv_operator.setVisibility(View.GONE);
            }
            // The icon URL is passed to the shared Universal Image Loader with the common options
            // from ImageLoadUtils.
            String icon = model.icon;
            ImageView iv_site = helper.getView(R.id.iv_site);
            ImageLoader.getInstance().displayImage(icon, iv_site, ImageLoadUtils.getNormalOptions());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
