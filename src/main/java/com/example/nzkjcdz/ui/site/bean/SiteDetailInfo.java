package com.example.nzkjcdz.ui.site.bean;

import java.util.ArrayList;

/**
 * Full detail for one station. Nearly all values are strings as received and must be parsed before
 * any arithmetic.
 */
public class SiteDetailInfo {
    public int failReason;
    public String pileTotalCount;
    public String id;//电站id
    public String name;//电站名称
    public String status;//电站状态
    public String x;
    public String y;
    public String fastFreeCount;//空闲快充
    public String fastTotalCount;//总共快充
    public String slowFreeCount;//空闲慢充
    public String slowTotalCount;//总共慢充
    public String score;//总评分
    public String servicePrice;//服务费
    public String subsidy;//补助
    /**
     * Total after removing the reservation fee and discounts.
     */
    public String parkingPrice;//停车费：除去预约费和优惠后的总价
    public String startingRestriction;//调用地图起步价
    /**
     * Lowest value in the electricity price list.
     */
    public String eletrPrice;//电费：电费列表最小值
    public String appointPrice;//预约费
    public String outstripPrice;//超过计费：超过电站最大充电时间后，若车位被占用，则按计费标准进行计价
    public String stationAddress;//电站地址
    public String stationPhone;//电站电话
    public ArrayList<String> stationImages;//电站图片
    public String serviceUnit;//服务商名称
    public String isSelfServiceStation;//是否电站自助服务0：否；1：是
    public String amOpenTime;//上午开始营业时间
    public String amCloseTime;//上午结束营业时间
    public String pmOpenTime;//下午开始营业时间
    public String pmCloseTime;//下午结束营业时间
    public String lowestParkingPrice;//停车费:最低停车费
    /**
     * Holds at most one entry.
     */
    public ArrayList<String> PreferentialDescription;//优惠描述（只保留一条）
    /**
     * Inverted meaning: "0" means collected and "1" means not collected.
     */
    public String isCollected;//电站是否被收藏,值为0表示被收藏，值为1表示未被收藏
    public String stationRunType;//电站运营类型
    public String discountcount;//优惠活动剩余可领用张数
    public String discounttimestart;//优惠活动开始时间（首页使用）
    public String discounttimeend;//优惠活动结束时间（首页使用）
    public String successfulChargingTimes;//电站成功充电次数
    public boolean parkingFlag;//是否是有停车费电站true代表是
    /**
     * True when this station's collection count has reached its limit.
     */
    public boolean count;//每个电站的收藏是否达到上线
}
