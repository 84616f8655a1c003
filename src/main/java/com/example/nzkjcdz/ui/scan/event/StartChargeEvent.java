/*
 * Event carrying two flags, isFailReason and isFailure, and an optional billNo. All three are set
 * only in the constructors and then read through getters.
 */
package com.example.nzkjcdz.ui.scan.event;

public class StartChargeEvent
{
    private boolean isFailReason;
    private boolean isFailure;
    private String billNo;

    /**
     * billNo stays null when this constructor is used, so getBillNo returns null.
     */
    public StartChargeEvent(boolean isFailReason,boolean isFailure)
    {
        this.isFailReason=isFailReason;
        this.isFailure=isFailure;
    }

    public StartChargeEvent(String billNo,boolean isFailReason,boolean isFailure)
    {
        this.billNo=billNo;
        this.isFailReason=isFailReason;
        this.isFailure=isFailure;
    }

    public String getBillNo()
    {
        return billNo;
    }

    public boolean isFailure()
    {
        return isFailure;
    }

    public boolean isFailReason()
    {
        return isFailReason;
    }
}
