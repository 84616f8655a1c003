/*
 * Getter-only holder for one coupon: its status code, when it was added, updated and expires, and
 * its face-value text.
 */
package com.example.nzkjcdz.ui.discount.bean;

/**
 * 一张优惠券，时间为毫秒时间戳
 */
public class dislistBean {
    //1:可用,2:已使用,3:已失效
    private int status;
    private long addTime;
    private long updateTime;
    /**
     * Compare with System.currentTimeMillis(), not with seconds.
     */
    private long expireTime;
    //面额说明
    private String explain;

    public int getStatus() {
        return status;
    }

    public long getAddTime() {
        return addTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getExplain() {
        return explain;
    }
}
