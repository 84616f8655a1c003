/*
 * Binds each service group to one RecyclerView row: the row shows the group name and a
 * non-scrolling grid, whose own adapter is rebuilt on every bind and filled with that group's
 * sub-items. The group named 便利 gets a match-parent height, and every other group wraps its
 * content.
 */
package com.example.nzkjcdz.ui.service.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.service.bean.ServiceListInfo;
import com.example.nzkjcdz.view.NoScrollGridView;

public class ServiceAdapter extends BGARecyclerViewAdapter<ServiceListInfo> {
    public ServiceAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ServiceListInfo model) {
        NoScrollGridView gridView = helper.getView(R.id.gridView);
        LinearLayout llBig = helper.getView(R.id.ll_big);

        helper.setText(R.id.tv_name,model.name);
        // A fresh grid adapter on each bind means a recycled row never keeps the sub-items of the
        // group it showed before.
        ServiceSubAdapter adapter = new ServiceSubAdapter(App.getInstance(),R.layout.item_sub_service);
        gridView.setAdapter(adapter);
        adapter.setData(model.list);

        // model.name must not be null here, or equals throws a NullPointerException.
        if(model.name.equals("便利")){
            llBig.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        }else {
            llBig.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
