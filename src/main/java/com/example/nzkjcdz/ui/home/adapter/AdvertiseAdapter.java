/*
 * Binds each BroadcastInfo.DynamicsActivity item to a row. The title and dynamicsbody go into text
 * views, and photopath is loaded into an image view. Clicks on the ll_function child are
 * registered, so the host's child-click listener receives them instead of the adapter.
 */
package com.example.nzkjcdz.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.home.bean.BroadcastInfo;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AdvertiseAdapter extends BGAAdapterViewAdapter<BroadcastInfo.DynamicsActivity> {

    private Context mContext;

    public AdvertiseAdapter(Context context, int layoutId) {
        super(context, layoutId);
        mContext = context;
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        super.setItemChildListener(helper);
        // Registers ll_function for child clicks, which are reported to whatever listener the host
        // sets on this adapter.
        helper.setItemChildClickListener(R.id.ll_function);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, BroadcastInfo.DynamicsActivity model) {
        helper.setText(R.id.tv_title,model.title);
        helper.setText(R.id.tv_explain,model.dynamicsbody);
        ImageView iv_image = helper.getView(R.id.iv_image);
        // Loads the image asynchronously with ImageLoader. The options are built from
        // ImageLoadUtils.getRoundnessOptions with R.mipmap.error_image.
        ImageLoader.getInstance().displayImage(model.photopath, iv_image, ImageLoadUtils.getRoundnessOptions(R.mipmap.error_image));
    }
}
