/*
 * Drives an expandable order list in which each group is one month (BigChargeHistoryInfo) and its
 * children are that month's OrderItemInfo bills. A month with no bills expands to one blank
 * placeholder row. Tapping a month header builds a MonthlyBillFragment carrying that month and
 * hands it to the OnCheckImageListener. In any mode other than MYLIVE_MODE_CHECK, non-invoiced
 * bills get a check image whose taps are also routed to that listener.
 */
package com.example.nzkjcdz.ui.record.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.record.bean.BigChargeHistoryInfo;
import com.example.nzkjcdz.ui.record.bean.OrderInfo;
import com.example.nzkjcdz.ui.record.fragment.MonthlyBillFragment;
import com.example.nzkjcdz.utils.Utils;

import java.util.ArrayList;

/* *********************************************************************
 * Tips 订单界面列表的适配器
 **********************************************************************/
public class OrderFragmentListAdapter extends BaseExpandableListAdapter {


    /**
     * Dereferenced without a null check inside both click handlers, so it must be registered
     * through OnCheckImageListener(...) before any header or check image can be tapped.
     */
    private OnCheckImageListener mOnCheckImageListener;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Each element is one group. Its billsListst holds that group's children.
     */
    private ArrayList<BigChargeHistoryInfo> bigList;
    // Check All Edit Mode
    private static final int MYLIVE_MODE_CHECK = 0;
    /**
     * MYLIVE_MODE_CHECK (0) hides every check image. Any other value shows check images on bills
     * whose ifInvoice is false.
     */
    int mEditMode = MYLIVE_MODE_CHECK;

