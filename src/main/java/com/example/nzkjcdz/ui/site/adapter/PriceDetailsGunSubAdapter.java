/*
 * Fills each row of an AdapterView list with one price stage from a gun's price details. The row
 * shows the stage's time and price joined by a full-width space, plus an icon chosen by the stage
 * type.
 */
package com.example.nzkjcdz.ui.site.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.site.bean.PriceDetailsGunInfo;

public class PriceDetailsGunSubAdapter extends BGAAdapterViewAdapter<PriceDetailsGunInfo.ChargingStage> {

    public PriceDetailsGunSubAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, PriceDetailsGunInfo.ChargingStage model) {
        // time and powerprice are shown exactly as stored, with no range building or unit
        // conversion here.
        helper.setText(R.id.tv_peak, model.time + "　" + model.powerprice);
        ImageView imageView = helper.getView(R.id.iv_imageView);
        // stageEnum must not be null and is matched case-sensitively. Any value outside the four
        // listed leaves the icon unchanged.
        if (model.stageEnum.equals("Gu")) {
            imageView.setImageResource(R.mipmap.price_gu);
        } else if (model.stageEnum.equals("Ping")) {
            imageView.setImageResource(R.mipmap.price_ping);
        } else if (model.stageEnum.equals("Feng")) {
            imageView.setImageResource(R.mipmap.price_feng);
        } else if (model.stageEnum.equals("Jian")) {
            imageView.setImageResource(R.mipmap.pricejian);
        }
    }
}
