/*
 * Binds each StationConsumeReports entry to an item_monthly_bill row showing the station name, the
 * amount consumed and the consumption count.
 */
package com.example.nzkjcdz.ui.record.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.record.bean.MonthlyBillInfo;

/**********************************************************************
 * Tips   用于消费金额、消费频次的适配                                            *
 **********************************************************************/
public class MonthlyBillAdapter extends BGAAdapterViewAdapter<MonthlyBillInfo.StationConsumeReports> {

    public MonthlyBillAdapter(Context context) {
        super(context, R.layout.item_monthly_bill);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, MonthlyBillInfo.StationConsumeReports model) {
        helper.setText(R.id.name, model.name);
        // sumBalance is divided by 100, so "1250" shows "12.5". A null value becomes "0" and shows
        // "0.0", but an empty string would make parseDouble throw.
        helper.setText(R.id.tv_money, (Double.parseDouble(model.sumBalance == null ? "0" : model.sumBalance) / 100.0) + "");/*消费金额*/
        helper.setText(R.id.tv_frequency, model.count);/*消费次数*/
    }
}
