/*
 * Carries a success flag and an amount. Only isPayOK has a getter, so receivers can't read money.
 */
package com.example.nzkjcdz.ui.money.event;

/**
 * 余额变动（充值成功、充电结算）后通知刷新
 */
public class PayMoneyEvent {
    //是否支付成功
    private boolean isPayOK;
    //充值金额，单位元
    private String money;

    public PayMoneyEvent(boolean isPayOK, String money) {
        this.isPayOK = isPayOK;
        this.money = money;
    }

    public boolean isPayOK() {
        return isPayOK;
    }
}
