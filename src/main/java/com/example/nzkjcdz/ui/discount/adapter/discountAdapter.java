/*
 * Renders coupon beans as list rows, reusing row views through a ViewHolder kept in each view's
 * tag. Status 1 rows show a usable label, the add time and one background. Other statuses show the
 * update time and another background, with a label only for 2 and 3. Every row shows the coupon's
 * explain text as coloured HTML and its expiry time. The constructor keeps the caller's list
 * reference, so refilling that list and calling notifyDataSetChanged refreshes the rows.
 */
package com.example.nzkjcdz.ui.discount.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.discount.bean.dislistBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class discountAdapter extends BaseAdapter {

    /**
     * The empty list set here is always replaced by the constructor argument.
     */
    private List<dislistBean> mList = new ArrayList<>();
    private Context context;

    public discountAdapter(List<dislistBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable when the list is refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        dislistBean dis = (dislistBean) getItem(position);
        ViewHolder holder = null;

        // Inflates and caches the child views only when there is no recycled row; otherwise the
        // holder comes from the tag.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.fragment_discount_item, null);
            holder = new ViewHolder();
            holder.disname = (TextView) convertView.findViewById(R.id.disname);
            holder.disdes = (TextView) convertView.findViewById(R.id.disdes);
            holder.dissta = (TextView) convertView.findViewById(R.id.dissta);
            holder.distime = (TextView) convertView.findViewById(R.id.distime);

            holder.youhuiquan_backgroud = (LinearLayout) convertView.findViewById(R.id.youhuiquan_backgroud);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (dis.getStatus() == 1) {
            holder.dissta.setVisibility(View.VISIBLE);
            holder.disname.setVisibility(View.GONE);
            holder.dissta.setText("可用");
            holder.dissta.setTextColor(context.getResources().getColor(R.color.white));

            // The name view ends up visible, showing the time the coupon was added.
            holder.disname.setVisibility(View.VISIBLE);
            //时间戳
            holder.disname.setText(timeToString(dis.getAddTime()));

            // Usable coupons get the e_01 background and other statuses the q_01 one.
            holder.youhuiquan_backgroud.setBackground(context.getResources().getDrawable(R.mipmap.e_01));


        } else {//不可用
            holder.dissta.setVisibility(View.VISIBLE);
            holder.disname.setVisibility(View.VISIBLE);
            holder.disname.setText(timeToString(dis.getUpdateTime()));

            holder.youhuiquan_backgroud.setBackground(context.getResources().getDrawable(R.mipmap.q_01));


            // For a status other than 2 or 3, a recycled row keeps whatever label text and colour
            // it last showed.
            if (dis.getStatus() == 2) {
                holder.dissta.setText("已使用");
                // 0xff in the top byte makes the ARGB colour fully opaque.
                holder.dissta.setTextColor(0xfff76161);
            } else if (dis.getStatus() == 3) {
                holder.dissta.setText("已失效");
                holder.dissta.setTextColor(0xff48754e);
            }


        }
        // The explain text is put into the HTML as is, so any markup inside it is interpreted by
        // Html.fromHtml.
        holder.disdes.setText(Html.fromHtml("<font color=\"#f8fb1b\"><big>¥</big> " + dis.getExplain() + "</font>"));
        holder.distime.setText("有效期至：" + timeToString(dis.getExpireTime()));

        return convertView;
    }

    /**
     * Treats l as epoch milliseconds and formats it in the device's default time zone with a new
     * formatter on each call. Example: 0 gives "1970-01-01 00:00:00" when the zone is UTC.
     */
    public static String timeToString(long l) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(l);
        return formatter.format(date);
    }

    /**
     * Holds a row's child views so getView can skip repeated findViewById calls on recycled rows.
     */
    public class ViewHolder {
        TextView disname;
        //价格样式
        TextView disdes;
        //使用状态
        TextView dissta;
        //时间
        TextView distime;
        //背景
        LinearLayout youhuiquan_backgroud;
    }
}
