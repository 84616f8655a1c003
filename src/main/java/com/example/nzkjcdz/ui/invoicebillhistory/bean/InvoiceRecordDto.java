/*
 * Record of one invoice application: the applicant, invoice title and tax number, the status as
 * both an enum name and a numeric code, the linked bill ids and timestamps. It is the payload
 * nested in ReceiptDetailsInfo and has no behaviour beyond toString.
 */
package com.example.nzkjcdz.ui.invoicebillhistory.bean;

import java.util.List;

/**
 * Fields are public and mutable with no validation; the Long timestamps stay null when unset,
 * while the int fields default to zero.
 */
public class InvoiceRecordDto {
    //支付实际余额
    public int actualBalance;
    //add_time
    public Long addTime;
    //申请时间
    public String applicationTime;
    //充电笔数
    public int chargingNum;
    //快递下载时间
    public String downTime;
    //纳税单位
    public String dutyParagraph;
    //电子邮箱
    public String email;
    //id
    public int id;
    public String invoiceItemEnum;
    //发票号码
    public String invoiceNum;
    //发票抬头
    public String invoiceRise;
    //发票抬头的类型
    public String invoiceRiseTypeEnum;
    //发票状态
    public String invoiceStatusEnum;
    //用户id
    public int memberId;
    //发送电子邮助的用户名
    public String memberName;
    //用户手机号
    public String memberPhone;
    //订单列表
    public List<String> billIds;
    //订单号
    public String orderNum;
    //运营商id
    public int sellerId;
    //发票状态码
    public int stateCode;
    //zn账户下开说发票的总金额
    public int taxBalance;
    //update_time
    public Long updateTime;

    /**
     * Builds a debug string of name and value pairs, quoting the String fields; dutyParagraph and
     * billIds are left out, so two records that differ only there print the same.
     */
    @Override
    public String toString() {
        return "InvoiceRecordDto{" +
                "actualBalance=" + actualBalance +
                ", addTime=" + addTime +
                ", applicationTime='" + applicationTime + '\'' +
                ", chargingNum=" + chargingNum +
                ", downTime='" + downTime + '\'' +
                ", email='" + email + '\'' +
                ", id=" + id +
                ", invoiceItemEnum='" + invoiceItemEnum + '\'' +
                ", invoiceNum='" + invoiceNum + '\'' +
                ", invoiceRise='" + invoiceRise + '\'' +
                ", invoiceRiseTypeEnum='" + invoiceRiseTypeEnum + '\'' +
                ", invoiceStatusEnum='" + invoiceStatusEnum + '\'' +
                ", memberId=" + memberId +
                ", memberName='" + memberName + '\'' +
                ", memberPhone='" + memberPhone + '\'' +
                ", orderNum='" + orderNum + '\'' +
                ", sellerId=" + sellerId +
                ", stateCode=" + stateCode +
                ", taxBalance=" + taxBalance +
                ", updateTime=" + updateTime +
                '}';
    }
}
