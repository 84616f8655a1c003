/*
 * Holds the detail of one charging order: station and pile, start and end times, energy, fee
 * breakdown, discount data and the per-stage list of energy and fees.
 */
package com.example.nzkjcdz.ui.record.bean;

import java.util.List;

public class OrderDetalInfo {

    public String id;
    public String orderid;
    public String stationname;
    public String address;
    //充电桩编号
    public String pileno;
    //充电枪号
    public String gunno;
    //消费金额
    public String actualBalance;
    public String balance;
    public String busBalance;
    //充电量
    public String power;
    public String timeS;
    public String timeE;
    public String time;
    //计费电费
    public String powerBalance;
    //服务费
    public String serviceBalance;
    public String pakeingBalance;
    //优惠后单价
    public String discount;
    public String billBusTypeEnum;
    public int failReason;
    //充电详单
    public List<ChargingStagePowerInfo> chargingStage;
    public String inFactService;
    public String stationid;
    //优惠类型
    public String preferentialType;
    //原价服务费
    public String serviceDiscount;
    //优惠服务费
    public String serviceDeduction;
    public String serviceDiscountBenff;
    //充电方式
    public String chargingMode;

    /**
     * The text lists the fields from id through failReason only, so chargingStage, stationid and
     * the discount and charging mode fields do not appear in it.
     */
    @Override
    public String toString() {
        return "OrderDetalInfo{" +
                "id='" + id + '\'' +
                ", orderid='" + orderid + '\'' +
                ", stationname='" + stationname + '\'' +
                ", address='" + address + '\'' +
                ", pileno='" + pileno + '\'' +
                ", gunno='" + gunno + '\'' +
                ", actualBalance='" + actualBalance + '\'' +
                ", balance='" + balance + '\'' +
                ", busBalance='" + busBalance + '\'' +
                ", power='" + power + '\'' +
                ", timeS='" + timeS + '\'' +
                ", timeE='" + timeE + '\'' +
                ", time='" + time + '\'' +
                ", powerBalance='" + powerBalance + '\'' +
                ", serviceBalance='" + serviceBalance + '\'' +
                ", pakeingBalance='" + pakeingBalance + '\'' +
                ", discount='" + discount + '\'' +
                ", billBusTypeEnum='" + billBusTypeEnum + '\'' +
                ", failReason=" + failReason +
                '}';
    }
}
