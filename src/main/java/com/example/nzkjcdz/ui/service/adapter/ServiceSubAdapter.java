/*
 * Fills each grid cell with a sub-item's name and an icon, where the item's url field holds a
 * drawable resource id. Tapping a cell posts a ServiceSubEvent carrying that item on the default
 * EventBus, so the registered subscriber decides what the tap does.
 */
package com.example.nzkjcdz.ui.service.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.service.bean.ServiceListInfo;
import com.example.nzkjcdz.ui.service.event.ServiceSubEvent;

import org.greenrobot.eventbus.EventBus;

public class ServiceSubAdapter extends BGAAdapterViewAdapter<ServiceListInfo.ServiceSubInfo> {
    public ServiceSubAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, final ServiceListInfo.ServiceSubInfo model) {
        helper.setText(R.id.tv_name,model.name);
        LinearLayout llSub = helper.getView(R.id.ll_sub);
        ImageView ivImageView = helper.getView(R.id.iv_imageView);

        // The listener is replaced on every bind, so a recycled cell posts the item it currently
        // shows, captured through the final model parameter.
        llSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ServiceSubEvent(model));
            }
        });
        // getDrawable throws Resources.NotFoundException if url is not a valid drawable id.
        ivImageView.setImageDrawable(mContext.getResources().getDrawable(model.url));
    }
}
