/*
 * Holds the fields of one bill result plus the product list that ShoppingBillAdapter shows. Every
 * field is public and is filled in from outside this class.
 */
package com.example.nzkjcdz.ui.shopping.bean;

import java.util.ArrayList;

// 订单详情的封装
public class ShoppingBillInfo {

    // 最终余额
    public String actualBalance;
    /**
     * A boxed Integer, so it can stay null when no value is set, unlike the primitive failReason.
     */
    public Integer deductibleBalance;
    // 设备编号
    public String deviceNo;
    //    失败原因
    public int failReason;
    //    是否使用积分进行抵现
    public boolean isIntegral;
    //    商品列表
    public ArrayList<ProductList> productList;
    //    充电站名称
    public String stationName;
    //    是否使用积分进行抵现
    public String usingIntegral;
    /**
     * Kept as a String like actualBalance, so it must be parsed before any arithmetic.
     */
    public String totalMoney;
    // 订单号


    public String billNo;


    // 需要展示的商品实体类
    public class ProductList {

        //        下单时间
        public String orderTime;
        //        价格,商品单价 但是显示的时候需要再除以100，才是真实的钱数，可以在fillData中直接处理的就处理了
        public String price;
        //    图片地址
        public String productImg;
        //    商品名
        public String productName;
        //    数量
        public String amount;


    }
}
