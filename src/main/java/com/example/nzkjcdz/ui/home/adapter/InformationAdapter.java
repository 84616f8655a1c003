/*
 * Binds each news item to a row showing its title, a shortened addtime, its dynamicsbody and an
 * image loaded from photopath. Child clicks on ll_function are reported to the host's listener.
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

public class InformationAdapter extends BGAAdapterViewAdapter<BroadcastInfo.DynamicsActivity> {

    private Context mContext;

    public InformationAdapter(Context context, int layoutId) {
        super(context, layoutId);
        mContext = context;
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        super.setItemChildListener(helper);
        helper.setItemChildClickListener(R.id.ll_function);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, BroadcastInfo.DynamicsActivity model) {
        helper.setText(R.id.tv_name,model.title);
        String time = "";
        // A null addtime becomes an empty string, so the length check below never fails on null.
        if(model.addtime!=null) time = model.addtime ;
        // Keeps only the first 11 characters, so a 19-character timestamp shows 11 characters.
        // Anything shorter is shown unchanged.
        if(time.length()>=11) time=time.substring(0,11);
        helper.setText(R.id.tv_time,time);
        helper.setText(R.id.tv_type,model.dynamicsbody);
        ImageView iv_imageView = helper.getView(R.id.iv_imageView);
        ImageLoader.getInstance().displayImage(model.photopath, iv_imageView, ImageLoadUtils.getNormalOptions());
    }
}
