/*
 * Binds each AppointmentCarInfo to one row of the test-drive list, showing the car name, a
 * labelled brand and a drawable picture.
 */
package com.example.nzkjcdz.ui.carrenting.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.carrenting.bean.AppointmentCarInfo;

public class AppointmentCarAdapter extends BGARecyclerViewAdapter<AppointmentCarInfo> {
    /**
     * itemLayoutId is the row layout; it must contain tv_car_name, tv_carType and iv_image, which
     * fillData looks up.
     */
    public AppointmentCarAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }



    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, AppointmentCarInfo model) {
        helper.setText(R.id.tv_car_name,model.name);
        // The brand is shown after a fixed Chinese brand label, and model.image is used as a
        // drawable resource id.
        helper.setText(R.id.tv_carType,"品牌:"+model.brand);
        ((ImageView)helper.getView(R.id.iv_image)).setImageResource(model.image);
    }


}
