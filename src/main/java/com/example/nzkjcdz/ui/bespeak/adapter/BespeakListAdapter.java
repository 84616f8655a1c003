/*
 * Feeds an ExpandableListView with appointment records grouped by date. Each group is a
 * BespeakInformationDto: its date labels the header, and its appointmentChargeFormDto list
 * supplies the child rows. Data comes in through the three-argument constructor or setdata, and
 * the click callback through OnButtonClickListener(...). Row views are recycled, with holder
 * objects stored as view tags. A group with an empty list still reports one child, and
 * getChildView recognises that child and blanks the recycled row.
 */
package com.example.nzkjcdz.ui.bespeak.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.bespeak.bean.AppointmentChargeFormDto;
import com.example.nzkjcdz.ui.bespeak.bean.BespeakInformationDto;

import java.util.ArrayList;

public class BespeakListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ArrayList<BespeakInformationDto> bigList;
    private LayoutInflater inflater;
    private String sellerNo;
    /**
     * Null until OnButtonClickListener(...) is called; every click handler checks it first, so
     * taps before registration do nothing.
     */
    private OnButtonClickListener OnButtonListener ;

    /**
     * This constructor leaves bigList null, and getGroupCount dereferences it, so setdata must run
     * before the list view asks for counts.
     */
    public BespeakListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public BespeakListAdapter(Context context, ArrayList<BespeakInformationDto> bigList, String sellerNo) {
        this.bigList = bigList;
        this.sellerNo = sellerNo;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the references and does not notify the view itself, so the caller has to trigger
     * a refresh for new data to appear.
     */
    public void setdata(ArrayList<BespeakInformationDto> bigList, String sellerNo) {
        this.bigList = bigList;
        this.sellerNo = sellerNo;
    }

    /**
     * Each callback belongs to one child button and receives that row's record: OnQxyyListener for
     * btv_qxyy_ImageView, OnQdcdListener for btv_qdcd_ImageView, OnDHListener for
     * btv_dh_ImageView.
     */
    public interface OnButtonClickListener {
        void OnQxyyListener(AppointmentChargeFormDto appointmentChargeFormDto);

        void OnQdcdListener(AppointmentChargeFormDto appointmentChargeFormDto);

        void OnDHListener(AppointmentChargeFormDto appointmentChargeFormDto);
    }

    public void OnButtonClickListener(OnButtonClickListener listener) {
        OnButtonListener = listener;
    }

    @Override
    public int getGroupCount() {
        return bigList.size();
    }

    /**
     * Never returns less than 1: an empty group reports one placeholder child, so groups sized 0
     * and 3 report 1 and 3.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if (bigList.get(groupPosition).appointmentChargeFormDto.size() == 0) {
            return 1;
        }
        return bigList.get(groupPosition).appointmentChargeFormDto.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return bigList.get(groupPosition);
    }

    /**
     * Calling this for the placeholder child of an empty group would throw
     * IndexOutOfBoundsException, which is why getChildView checks the list size before calling it.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return bigList.get(groupPosition).appointmentChargeFormDto.get(childPosition);
    }


    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Child ids are only the index inside the group, so the same id appears in different groups.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * The monthly-bill section is always hidden, so a header shows only the group's date string.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {

            holder = new GroupHolder();
            convertView = inflater.inflate(R.layout.order_item_group, null);
            holder.tv_month = (TextView) convertView.findViewById(R.id.tv_month);
            holder.rl_yue = (RelativeLayout) convertView.findViewById(R.id.rl_yue);
            holder.ll_monthly_bill = (LinearLayout) convertView.findViewById(R.id.ll_monthly_bill);

            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        BespeakInformationDto bean = (BespeakInformationDto) getGroup(groupPosition);

            holder.ll_monthly_bill.setVisibility(View.GONE);
            String date = bean.date;
            holder.tv_month.setText(date);

        return convertView;
    }

    /**
     * Binds one record into a recycled row: it builds the pile and gun label, then the time range,
     * then picks the state display from stopAppointmentResonEnum, and finally binds the btv_dh
     * button.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = inflater.inflate(R.layout.item_bespeak_history, null);
            holder.bspeask_state = (TextView) convertView.findViewById(R.id.bspeask_state);
            holder.no_view = (TextView) convertView.findViewById(R.id.no_view);
            holder.ll_soc = (LinearLayout) convertView.findViewById(R.id.ll_soc);
            holder.btv_name = (TextView) convertView.findViewById(R.id.btv_name);
            holder.btv_time = (TextView) convertView.findViewById(R.id.btv_time);
            holder.btv_dh_ImageView = (ImageView) convertView.findViewById(R.id.btv_dh_ImageView);
            holder.btv_qxyy_ImageView = (ImageView) convertView.findViewById(R.id.btv_qxyy_ImageView);
            holder.btv_qdcd_ImageView = (ImageView) convertView.findViewById(R.id.btv_qdcd_ImageView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        try {
            // The placeholder child of an empty group skips binding and is cleared to an empty
            // row in the else branch below.
            if (bigList.get(groupPosition).appointmentChargeFormDto.size() > 0) {
                final AppointmentChargeFormDto appointmentChargeFormDto = (AppointmentChargeFormDto) getChild(groupPosition, childPosition);
                String gunNo = appointmentChargeFormDto.getGunNo();
                // Single digits 0 to 9 become letters A to J, so "2" shows as "C"; any other
                // value, such as "10", is shown as it arrives. A null gunNo throws here and ends
                // up in the catch below.
                if (gunNo.equals("0")) {
                    gunNo = "A";
                } else if (gunNo.equals("1")) {
                    gunNo = "B";
                } else if (gunNo.equals("2")) {
                    gunNo = "C";
                } else if (gunNo.equals("3")) {
                    gunNo = "D";
                } else if (gunNo.equals("4")) {
                    gunNo = "E";
                } else if (gunNo.equals("5")) {
                    gunNo = "F";
                } else if (gunNo.equals("6")) {
                    gunNo = "G";
                } else if (gunNo.equals("7")) {
                    gunNo = "H";
                } else if (gunNo.equals("8")) {
                    gunNo = "I";
                } else if (gunNo.equals("9")) {
                    gunNo = "J";
                }
                if (appointmentChargeFormDto.getStationName() != null) {
                    String stationName = appointmentChargeFormDto.getStationName();
                }
                // For pile name "P01" and gun "1", the label reads 电桩号:P01 - B枪.
                holder.btv_name.setText("电桩号:" + appointmentChargeFormDto.getPileName() + " - " + gunNo + "枪");
                String appointmentTime = appointmentChargeFormDto.getAppointmentTime();
                // A null appointment time is shown as "0" in front of the dash.
                if (appointmentChargeFormDto.getAppointmentTime() == null) {
                    appointmentTime = "0";
                }
                String awaitTime = appointmentChargeFormDto.getAwaitTime();
                // Takes characters 11 to 18, which for text shaped yyyy-MM-dd HH:mm:ss yields
                // HH:mm:ss. A shorter or null awaitTime throws, and the catch below absorbs it.
                String awaitTime1 = awaitTime.substring(11, 19);
                holder.btv_time.setText(appointmentTime + " - " + awaitTime1);
                // A null state makes the string switch throw. A value not listed here leaves the
                // visibility and text exactly as the recycled view had them.
                switch (appointmentChargeFormDto.getStopAppointmentResonEnum()) {
                    case "QiDong":
                        //启动成功
                        holder.no_view.setVisibility(View.GONE);
                        holder.ll_soc.setVisibility(View.GONE);
                        holder.bspeask_state.setVisibility(View.VISIBLE);
                        holder.bspeask_state.setText(R.string.text_cdcg);
                        holder.bspeask_state.setTextColor(App.getContext().getResources().getColor(R.color.green_cdcg));
                        break;
                    case "QuXiao":
                        //取消预约
                        holder.no_view.setVisibility(View.GONE);
                        holder.ll_soc.setVisibility(View.GONE);
                        holder.bspeask_state.setVisibility(View.VISIBLE);
                        holder.bspeask_state.setText(R.string.text_qxyy);
                        holder.bspeask_state.setTextColor(App.getContext().getResources().getColor(R.color.red_qxyy));
                        break;
                    // This is the only state that shows no_view and ll_soc and attaches handlers
                    // to btv_qxyy_ImageView and btv_qdcd_ImageView.
                    case "YuYueZhong":
                        //预约中
                        holder.bspeask_state.setVisibility(View.GONE);
                        holder.no_view.setVisibility(View.VISIBLE);
                        holder.ll_soc.setVisibility(View.VISIBLE);
                        holder.btv_qxyy_ImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (OnButtonListener != null) {
                                    OnButtonListener.OnQxyyListener(appointmentChargeFormDto);
                                }
                            }
                        });
                        holder.btv_qdcd_ImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (OnButtonListener != null) {
                                    OnButtonListener.OnQdcdListener(appointmentChargeFormDto);
                                }
                            }
                        });
                        break;
                    case "ChaoShi":
                        //已超时
                        holder.no_view.setVisibility(View.GONE);
                        holder.ll_soc.setVisibility(View.GONE);
                        holder.bspeask_state.setVisibility(View.VISIBLE);
                        holder.bspeask_state.setText(R.string.chaoshi);
                        holder.bspeask_state.setTextColor(App.getContext().getResources().getColor(R.color.red_qxyy));
                        break;
                    case "QiangZhi":
                        //强制取消
                        holder.no_view.setVisibility(View.GONE);
                        holder.ll_soc.setVisibility(View.GONE);
                        holder.bspeask_state.setVisibility(View.VISIBLE);
                        holder.bspeask_state.setText(R.string.qiangzhiquxiao);
                        holder.bspeask_state.setTextColor(App.getContext().getResources().getColor(R.color.red_qxyy));
                        break;

                }
                // Rebound on every bind whatever the state. This replaces any handler a recycled
                // view held for another row, so a tap always reports the record now shown.
                holder.btv_dh_ImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (OnButtonListener != null) {
                            Log.d("wxc222","     222 "+appointmentChargeFormDto.toString()+"    "+appointmentChargeFormDto.getLongitude());
                            OnButtonListener.OnDHListener(appointmentChargeFormDto);
                        }
                    }
                });
            } else {
                holder.btv_name.setText("");
                holder.btv_time.setText("");
                holder.bspeask_state.setVisibility(View.GONE);
                holder.no_view.setVisibility(View.GONE);
                holder.ll_soc.setVisibility(View.GONE);
                // Clearing the handlers stops a blank placeholder row from reporting the record
                // its recycled view last showed.
                holder.btv_qxyy_ImageView.setOnClickListener(null);
                holder.btv_qdcd_ImageView.setOnClickListener(null);
                holder.btv_dh_ImageView.setOnClickListener(null);
            }
        } catch (Exception e) {
            // A failure is only printed. The row keeps whatever had been set before the exception,
            // which can include contents left over from a recycled row.
            e.printStackTrace();
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Caches the header's view lookups; it is stored as the header view's tag, so findViewById
     * runs only when a view is first inflated.
     */
    class GroupHolder {
        TextView tv_month;
        RelativeLayout rl_yue;
        LinearLayout ll_monthly_bill;
    }

    /**
     * Caches the child row's view lookups and is stored as that row's tag; every field is
     * reassigned or reset on each bind, because recycled rows keep their old state.
     */
    class ChildHolder {
        TextView btv_name;
        TextView btv_time;
        TextView bspeask_state;
        TextView no_view;
        LinearLayout ll_soc;
        ImageView btv_dh_ImageView;
        ImageView btv_qxyy_ImageView;
        ImageView btv_qdcd_ImageView;
    }
}
