/*
 * Fills grid or list rows with FunctionInfo entries, showing each entry's name and an icon. Taps
 * on ll_function are reported through the adapter's child-click listener.
 */
package com.example.nzkjcdz.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.home.bean.FunctionInfo;

public class FunctionAdapter extends BGAAdapterViewAdapter<FunctionInfo> {

    private Context mContext;

    public FunctionAdapter(Context context, int layoutId) {
        super(context, layoutId);
        mContext = context;
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        super.setItemChildListener(helper);
        helper.setItemChildClickListener(R.id.ll_function);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, FunctionInfo model) {
        helper.setText(R.id.tv_name, model.getName());
        ImageView iv_imageView = helper.getView(R.id.iv_imageView);
        // getUrl() is used as a drawable resource id, not a web address. It must name a drawable
        // in this app's resources.
        iv_imageView.setImageDrawable(mContext.getResources().getDrawable(model.getUrl()));
    }
}
