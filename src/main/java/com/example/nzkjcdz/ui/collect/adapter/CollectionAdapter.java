/*
 * Fills one row of the favourites list from a CollectionInfo.ChargeCollect. For the category "充电"
 * it shows the station name, the category text and the order_charge icon; for any other category
 * the row is blanked.
 */
package com.example.nzkjcdz.ui.collect.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.collect.bean.CollectionInfo;

public class CollectionAdapter extends BGARecyclerViewAdapter<CollectionInfo.ChargeCollect> {

    /**
     * recyclerView and the row layout id are passed unchanged to BGARecyclerViewAdapter.
     */
    public CollectionAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }
    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CollectionInfo.ChargeCollect model) {
        // The views come from the row's helper, so they belong to a recycled row and can still
        // show an earlier model's values until they are set below.
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_type = helper.getView(R.id.tv_type);
        ImageView iv_imageView = helper.getView(R.id.iv_imageView);
        // Null-safe check on category. Other or missing categories clear what
        // the recycled view last showed.
        if("充电".equals(model.category)){
            tv_name.setText(model.station.name);
            tv_type.setText(model.category);
            iv_imageView.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.order_charge));
        } else {
            tv_name.setText("");
            tv_type.setText("");
            iv_imageView.setImageDrawable(null);
        }

    }
}
