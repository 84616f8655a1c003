/*
 * Fills each nested row under a pile in PriceDetailsAdapter with one price stage. The row shows
 * the time and price, plus an icon chosen by the stage type.
 */
package com.example.nzkjcdz.ui.site.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.site.bean.PriceDetailsInfo;

public class PriceDetailsSubAdapter extends BGAAdapterViewAdapter<PriceDetailsInfo.Pilelist.ChargingStage> {

    public PriceDetailsSubAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, PriceDetailsInfo.Pilelist.ChargingStage model) {
        // PriceDetailsAdapter has already turned time into a "start-end" range, such as
        // "08:00-22:00", before this adapter gets the data.
        helper.setText(R.id.tv_peak, model.time + "　" + model.powerprice);
        ImageView imageView = helper.getView(R.id.iv_imageView);
        // stageEnum must not be null and is matched exactly. Any value outside the four listed
        // leaves the icon as it was.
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
