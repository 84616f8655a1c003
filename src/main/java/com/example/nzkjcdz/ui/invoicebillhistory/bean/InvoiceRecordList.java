package com.example.nzkjcdz.ui.invoicebillhistory.bean;

/**
 * One row of the invoice history page; ints default to 0 when a key is absent from the JSON.
 */
public class InvoiceRecordList {
    //支付实际余额
    public int actualBalance;
    //申请时间
    public String applicationTime;
    //充电笔数
    public int chargingNum;
    //电子邮箱
    public String email;
    //id
    public int id;
    //发票号码
    public String invoiceNum;
    //发票抬头
    public String invoiceRise;
    //发票状态
    public String invoiceStatusEnum;
    //ZN账户下可开发票金额
    public int invoiceExcludBalance;
    //用户id
    public int memberId;
    //发送电子邮助的用户名
    public String memberName;
    //用户手机号
    public String memberPhone;
    //订单号
    public String orderNum;
    //发票状态码, 如果baseMapper做了映射,则不用写这个
    public int stateCode;
    //zn账户下开说发票的总金额
    public int taxBalance;
    public String invoiceItemEnum;

}
