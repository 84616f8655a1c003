/*
 * Holds the account query reply: a fail code, the total, cash and reward balances as strings in
 * fen, and a list of typed accounts.
 */
package com.example.nzkjcdz.ui.money.bean;

import java.util.List;

/**
 * 账户信息 (queryAccountTwo 的返回)，金额单位分
 */
public class AccountInfo {

    public int failReason;
    //总余额
    public String accblance;
    //现金余额
    public String cashBlance;
    //奖励余额
    public String rewardBlance;
    public List<Accounts> accounts;

    public class Accounts {
        //账户类型，手机号账户为 ShouJiHao
        public String type;
        public String accountId;
    }
}
