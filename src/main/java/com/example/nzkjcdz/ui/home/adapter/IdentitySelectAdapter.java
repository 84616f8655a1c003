/*
 * RecyclerView adapter that lists the roles from a LoginInfo, showing only each role's teamName in
 * tv_name.
 */
package com.example.nzkjcdz.ui.home.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.home.bean.LoginInfo;

public class IdentitySelectAdapter extends BGARecyclerViewAdapter<LoginInfo.RoleInfoList> {

    public IdentitySelectAdapter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, LoginInfo.RoleInfoList model) {
        helper.setText(R.id.tv_name,model.teamName);
    }
}
