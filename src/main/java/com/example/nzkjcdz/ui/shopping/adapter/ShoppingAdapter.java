/*
 * Binds each cart product row of a RecyclerView: the name, the price divided by 100, a shelf
 * letter plus aisle code, the selection checkbox, the chosen count and an image fetched from the
 * server. Every bind reads isSelect and number from the ShoppingInfo.ProductList model, so a
 * change to those fields appears only after the adapter is notified. Taps on the minus, plus, row
 * and checkbox views are reported as child clicks through the base adapter.
 */
package com.example.nzkjcdz.ui.shopping.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.ui.shopping.bean.ShoppingInfo;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShoppingAdapter extends BGARecyclerViewAdapter<ShoppingInfo.ProductList> {

    public ShoppingAdapter(RecyclerView recyclerView, int itemLayoutId) {
        super(recyclerView, itemLayoutId);
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper viewHolderHelper, int viewType) {

        // Registering these ids lets one child-click listener set on the adapter tell the minus,
        // plus, row and checkbox taps apart by view id.
        viewHolderHelper.setItemChildClickListener(R.id.tv_reduce);
        viewHolderHelper.setItemChildClickListener(R.id.tv_plus);
        viewHolderHelper.setItemChildClickListener(R.id.ll_main);
        viewHolderHelper.setItemChildClickListener(R.id.cb_checkBox);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ShoppingInfo.ProductList model) {

        helper.setText(R.id.tv_name, model.productName);
        // A missing price counts as zero, and a non-numeric one makes Double.parseDouble throw.
        // For example, "1250" displays as ￥12.5, and "1200" displays as ￥12.0 because
        // concatenating a double keeps one decimal.
        String price = model.price;
        if (price == null) {
            price = "0";
        }
        // 接口返回的价格需要除以100后再显示
        double price1 = Double.parseDouble(price) / 100;
        String shelf = model.shelf;
        String temp = "";
        // A null shelf field shows as Z; digits 0 to 9
        // map to letters A to J, anything else shows as Z.
        if (shelf == null) {
            temp = "Z";
        } else if (shelf.equals("0")) {
            temp = "A";
        } else if (shelf.equals("1")) {
            temp = "B";
        } else if (shelf.equals("2")) {
            temp = "C";
        } else if (shelf.equals("3")) {
            temp = "D";
        } else if (shelf.equals("4")) {
            temp = "E";
        } else if (shelf.equals("5")) {
            temp = "F";
        } else if (shelf.equals("6")) {
            temp = "G";
        } else if (shelf.equals("7")) {
            temp = "H";
        } else if (shelf.equals("8")) {
            temp = "I";
        } else if (shelf.equals("9")) {
            temp = "J";
        } else {
            temp = "Z";
        }

        String aisle = model.aisle;
        if (aisle == null) {
            aisle = "0";
        }
        Integer.parseInt(aisle);
        helper.setText(R.id.tv_price, "￥" + price1);
        // For example, shelf "2" with aisle "5" gives the label (C5).
        helper.setText(R.id.tv_aisle, "　(" + temp + aisle + ")");// 以全角空格开头

        CheckBox checkBox = helper.getView(R.id.cb_checkBox);

        // Both branches are needed because RecyclerView reuses row views, so a recycled checkbox
        // would otherwise keep the previous row's state.
        if (model.isSelect) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }


        helper.setText(R.id.tv_number, model.number + "");


        ImageView ivShopping = helper.getView(R.id.iv_shopping);


        String productImg = model.productImg;
        String uri = "http://" + RequestURL.URL + "/" + productImg;
        Utils.out("商品图片productImg", uri);
        ImageLoader.getInstance().displayImage(uri, ivShopping, ImageLoadUtils.getNormalOptions(R.mipmap.tacit));


    }
}