    public OrderFragmentListAdapter(Context context, ArrayList<BigChargeHistoryInfo> bigList) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        this.bigList = bigList;

    }

    //替换全部数据
    public void addDatas(ArrayList<BigChargeHistoryInfo> tomorrowBillList) {
        // This empties the list the adapter held before, which may be the caller's list passed to
        // the constructor. If the same list object is passed back in, it is cleared first and the
        // adapter ends up empty. No refresh is triggered here.
        this.bigList.clear();
        this.bigList = tomorrowBillList;
    }



    public void OnCheckImageListener(OnCheckImageListener onCheckImageListener) {
        this.mOnCheckImageListener = onCheckImageListener;
    }


    /* *********************************************************************
     * Tips 父项个数
     **********************************************************************/
    @Override
    public int getGroupCount() {
        return bigList.size();
    }

    /** *********************************************************************
     * Tips 子项个数
     **********************************************************************/
    @Override
    public int getChildrenCount(int groupPosition) {


        // A month with no bills still reports one child, so the group can expand onto a single
        // placeholder row; getChildView clears that row's views.
        if((bigList.get(groupPosition).billsListst).size()==0) return 1;
        else  return bigList.get(groupPosition).billsListst.size();
    }

    /** *********************************************************************
     * Tips 返回父项
     **********************************************************************/
    @Override
    public Object getGroup(int groupPosition) {
        return bigList.get(groupPosition);
    }

    /** *********************************************************************
     * Tips 返回子项
     **********************************************************************/
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return bigList.get(groupPosition).billsListst.get(childPosition);
    }

    public void setEditMode(int mEditMode) {
        this.mEditMode = mEditMode;
        // Refreshing here makes every visible child rebind, so check images appear or disappear at
        // once.
        notifyDataSetChanged();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /** *********************************************************************
     * Tips  父项的 布  局设置
     **********************************************************************/
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;

        if (convertView == null) {
            holder = new GroupHolder();
            convertView = inflater.inflate(R.layout.order_item_group, null);
            holder.tv_month = (TextView) convertView.findViewById(R.id.tv_month);
            holder.rl_yue = (RelativeLayout) convertView.findViewById(R.id.rl_yue);
            holder.ll_monthly_bill=(LinearLayout)convertView.findViewById(R.id.ll_monthly_bill);

            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        BigChargeHistoryInfo bigDetaiChargeHistory = (BigChargeHistoryInfo) getGroup(groupPosition);
        // The bill summary area is hidden for months that have no bills.
        if(bigDetaiChargeHistory.billsListst.size()==0) holder.ll_monthly_bill.setVisibility(View.GONE);
        else  holder.ll_monthly_bill.setVisibility(View.VISIBLE);

        final String month=bigDetaiChargeHistory.month;
        holder.tv_month.setText(month);

        // The listener is set again on every bind, so a recycled header opens the month it
        // currently shows, not the one it was first created for.
        holder.rl_yue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.out("************   adapter  ***********"," updatePinnedHeader ");
                // The adapter only builds the fragment with a "month" argument. Showing it is left
                // to the listener.
                MonthlyBillFragment fragment = new MonthlyBillFragment();
                Bundle bundle = new Bundle();
                bundle.putString("month", month);
                fragment.setArguments(bundle);
                mOnCheckImageListener.onMonthlyBillListener(fragment);

            }
        });
        return convertView;
    }

    /** *********************************************************************
     * Tips  子项的 布  局设置
     **********************************************************************/
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = inflater.inflate(R.layout.item_charge_history, null);
            holder.tv_cast = (TextView) convertView.findViewById(R.id.tv_cast);/*消费金额*/
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);/*名称*/
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);/*充电 或购物*/
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);/*时间*/
            holder.iv_imageView = (ImageView) convertView.findViewById(R.id.iv_imageView);

            holder.iv_checkbox = (ImageView) convertView.findViewById(R.id.check_box);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        try{
            // Tells the placeholder child (getChildrenCount returns 1 for an empty month) apart
            // from a real bill.
            if ((bigList.get(groupPosition).billsListst).size()>0) {
                OrderInfo.OrderItemInfo childChargeHistory = (OrderInfo.OrderItemInfo) getChild(groupPosition, childPosition);
                holder.tv_name.setText(childChargeHistory.ordername == null ? "未知站点" : childChargeHistory.ordername);
                // cast is in cents: "1999" shows 19.99 and "" shows 0.0. A null cast throws, and
                // the catch below swallows it, leaving the row partly bound.
                double cast = Double.parseDouble(childChargeHistory.cast.equals("") ? "0" : childChargeHistory.cast) / 100.0 ;
                holder.tv_cast.setText(cast + "");
                holder.tv_type.setText(childChargeHistory.castType);
                holder.tv_time.setText(childChargeHistory.casttime);

                if (mEditMode == MYLIVE_MODE_CHECK) {
                    holder.iv_checkbox.setVisibility(View.GONE);
                } else {
                    // Bills that already have an invoice never show a check image, even in edit
                    // mode.
                    if(childChargeHistory.ifInvoice==false) {
                        holder.iv_checkbox.setVisibility(View.VISIBLE);
                        boolean isChecked = childChargeHistory.isSelect();
                        if (isChecked) {
                            holder.iv_checkbox.setImageResource(R.mipmap.check_yes);
                        } else {
                            holder.iv_checkbox.setImageResource(R.mipmap.checkbox_no);
                        }
                        // The tap passes the child position and the whole group list to the
                        // listener. The adapter never flips isSelect itself, so the image changes
                        // only after the listener updates the item and the rows rebind.
                        holder.iv_checkbox.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOnCheckImageListener.onCheckListener(childPosition,bigList.get(groupPosition).billsListst);
                            }
                        });
                    }
                    else holder.iv_checkbox.setVisibility(View.GONE);

                }

                // Only the exact type "充电" gets the charge icon. Any other type gets the shopping
                // icon.
                if (childChargeHistory.castType.equals("充电")) {
                    holder.iv_imageView.setImageResource(R.mipmap.order_charge);
                } else {
                    holder.iv_imageView.setImageResource(R.mipmap.order_shopping);
                }
            } else {
                // The placeholder row is cleared because a recycled view may still show a previous
                // bill.
                holder.tv_name.setText("");
                holder.tv_cast.setText("");
                holder.tv_type.setText("");
                holder.tv_time.setText("");
                holder.iv_imageView.setImageDrawable(null);
                holder.iv_checkbox.setVisibility(View.GONE);
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class ChildHolder {
        ImageView iv_checkbox;
        ImageView iv_imageView;
        TextView tv_cast;
        TextView tv_name;

        TextView tv_type;
        TextView tv_time;
    }

    class GroupHolder {
        TextView tv_month;
        RelativeLayout rl_yue;
         LinearLayout ll_monthly_bill;

    }
    /**
     * Callbacks for check-image taps and month-header taps. Neither callback returns a result to
     * the adapter.
     */
    public interface  OnCheckImageListener {
        void onCheckListener(int position,ArrayList<OrderInfo.OrderItemInfo> childHistoryList);

        void onMonthlyBillListener(MonthlyBillFragment monthlyBillFragment);
    }




}
