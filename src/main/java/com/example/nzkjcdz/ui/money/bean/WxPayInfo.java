/*
 * Holds the unified order reply: the fail code, the order number and the WeChat prepay signing
 * fields.
 */
package com.example.nzkjcdz.ui.money.bean;

/**
 * 微信统一下单 (unifiedOrderTwo 的返回)
 */
public class WxPayInfo {

    public int failReason;
    public String orderNo;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timestamp;
    public String sign;
}
