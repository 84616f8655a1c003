/*
 * Fills each RecyclerView row with one seller's statistics: name and account, order count, charge
 * amount, turnover, new members, stations, piles and AC and DC piles. Each value is wrapped in a
 * coloured HTML span and shown through Html.fromHtml. Charge amount and turnover are parsed from
 * strings. From 10000 up they are divided by 10000 and shown with the larger unit. The other
 * values are printed as they arrive.
 */
package com.example.nzkjcdz.ui.personal.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.personal.bean.BusinessStatisticsInfo;

import java.text.DecimalFormat;

public class BusinessAdapter extends BGARecyclerViewAdapter<BusinessStatisticsInfo.SellerinfosList> {
    /**
     * The pattern keeps at least one integer digit, at least one decimal and at most two decimals:
     * 3.456 shows as "3.46" and 12 as "12.0".
     */
    private DecimalFormat df = new DecimalFormat("######0.0#");

    public BusinessAdapter(RecyclerView recyclerView, int layoutResId) {
        super(recyclerView, layoutResId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, BusinessStatisticsInfo.SellerinfosList model) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_number = helper.getView(R.id.tv_number);
        TextView tv_order = helper.getView(R.id.tv_order);
        TextView tv_electricity = helper.getView(R.id.tv_electricity);
        TextView tv_turnover = helper.getView(R.id.tv_turnover);
        TextView tv_members = helper.getView(R.id.tv_members);
        TextView tv_site = helper.getView(R.id.tv_site);
        TextView tv_pile = helper.getView(R.id.tv_pile);
        TextView tv_ac = helper.getView(R.id.tv_ac);
        TextView tv_dc = helper.getView(R.id.tv_dc);


        // The account goes in parentheses, inside its own span, after the name.
        String teamNo = "<span><font color=\"#E67F0D\">" + "(" + model.sellerAccount + ")</span>";
        tv_name.setText(Html.fromHtml("商　家:" + "<span><font color=\"#1E82EE\">" + model.sellerName + "</span>" + teamNo));
        tv_order.setText(Html.fromHtml("订单量:" + "<span><font color=\"#1E82EE\">" + model.orderSum + "</span>" + " 单"));
        // model.chargeDegree must hold numeric text; parseDouble throws on anything else, and here
        // null is not mapped to 0 as StationPowerAdapter does.
        double chargeDegree = Double.parseDouble(model.chargeDegree);
        // Example: 25000 becomes 2.5 and shows as "2.5" with the ten-thousand unit, while 9999
        // stays as it is and shows as "9999.0" with the base unit.
        if (chargeDegree >= 10000) {
            chargeDegree = chargeDegree / 10000;
            tv_electricity.setText(Html.fromHtml("充电　量:" + "<span><font color=\"#1E82EE\">" + df.format(chargeDegree) + "</span>" + " 万度"));
        } else {
            tv_electricity.setText(Html.fromHtml("充电　量:" + "<span><font color=\"#1E82EE\">" + df.format(chargeDegree) + "</span>" + " 度"));
        }
        double businessAmount = Double.parseDouble(model.businessAmount); //订单金额值
        // Same threshold and scaling as the charge amount: 123456.7 becomes 12.34567 and shows as
        // "12.35".
        if (businessAmount >= 10000) {
            businessAmount = businessAmount / 10000;
            tv_turnover.setText(Html.fromHtml("营业额:" + "<span><font color=\"#1E82EE\">" + df.format(businessAmount) + "</span>" + " 万元"));
        } else {
            tv_turnover.setText(Html.fromHtml("营业额:" + "<span><font color=\"#1E82EE\">" + df.format(businessAmount) + "</span>" + " 元"));
        }
        tv_members.setText(Html.fromHtml("新增会员:" + "<span><font color=\"#1E82EE\">" + model.registeredMember + "</span>" + " 个"));
        tv_site.setText(Html.fromHtml("站点数:" + "<span><font color=\"#1E82EE\">" + model.chargingStation + "</span>" + " 个"));
        tv_pile.setText(Html.fromHtml("桩　　数:" + "<span><font color=\"#1E82EE\">" + model.chargingPile + "</span>" + " 个"));
        tv_ac.setText(Html.fromHtml("交流桩:" + "<span><font color=\"#1E82EE\">" + model.acPile + "</span>" + " 个"));
        tv_dc.setText(Html.fromHtml("直流　桩:" + "<span><font color=\"#1E82EE\">" + model.dcPile + "</span>" + " 个"));
    }
}
