/*
 * Holds one preset top-up amount in yuan and whether it is the selected choice.
 */
package com.example.nzkjcdz.ui.money.bean;

/**
 * 充值页的预设金额，单位元
 */
public class AmountMoneyInfo {

    public boolean isChecked;
    public String money;
}
