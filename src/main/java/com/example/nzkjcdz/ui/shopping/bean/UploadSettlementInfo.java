package com.example.nzkjcdz.ui.shopping.bean;

import com.example.nzkjcdz.base.BaseInfo;

import java.util.List;

// 传进来结账界面需要传递的数据
public class UploadSettlementInfo extends BaseInfo {

    //    设备编号
    public String deviceNo;
    //    是否使用积分进行抵现
    public boolean isIntegral;
    //    商品列表
    public List<ShoppingInfo.ProductList> productList;
    //    令牌
    public String token;

}
