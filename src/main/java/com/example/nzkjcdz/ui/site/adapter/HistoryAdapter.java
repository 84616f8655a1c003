/*
 * Supplies a GridView with the city history stored in the local database. The rows are loaded once
 * in the constructor. getView reuses convertView through a tag-held view holder and shows each
 * city's name.
 */
package com.example.nzkjcdz.ui.site.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.site.bean.LocalAreasInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 本地保存的历史城市 GridView 的 Adapter，按 id 倒序显示
 */
public class HistoryAdapter extends BaseAdapter {

    private Context mContext;
    private List<LocalAreasInfo> mCities;


    public HistoryAdapter(Context context) {
        mContext = context;
        mCities = new ArrayList<>();

        // Requires App's daoSession to be initialised before this adapter is built. Later changes
        // to the table are not reflected until a new adapter is created.
        List<LocalAreasInfo> loadAll = App.getInstance().daoSession.getLocalAreasInfoDao().loadAll();
        if (loadAll != null) {
            mCities.addAll(loadAll);
        }

        // Worked example: ids 3, 7 and 5 sort to 7, 5, 3. The difference rhs minus lhs is positive
        // when rhs has the larger id, which moves that city toward the front.
        Collections.sort(mCities, new Comparator<LocalAreasInfo>() {
            @Override
            public int compare(LocalAreasInfo lhs, LocalAreasInfo rhs) {
                return (int) (rhs.getId() - lhs.getId());
            }
        });


    }

    @Override
    public int getCount() {
        return mCities == null ? 0 : mCities.size();
    }

    @Override
    public LocalAreasInfo getItem(int position) {
        return mCities == null ? null : mCities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is returned as the id, so ids are only stable while the list order does not
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotCityViewHolder hotCityViewHolder;
        // The view holder is created only when a new view is inflated and is stored as the view's
        // tag. Recycled views reuse it and skip the findViewById call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.cp_item_hot_city_gridview, parent, false);
            hotCityViewHolder = new HotCityViewHolder();
            hotCityViewHolder.name = (TextView) convertView.findViewById(R.id.tv_hot_city_name);
            convertView.setTag(hotCityViewHolder);
        } else {
            hotCityViewHolder = (HotCityViewHolder) convertView.getTag();
        }
        hotCityViewHolder.name.setText(mCities.get(position).getName());
        return convertView;
    }

    public static class HotCityViewHolder {
        TextView name;
    }
}
