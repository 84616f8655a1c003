/*
 * Groups one month's charging bills with the seller's invoicing settings, reusing the order item
 * type from the order list model.
 */
package com.example.nzkjcdz.ui.record.bean;

import java.util.ArrayList;

public class BigChargeHistoryInfo {

    public String month;
    /**
     * Each entry is an OrderInfo.OrderItemInfo, so the selection and invoice flags on those items
     * carry over into this grouping.
     */
    public ArrayList<OrderInfo.OrderItemInfo> billsListst;
    public boolean invoiceSeller;
    public String invoiceItemEnum;
    public int minimumAmount;

    @Override
    public String toString() {
        return "BigChargeHistoryInfo{" +
                "month='" + month + '\'' +
                ", billsListst=" + billsListst +
                ", invoiceSeller=" + invoiceSeller +
                ", invoiceItemEnum='" + invoiceItemEnum + '\'' +
                '}';
    }
}
