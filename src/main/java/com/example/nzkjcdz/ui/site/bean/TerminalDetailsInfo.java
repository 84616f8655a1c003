/*
 * Detail response for one charging terminal. It carries the gun's identity and live state as
 * strings, along with prices, parking and timeout messages, and account balances. It also holds
 * rated electrical values, discount entries and several flags about the member's relation to the
 * gun. parkingFlag is a boxed Boolean, so unlike the other flags it can be null as well as true or
 * false.
 */
package com.example.nzkjcdz.ui.site.bean;

import java.util.List;

public class TerminalDetailsInfo {
    public String stationid;
    public String pileid;
    public String pileno;
    public String gunno;
    public String gunid;
    public String gunStatus;
    public String soc;
    public String remainTime;
    public String power;
    public String currentMode;
    public String voltage;
    public int failReason;
    public List<String> discount;//优惠活动
    public String electprice;//电费
    public String serviceprice;//电站服务费
    public String subscriptionPrice;//车位预定费
    public String carStopPrice;
    /**
     * Boxed type: unboxing it in a condition throws NullPointerException when it is null.
     */
    public Boolean parkingFlag;//是否是停车费电桩  true则是
    public String startingRestriction; //起步价
    public String parkingPriceTimeOutMsg;//超过记费
    public String accBalance;//账户余额
    public String availableBalance;//可用余额
    public String chargeTime;//已充时间
    public String normalPower;//正常电费平均值
    public String abnormalPower;//特殊电费平均值
    public String gunicon;
    public String gunmemberno;
    public boolean bespeakMember;//是否预定当前桩
    public boolean izMemberCharge;//是否令充电会员标识
    public boolean flag;//终端未登录显示标识  true则显示  false不显示
    public boolean izSellerCharge;//是否内部充电标识
    public boolean isNz;//是否是南网
    public String memberId;
    public boolean count;
    public String discountcount;
    public String discounttimestart;
    public String discounttimeend;
    public String remindingTheAmount;//剩余充电金额标识
    public String startParkingPriceTimeOutMsg;//超过计费开始时间提醒
    public String current;
    public String ratedCurrent;//额定电流
    public String ratedMaxVoltage;
    public String ratedMinVoltage;
    public String ratedPower;


    /**
     * Getter for bespeakMember in the is-prefix bean style.
     */
    public boolean isBespeakMember() {
        return bespeakMember;
    }

    /**
     * Prints the fields from stationid through abnormalPower except gunid, and leaves out
     * everything declared after abnormalPower. The discount list is printed with the List's own
     * toString, and parkingFlag may print as null.
     */
    @Override
    public String toString() {
        return "TerminalDetailsInfo{" +
                "stationid='" + stationid + '\'' +
                ", pileid='" + pileid + '\'' +
                ", pileno='" + pileno + '\'' +
                ", gunno='" + gunno + '\'' +
                ", gunStatus='" + gunStatus + '\'' +
                ", soc='" + soc + '\'' +
                ", remainTime='" + remainTime + '\'' +
                ", power='" + power + '\'' +
                ", currentMode='" + currentMode + '\'' +
                ", voltage='" + voltage + '\'' +
                ", discount=" + discount +
                ", electprice='" + electprice + '\'' +
                ", serviceprice='" + serviceprice + '\'' +
                ", subscriptionPrice='" + subscriptionPrice + '\'' +
                ", carStopPrice='" + carStopPrice + '\'' +
                ", parkingFlag=" + parkingFlag +
                ", startingRestriction='" + startingRestriction + '\'' +
                ", parkingPriceTimeOutMsg='" + parkingPriceTimeOutMsg + '\'' +
                ", accBalance='" + accBalance + '\'' +
                ", availableBalance='" + availableBalance + '\'' +
                ", chargeTime='" + chargeTime + '\'' +
                ", normalPower='" + normalPower + '\'' +
                ", abnormalPower='" + abnormalPower + '\'' +
                '}';
    }
}
