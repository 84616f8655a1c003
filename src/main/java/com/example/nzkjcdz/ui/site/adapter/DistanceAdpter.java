/*
 * Binds DistanceInfo items into list rows that show a name and a checkbox. Both follow the item's
 * isSelect flag: blue text and a checked box when selected, grey text and an unchecked box
 * otherwise. Taps on the row container ll_big are routed to the adapter's item-child click
 * listener.
 */
package com.example.nzkjcdz.ui.site.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.site.bean.DistanceInfo;

public class DistanceAdpter extends BGAAdapterViewAdapter<DistanceInfo> {


    public DistanceAdpter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        // Only the container is registered. The host therefore reacts to taps anywhere on the row,
        // and flips isSelect there before the list is refreshed.
        helper.setItemChildClickListener(R.id.ll_big);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, DistanceInfo model) {
        TextView tvName = helper.getView(R.id.tv_name);
        CheckBox cbBox = helper.getView(R.id.cb_checkBox);
        tvName.setText(model.name);

        if (model.isSelect) {
            cbBox.setChecked(true);
            tvName.setTextColor(Color.parseColor("#57BFFA"));
        } else {
            cbBox.setChecked(false);
            tvName.setTextColor(Color.parseColor("#757575"));
        }

    }


}
