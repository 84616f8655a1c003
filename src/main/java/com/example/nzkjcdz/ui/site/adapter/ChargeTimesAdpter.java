/*
 * Binds charging-record items to RecyclerView rows. It builds one line from the pile number and
 * the gun label, and masks the member number. It also shows the charge type with the energy
 * converted to the unit displayed as 度.
 */
package com.example.nzkjcdz.ui.site.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.site.bean.ChargeTimesInfo;
import com.example.nzkjcdz.utils.Utils;

public class ChargeTimesAdpter extends BGARecyclerViewAdapter<ChargeTimesInfo.SuccchargList> {


    public ChargeTimesAdpter(RecyclerView recyclerView, int layoutId) {
        super(recyclerView, layoutId);
    }




    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ChargeTimesInfo.SuccchargList model) {

        // 枪号 0-9 显示为字母 A-J，其余保持原值
        String state = model.gunno;

        // Worked example: gunno "3" shows as "D". A value outside "0" to "9", such as "10", passes
        // through unchanged. gunno must be non-null, because equals is called on it.
        if (model.gunno.equals("0")) {
            state = "A";
        } else if (model.gunno.equals("1")) {
            state = "B";
        } else if (model.gunno.equals("2")) {
            state = "C";
        } else if (model.gunno.equals("3")) {
            state = "D";
        } else if (model.gunno.equals("4")) {
            state = "E";
        } else if (model.gunno.equals("5")) {
            state = "F";
        } else if (model.gunno.equals("6")) {
            state = "G";
        } else if (model.gunno.equals("7")) {
            state = "H";
        } else if (model.gunno.equals("8")) {
            state = "I";
        } else if (model.gunno.equals("9")) {
            state = "J";
        }

        // Pile "1002" with gunno "0" displays as "电桩号:1002-A".
        helper.setText(R.id.iv_item_select_state, "电桩号:" + model.pileno + "-" + state);


        helper.setText(R.id.tv_time, model.chargtime);
        // A null member number is replaced with "未知" before masking, so replaceNum2Star always
        // receives a string.
        helper.setText(R.id.tv_phone, Utils.replaceNum2Star(model.memberno == null ? "未知" : model.memberno));

        helper.setText(R.id.tv_car, model.chargcartype);

        // chargpower must parse as a double, or parseDouble throws. Dividing by 1000 turns "12500"
        // into 12.5, which shows as "快充/12.5度" when the charge type is "快充".
        helper.setText(R.id.tv_charge, model.chargtype + "/" + (Double.parseDouble(model.chargpower) / 1000) + "度");

        }


    }
