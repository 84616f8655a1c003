package com.example.nzkjcdz.ui.money.bean;

import java.util.List;

/**
 * 钱包流水 (querRevenue 的返回)，金额单位分
 */
public class MoneyInfo {

    public int failReason;
    //最后一页的页码
    public int maxtotel;
    //下一页请求带上的游标
    public String lastBalance;
    /**
     * Gson leaves this null when the response has no list, so check before use.
     */
    public List<Money> revenuelist;

    public class Money {
        //业务类型，如 充值、充电消费
        public String type;
        //时间
        public String time;
        //变动金额，支出为负
        public String amount;
        //变动后余额
        public String balance;
    }
}
