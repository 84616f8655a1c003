/*
 * ListView adapter over SellerInfo options. getView inflates item_list_sort when no view is
 * recycled, writes the option name, and sets the selected state from isChecked so the layout can
 * highlight it. The list is held by reference, so changes to its items show once the adapter is
 * notified.
 */
package com.example.nzkjcdz.ui.personal.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.personal.bean.SellerInfo;

import java.util.ArrayList;

/**
 * 统计时间段弹窗列表，选中的一项高亮
 */
public class CycleAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<SellerInfo> list;

    public CycleAdapter(Context context, ArrayList<SellerInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position also serves as the id, so ids follow list order and are not tied to items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows are reused, and both the name and the selected state are written on
            // every call so no stale value carries over.
            convertView = View.inflate(context, R.layout.item_list_sort, null);
        }
        TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
        SellerInfo info = list.get(position);
        tv_name.setText(info.name);
        //是否选中
        tv_name.setSelected(info.isChecked);
        return convertView;
    }
}
