/*
 * Fills each row of a list-style bill view with one ordered product: its name, its quantity after
 * an x, its order time, its unit price and its image. The price string is divided by 100 and then
 * formatted with df, unlike the cart adapter, which prints the raw double.
 */
package com.example.nzkjcdz.ui.shopping.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.ui.shopping.bean.ShoppingBillInfo;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;

public class ShoppingBillAdapter extends BGAAdapterViewAdapter<ShoppingBillInfo.ProductList> {

    /**
     * Keeps at least one integer digit and one or two decimals, rounding half-even beyond two. For
     * example, 1250 becomes 12.5, 1200 becomes 12.0 and 1234 becomes 12.34.
     */
    private DecimalFormat df = new DecimalFormat("######0.0#");

    public ShoppingBillAdapter(Context c, int id) {
        super(c, id);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, ShoppingBillInfo.ProductList model) {
        helper.setText(R.id.tv_name, model.productName);
        helper.setText(R.id.tv_number, "x" + model.amount);
        helper.setText(R.id.tv_time, model.orderTime);

        // A null price therefore shows as ￥0.0.
        String price = model.price;
        if (price == null) {
            price = "0";
        }

        double price1 = Double.parseDouble(price) / 100;

        helper.setText(R.id.tv_price, "￥" + df.format(price1));
        ImageView ivShopping = helper.getView(R.id.iv_shopping);

        String productImg = model.productImg;
        String uri = "http://" + RequestURL.URL + "/" + productImg;
        Utils.out("商品图片productImg", uri);
        ImageLoader.getInstance().displayImage(uri, ivShopping, ImageLoadUtils.getNormalOptions(R.mipmap.tacit));
    }
}
