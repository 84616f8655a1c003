/*
 * Event wrapper that carries one BillSendInfo, set in the constructor and read through
 * getBillSendInfo; it has no setter.
 */
package com.example.nzkjcdz.ui.scan.event;

import com.example.nzkjcdz.ui.scan.bean.BillSendInfo;

public class BillSendEvent
{
    private BillSendInfo billSendInfo;

    public BillSendEvent(BillSendInfo billSendInfo)
    {
        this.billSendInfo=billSendInfo;
    }

    public BillSendInfo getBillSendInfo()
    {
        return billSendInfo;
    }
}
