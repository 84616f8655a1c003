/*
 * Fills one list row per parking rate of a gun, putting the period text in tv_time and the fee
 * text in tv_parkinfo. The base adapter inflates the layout id passed in and calls fillData for
 * each position.
 */
package com.example.nzkjcdz.ui.site.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.site.bean.PriceDetailsGunInfo;

/**
 * Shows one parking rate of a gun: billing period and fee text.
 */
public class ParkingGunSubAdapter extends BGAAdapterViewAdapter<PriceDetailsGunInfo.ParkingRateInfo> {

    public ParkingGunSubAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, PriceDetailsGunInfo.ParkingRateInfo model) {
        helper.setText(R.id.tv_time, model.time);//计费时段
        helper.setText(R.id.tv_parkinfo, model.parkinfo);//停车费
    }
}
