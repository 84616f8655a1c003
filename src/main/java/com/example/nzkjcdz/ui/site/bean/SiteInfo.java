/*
 * Carries one charging site as parsed from the server. It also serves as a map cluster item,
 * giving mLatLng as its position and id as its key.
 */
package com.example.nzkjcdz.ui.site.bean;

import com.amap.api.maps.model.LatLng;
import com.example.nzkjcdz.utils.gdamap.ClusterItem;

import java.io.Serializable;

/**
 * 站点信息（站点列表、地图聚合点、收藏）
 */
public class SiteInfo implements ClusterItem, Serializable {
    public String id;
    public String name;
    public String x;//纬度
    public String y;//经度
    /**
     * Because the field is transient, it is null after deserialization, and getPosition returns
     * null until it is set again.
     */
    public transient LatLng mLatLng;//地图位置，LatLng 不能序列化
    public String distance;//距离 km
    public String stationAddress;
    public String score;//评分
    public String fastFreeCount;//快充空闲数
    public String fastTotalCount;
    public String slowFreeCount;//慢充空闲数
    public String slowTotalCount;
    /**
     * Stored scaled by 10000, so a value of 15000 stands for 1.5.
     */
    public String servicePrice;//服务费 ×10000
    public String eletrPrice;//电费 ×10000
    public boolean parkingFlag;//是否收停车费
    public String parkingPrice;//停车费 分
    public String startingRestriction;
    public String amOpenTime;//HH:mm
    public String amCloseTime;
    public String pmOpenTime;
    public String pmCloseTime;
    public String stationRunType;//4 仅支持捷电通支付
    public boolean izHaveVendingMachine;//是否有售货机
    public String subsidy;//充电优惠
    public boolean hasDiscount;//是否特惠
    public String priceDiff;//"免服务费" 或 "优惠0.5元"
    public String discountTime;
    public String icon;

    public String getName() {
        return name;
    }

    @Override
    public LatLng getPosition() {
        return mLatLng;
    }

    @Override
    public String getID() {
        return id;
    }
}
