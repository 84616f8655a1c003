/*
 * Response model for the invoice order-list query; the details fragment treats failReason zero as
 * success and shows the orderlist rows.
 */
package com.example.nzkjcdz.ui.invoicebillhistory.bean;

import java.util.List;

public class InvoiceDetailsOrderInfo {
    public int failReason;
    //申请时间
    public String datein;
    public String nextdate;
    //是否自主开发票
    public boolean invoiceSeller;
    //自主开发票当月可开金额（分）
    public Long minimumAmount;
    //开票记录
    public List<Orderlist> orderlist;
    public String invoiceItemEnum;//发票明细类型
}
