/*
 * Top-level coupon response as parsed by Gson. A non-zero failReason makes the fragments show
 * message. couponDtos is a raw Map, so Gson fills it with its own generic objects, and the
 * fragments turn each value back into JSON to parse it as coupons.
 */
package com.example.nzkjcdz.ui.discount.bean;

import java.util.Map;

public class discountBean {
    private int appReason;
    private int failReason;
    private String message;
    private Map couponDtos;

    public int getAppReason() {
        return appReason;
    }

    public void setAppReason(int appReason) {
        this.appReason = appReason;
    }

    public int getFailReason() {
        return failReason;
    }

    public void setFailReason(int failReason) {
        this.failReason = failReason;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Map getCouponDtos() {
        return couponDtos;
    }

    public void setCouponDtos(Map couponDtos) {
        this.couponDtos = couponDtos;
    }
}
