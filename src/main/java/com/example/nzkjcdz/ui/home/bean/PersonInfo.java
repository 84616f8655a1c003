/*
 * Holds the member profile as public fields, and being Serializable the object can be put in a
 * Bundle or Intent extra. The nested VehicleDtos has the fields of LoginInfo.VehicleDtos and adds
 * setters for member, plateno and carTypeId, which it writes straight into those inherited fields.
 */
package com.example.nzkjcdz.ui.home.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 会员信息 (getMemberInfo 的返回)，登录后保存在 App 中。
 */
public class PersonInfo implements Serializable {

    public int failReason;

    public String name;

    public String telephone;

    public String icon;

    /**
     * 银卡、金卡、白金、钻石；null 按银卡显示
     */
    public String level;

    public String collectNum;

    /**
     * 余额，单位分
     */
    public String accountBalance;

    /**
     * 优惠券张数
     */
    public String couponDtoList;

    public String consumeIntegral;

    public boolean signIn;

    public boolean hasInvoice;

    public boolean izLeaguer;

    public int memberCount;

    public int memberType;

    public ArrayList<VehicleDtos> vehicleDtos;

    /**
     * 会员的车辆，与登录返回的车辆字段相同
     */
    public static class VehicleDtos extends LoginInfo.VehicleDtos {

        public void setMember(String member) {
            this.member = member;
        }

        public void setPlateno(String plateno) {
            this.plateno = plateno;
        }

        public void setCarTypeId(String carTypeId) {
            this.carTypeId = carTypeId;
        }
    }
}
