/*
 * Paged invoice-history response: failReason plus an InvoiceLists page that carries the paging
 * counters, the record rows and a totals summary.
 */
package com.example.nzkjcdz.ui.invoicebillhistory.bean;

import java.util.List;

public class InvoicehistoryInfo {
    public int failReason;
    public InvoiceLists invoiceLists;

    public class InvoiceLists {
        public int pageIndex;
        public int pageSize;
        public int recordCount;
        public int totalSize;
        public List<InvoiceRecordList> InvoiceRecordList;
        public InvoiceRecordSum invoiceRecordSum;
    }
}
