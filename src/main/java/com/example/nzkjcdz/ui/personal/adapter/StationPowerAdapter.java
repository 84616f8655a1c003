/*
 * Fills each station row with its name, a time string and its charge amount. The amount goes
 * through the same ten-thousand scaling and DecimalFormat as in BusinessAdapter, then is shown
 * through Html.fromHtml with the number in a coloured span.
 */
package com.example.nzkjcdz.ui.personal.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.personal.bean.StationPowerInfo;

import java.text.DecimalFormat;

public class StationPowerAdapter extends BGARecyclerViewAdapter<StationPowerInfo.StationPowerList> {
    /**
     * Examples: 0 shows as "0.0" and 1234.567 as "1234.57".
     */
    private DecimalFormat df = new DecimalFormat("######0.0#");

    public StationPowerAdapter(RecyclerView recyclerView, int layoutResId) {
        super(recyclerView, layoutResId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, StationPowerInfo.StationPowerList model) {
        TextView tv_amount = helper.getView(R.id.tv_amount);
        helper.setText(R.id.tv_name, model.stationName);
        helper.setText(R.id.tv_time, model.time);
        // A null sumPower counts as 0 and shows "0.0" with the base unit; non-numeric text still
        // makes parseDouble throw.
        double sumPower = Double.parseDouble(model.sumPower==null?"0":model.sumPower);
        // Example: 15000 becomes 1.5 and shows as "1.5" with the ten-thousand unit.
        if (sumPower >= 10000) {
            sumPower = sumPower / 10000;
            tv_amount.setText(Html.fromHtml("充电量:" + "<span><font color=\"#1E82EE\">" + df.format(sumPower) + "</span>" + " 万度"));
        } else {
            tv_amount.setText(Html.fromHtml("充电量:" + "<span><font color=\"#1E82EE\">" + df.format(sumPower) + "</span>" + " 度"));
        }


    }
}
