/*
 * One order row of the invoice details list; tapping a row passes its busId on as the bill number.
 */
package com.example.nzkjcdz.ui.invoicebillhistory.bean;

public class Orderlist {
    //订单id
    public String busId;
    public boolean ifInvoice;
    public Long busDtoId;
    //订单名称
    public String ordername;
    //使用电量amount
    public int cast;
    //使用电的总金额payAmount
    public int accountCast;
    //订单结束时间
    public String casttime;
    public String castType;
}
