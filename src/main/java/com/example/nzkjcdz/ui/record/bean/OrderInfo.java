/*
 * Holds one page of the order list with its date range and the seller's invoicing settings; each
 * item carries flags for whether it can be invoiced and whether the user selected it.
 */
package com.example.nzkjcdz.ui.record.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderInfo implements Serializable {

    public String datein;
    public String nextdate;
    public ArrayList<OrderItemInfo> orderlist;
    public boolean invoiceSeller;
    public String invoiceItemEnum;
    public int failReason;
    //最小开票金额
    public int minimumAmount;

    /**
     * This is a non-static inner class, so serializing an item also serializes the OrderInfo it
     * belongs to through its hidden outer reference.
     */
    public class OrderItemInfo implements Serializable{

        public String ordername;
        public String castType;
        public String cast;
        public String casttime;
        public Long busDtoId;
        public boolean ifInvoice;
        public boolean isSelect;
        public String busId;

        public boolean getisIfInvoice() {
            return ifInvoice;
        }

        public void setIfInvoice(boolean ifInvoice) {
            this.ifInvoice = ifInvoice;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }

}
