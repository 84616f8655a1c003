/*
 * Binds each pile-and-gun entry of a price-details response to one RecyclerView row. Each row gets
 * a label made from the pile number and a gun letter, a nested list of time-of-day price stages,
 * and a status icon. fillData turns each stage's start time into a "start-end" range and passes
 * the new stage list to a fresh PriceDetailsSubAdapter, which draws the nested rows. The gun digit
 * and the status string each pick a fixed value by exact string match.
 */
package com.example.nzkjcdz.ui.site.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.site.bean.PriceDetailsInfo;
import com.example.nzkjcdz.view.ScrollListView;

import java.util.ArrayList;

public class PriceDetailsAdapter extends BGARecyclerViewAdapter<PriceDetailsInfo.Pilelist> {
    public PriceDetailsAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public PriceDetailsAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, PriceDetailsInfo.Pilelist model) {
        // gunno must not be null, since equals is called on it. Digits "0" to "9" become letters
        // "A" to "J", so "3" shows as "D"; any other value, such as "12", is shown unchanged.
        String pilename = model.pileno;
        String gunno = model.gunno;
        if (gunno.equals("0")) {
            gunno = "A";
        } else if (gunno.equals("1")) {
            gunno = "B";
        } else if (gunno.equals("2")) {
            gunno = "C";
        } else if (gunno.equals("3")) {
            gunno = "D";
        } else if (gunno.equals("4")) {
            gunno = "E";
        } else if (gunno.equals("5")) {
            gunno = "F";
        } else if (gunno.equals("6")) {
            gunno = "G";
        } else if (gunno.equals("7")) {
            gunno = "H";
        } else if (gunno.equals("8")) {
            gunno = "I";
        } else if (gunno.equals("9")) {
            gunno = "J";
        }
        // For example, pileno "P01" with gunno "0" gives the label "电桩号：P01-A".
        helper.setText(R.id.tv_item_select_site_number, "电桩号：" + pilename + "-" + gunno);

        // reservationcost must be a parseable number; a null or non-numeric value makes
        // parseDouble throw, and the row fails to bind.
        double reservationcost = Double.parseDouble(model.reservationcost);//预约费用
        ScrollListView listView = (ScrollListView) helper.getView(R.id.listView);
        ArrayList<PriceDetailsInfo.Pilelist.ChargingStage> pstrlist = model.chargingStage;
        // New stage objects are built here rather than editing model.chargingStage in place.
        // Because of this, binding the same row again never appends a second range suffix to the
        // model's own times.
        ArrayList<PriceDetailsInfo.Pilelist.ChargingStage> list = new ArrayList<>();
        // Each stage's end is the next stage's start, and the last stage ends at 24:00. For
        // example, starts "00:00", "08:00", "22:00" give "00:00-08:00", "08:00-22:00" and
        // "22:00-24:00". An empty stage list gives an empty nested list, and chargingStage must
        // not be null.
        for (int i = 0; i < pstrlist.size(); i++) {
            if (i == pstrlist.size() - 1) {
                PriceDetailsInfo.Pilelist.ChargingStage info = new PriceDetailsInfo.Pilelist.ChargingStage();
                PriceDetailsInfo.Pilelist.ChargingStage info2 = pstrlist.get(i);
                info.stageEnum = info2.stageEnum;
                info.powerprice = info2.powerprice;
                info.time = info2.time + "-24:00";
                list.add(info);
            } else {
                PriceDetailsInfo.Pilelist.ChargingStage info = new PriceDetailsInfo.Pilelist.ChargingStage();
                PriceDetailsInfo.Pilelist.ChargingStage info1 = pstrlist.get(i);
                PriceDetailsInfo.Pilelist.ChargingStage info2 = pstrlist.get(i + 1);
                info.stageEnum = info1.stageEnum;
                info.powerprice = info1.powerprice;
                info.time = info1.time + "-" + info2.time;
                list.add(info);
            }

        }
        // A new sub-adapter is created on every bind, using the application context, and is then
        // filled with this row's ranges.
        PriceDetailsSubAdapter subAdapter = new PriceDetailsSubAdapter(App.getInstance(), R.layout.item_price_details_sub);
        listView.setAdapter(subAdapter);
        subAdapter.setData(list);
        if (model.ascription != null) {
            String workingState = model.ascription;
        }
        ImageView imageView = helper.getView(R.id.iv_item_select_state);
        String gunStatus = model.gunStatus; //自定义桩位状态 FREE：空闲，Problem：问题，OFFLINE：离线，CHARGEPREPARE：充电准备，CHARGEFINISH：充电完成，CHARGING：充电中
        // gunStatus must not be null. The values are matched exactly, including the mixed-case
        // "Problem". If the status matches none of them, the icon's background is left as it was.
        if (gunStatus.equals("FREE")) {
            imageView.setBackgroundResource(R.mipmap.site_free);
        } else if (gunStatus.equals("CHARGEPREPARE")) {
            imageView.setBackgroundResource(R.mipmap.site_ready);
        } else if (gunStatus.equals("CHARGING")) {
            imageView.setBackgroundResource(R.mipmap.site_busy);
        } else if (gunStatus.equals("CHARGEFINISH")) {
            imageView.setBackgroundResource(R.mipmap.site_complete);
        } else if (gunStatus.equals("Problem")) {
            imageView.setBackgroundResource(R.mipmap.site_error);
        } else if (gunStatus.equals("OFFLINE")) {
            imageView.setBackgroundResource(R.mipmap.site_off);
        } else if (gunStatus.equals("CHARGELOCK")) {
            imageView.setBackgroundResource(R.mipmap.site_locking);
        }
    }
}
