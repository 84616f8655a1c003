/*
 * Holds one device's cart products. Both this class and its ProductList are Serializable, and
 * UploadSettlementInfo reuses ProductList for the settlement upload.
 */
package com.example.nzkjcdz.ui.shopping.bean;

import java.io.Serializable;
import java.util.ArrayList;

// 这个是购物车里面显示的商品
public class ShoppingInfo implements Serializable {

    //    设备编号
    public String deviceNo;
    //    失败原因
    public int failReason;

    // 购物车里面需要展示的列表商品属性
    public class ProductList implements Serializable{

        //        通道
        public String aisle;
        //        下单数量
        public int amount;
        //        设备编号
        public String deviceNo;
        //        点击事件，是否被选中
        public boolean isSelect;
        //        数目
        public int number;
        /**
         * A boxed Long like productId, so it stays null when unset.
         */
        public Long onSelfId;
        //        价格
        public String price;
        //        商品id
        public Long productId;
        //        产品图片
        public String productImg;
        //        商品名称
        public String productName;
        //        商品编号
        public String productNo;
        //        柜子号
        public String shelf;
        // 类型
        public String specification;
        //        单位
        public String unit;
    }

    /**
     * ProductList is an inner, non-static class, so each item keeps a reference to its enclosing
     * ShoppingInfo. Serializing an item therefore serializes that ShoppingInfo as well.
     */
    public ArrayList<ProductList> productList;// 购物车里面需要展示的列表商品属性
}
