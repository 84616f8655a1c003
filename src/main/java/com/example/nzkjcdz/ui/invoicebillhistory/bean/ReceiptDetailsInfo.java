/*
 * Invoice-detail response holding failReason and one InvoiceRecordDto, with a toString that prints
 * the record through the record's own toString.
 */
package com.example.nzkjcdz.ui.invoicebillhistory.bean;

public class ReceiptDetailsInfo {
    public int failReason;
    public InvoiceRecordDto invoiceRecordDto;

    @Override
    public String toString() {
        return "ReceiptDetailsInfo{" +
                "failReason=" + failReason +
                ", invoiceRecordDto=" + invoiceRecordDto +
                '}';
    }
}
