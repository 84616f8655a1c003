/*
 * Binds each SelectGunInfo.Spilelist entry to one item_select_accounts row through the BGA
 * RecyclerView adapter base class. fillData shows the pile name with a lettered gun number, the
 * current mode, power and electricity price, and picks a status icon from gunStatus.
 */
package com.example.nzkjcdz.ui.scan.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.scan.bean.SelectGunInfo;

public class SelectAccountAdapter extends BGARecyclerViewAdapter<SelectGunInfo.Spilelist> {
    public SelectAccountAdapter(RecyclerView recyclerView) {
        // Every row uses item_select_accounts, and the base class calls fillData for each
        // position.
        super(recyclerView, R.layout.item_select_accounts);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        // Only defers to the base class, so this adapter adds no child listeners of its own.
        super.setItemChildListener(helper, viewType);
    }



    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, SelectGunInfo.Spilelist model) {
        TextView name=helper.getView(R.id.tv_name);
        TextView type=helper.getView(R.id.tv_type);
        TextView power=helper.getView(R.id.tv_power);
        TextView price=helper.getView(R.id.tv_price);

        // 枪号 0-9 显示为字母 A-J
        String sss=model.gunno;
        // For example, gunno "3" becomes "D", while any other value such as "10" is shown
        // unchanged. gunno must not be null, since equals is called on it.
        if (sss.equals("0")){
            sss="A";
        }else if(sss.equals("1")){
            sss="B";
        }else if(sss.equals("2")){
            sss="C";
        }else if(sss.equals("3")){
            sss="D";
        }else if(sss.equals("4")){
            sss="E";
        }else if(sss.equals("5")){
            sss="F";
        }else if(sss.equals("6")){
            sss="G";
        }else if(sss.equals("7")){
            sss="H";
        }else if(sss.equals("8")){
            sss="I";
        }else if(sss.equals("9")){
            sss="J";
        }


        name.setText("电桩号："+model.pilename+" - "+sss);
        type.setText(model.currentMode);
        // An empty power string is replaced by "0" before parsing, so "" shows as "0.0" and "7.50"
        // as "7.5". Any other non-numeric text makes parseDouble throw NumberFormatException.
        String powerss=model.power.equals("")?"0":model.power;
        power.setText(Double.parseDouble(powerss)+"");
        // electPrice follows the same empty-to-zero rule and is parsed the same way as power.
        String ssss=model.electPrice.equals("")?"0":model.electPrice;
        price.setText(Double.parseDouble(ssss)+"");



        ImageView imageView=helper.getView(R.id.iv_imageView);
        // Seven exact, case-sensitive gunStatus strings each select an icon, so "Problem" must
        // match in that mixed case. Any other value sets no background in this method.
        if (model.gunStatus.equals("FREE")){
            imageView.setBackgroundResource(R.mipmap.site_free);
        }else if(model.gunStatus.equals("CHARGEPREPARE")){
            imageView.setBackgroundResource(R.mipmap.site_ready);
        }else  if(model.gunStatus.equals("CHARGING")){
            imageView.setBackgroundResource(R.mipmap.site_busy);
        }else  if(model.gunStatus.equals("CHARGEFINISH")){
            imageView.setBackgroundResource(R.mipmap.site_complete);
        }else  if(model.gunStatus.equals("Problem")){
            imageView.setBackgroundResource(R.mipmap.site_error);
        }else  if(model.gunStatus.equals("OFFLINE")){
            imageView.setBackgroundResource(R.mipmap.site_off);
        }else  if(model.gunStatus.equals("CHARGELOCK")){
            imageView.setBackgroundResource(R.mipmap.site_locking);
        }

    }


}
