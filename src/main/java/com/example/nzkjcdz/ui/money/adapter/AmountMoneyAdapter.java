/*
 * Shows each amount as money followed by 元; for example, money 50 appears as 50元. A checked cell
 * gets bg_amount_checked with white text, and every other cell gets bg_amount_normal with
 * textcolor_black. Taps on tv_amount_money go out as item-child clicks. The adapter never changes
 * isChecked itself.
 */
package com.example.nzkjcdz.ui.money.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.money.bean.AmountMoneyInfo;

/**
 * 充值金额的选择，选中的一项高亮
 */
public class AmountMoneyAdapter extends BGAAdapterViewAdapter<AmountMoneyInfo> {

    public AmountMoneyAdapter(Context context) {
        super(context, R.layout.item_amount_money);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        // Registering tv_amount_money here is what sends its taps to the adapter's item-child
        // click listener.
        helper.setItemChildClickListener(R.id.tv_amount_money);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, AmountMoneyInfo model) {
        helper.setText(R.id.tv_amount_money, model.money + "元");
        helper.setBackgroundRes(R.id.tv_amount_money, model.isChecked ? R.drawable.bg_amount_checked : R.drawable.bg_amount_normal);
        helper.setTextColorRes(R.id.tv_amount_money, model.isChecked ? R.color.white : R.color.textcolor_black);
    }
}
