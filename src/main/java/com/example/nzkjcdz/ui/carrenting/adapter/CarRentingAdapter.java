/*
 * Fills each car-renting row from a CarRentingInfo. Name, guidance price and subsidy go in as
 * plain text, while purchase and rent-loan go into CSSTextViews that show the figures at size 16
 * and their label and unit words at size 12.
 */
package com.example.nzkjcdz.ui.carrenting.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.carrenting.bean.CarRentingInfo;
import com.sflin.csstextview.CSSTextView;

public class CarRentingAdapter extends BGARecyclerViewAdapter<CarRentingInfo> {
    public CarRentingAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }



    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CarRentingInfo model) {
        helper.setText(R.id.tv_car_name,model.name);
        helper.setText(R.id.tv_guidancePrice,model.guidancePrice);
        helper.setText(R.id.tv_subsidy,model.subsidy);
        CSSTextView purchase = helper.getView(R.id.tv_purchase);
        purchase.setText(model.purchase);
        // 设置文字大小
        purchase.setTextSize(16);
        // 设置部分文字的大小
        purchase.setTextArrSize("购买:",12);
        purchase.setTextArrSize("万起",12);
        CSSTextView rentLoan = helper.getView(R.id.tv_rentLoan);
        rentLoan.setText(model.rentLoan);
        // Rent-loan styling runs only when rentLoan is non-empty. rentLoan must not be null here,
        // and the three-argument CarRentingInfo constructor leaves it null.
        if (!model.rentLoan.equals("")){
            rentLoan.setTextSize(16);
            rentLoan.setTextArrSize("租贷:",12);
            rentLoan.setTextArrSize("元起",12);
        }

        ((ImageView)helper.getView(R.id.iv_image)).setImageResource(model.image);
    }


}
