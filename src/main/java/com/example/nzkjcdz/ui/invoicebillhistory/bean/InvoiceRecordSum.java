/*
 * Holds account and invoice totals in private fields, with no accessors or constructor of its own.
 */
package com.example.nzkjcdz.ui.invoicebillhistory.bean;

class InvoiceRecordSum {
    //内部账户实际金额（分）
    private int allActualBalance;
    //充电订单总笔数
    private int allAhargingNum;
    //可开发票金额
    private int taxBalance;
    //累计开票金额
    private int allTaxBalance;
}
