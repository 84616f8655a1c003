/*
 * Binds DistanceInfo items into a list row whose name text and checkbox follow the item's isSelect
 * flag. Selected rows show a checked box and blue text. Other rows show an unchecked box and grey
 * text.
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

public class AdministrationAdpter extends BGAAdapterViewAdapter<DistanceInfo> {


    public AdministrationAdpter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, DistanceInfo model) {
        TextView tvName = helper.getView(R.id.tv_name);
        CheckBox cbBox = helper.getView(R.id.cb_checkBox);
        tvName.setText(model.name);

        // Both branches set the checkbox and the colour, so a recycled row never keeps the state
        // of an earlier item.
        if (model.isSelect) {
            cbBox.setChecked(true);
            tvName.setTextColor(Color.parseColor("#57BFFA"));
        } else {
            cbBox.setChecked(false);
            tvName.setTextColor(Color.parseColor("#757575"));
        }

    }


}
