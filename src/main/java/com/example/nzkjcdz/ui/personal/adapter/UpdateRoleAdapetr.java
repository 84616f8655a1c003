/*
 * Fills the rows of an AdapterView adapter with each role entry's teamName. It also registers the
 * name text as a clickable child, so the host gets taps on the name through the adapter's
 * item-child click listener rather than as a whole-row click.
 */
package com.example.nzkjcdz.ui.personal.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.personal.bean.UpdateRoleInfo;

public class UpdateRoleAdapetr extends BGAAdapterViewAdapter<UpdateRoleInfo.RoleInfoList> {
    public UpdateRoleAdapetr(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper) {
        // Calling the base method first keeps any listeners it registers before tv_name is added.
        super.setItemChildListener(helper);
        helper.setItemChildClickListener(R.id.tv_name);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, UpdateRoleInfo.RoleInfoList roleInfoList) {
        helper.setText(R.id.tv_name,roleInfoList.teamName);
    }


}
