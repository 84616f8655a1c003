/*
 * Holds the server's reply to an invoice request, read by the invoice fragment.
 */
package com.example.nzkjcdz.ui.record.bean;

public class AskReceiptInfo {

    public String message;
    public InvoiceReturn invoiceReturn;
    /**
     * The fragment treats 200 here as success and otherwise shows message.
     */
    public int appReason;
    public int failReason;

    public class InvoiceReturn {

        public int code;
        public String msg;
    }

}
