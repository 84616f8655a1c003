package com.example.nzkjcdz.ui.scan.bean;

import com.example.nzkjcdz.base.BaseInfo;

import java.util.List;

/**
 * Extends BaseInfo with pile, gun, chargeMode, gunCount, limit, balance, protocol, brand,
 * accounts, billNo and token. The boxed Integer fields can be null, unlike int.
 */
public class SendStartChargeInfo extends BaseInfo {
    public String pileNo;
    public String gunNo;
    public Integer chargeMode;
    public Integer gunCount;
    public String limitValue;
    public Integer balance;
    public String pileProtocol;
    public String pileBrand;
    public List<String> accounts;
    public String billNo;
    public String token;
}
