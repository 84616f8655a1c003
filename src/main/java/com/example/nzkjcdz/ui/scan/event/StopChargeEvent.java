package com.example.nzkjcdz.ui.scan.event;

/**
 * Event with the same two flags as StartChargeEvent but no billNo; both are set in the constructor
 * and only read afterwards.
 */
public class StopChargeEvent
{
    private boolean isFailReason;
    private boolean isFailure;

    public StopChargeEvent(boolean isFailReason,boolean isFailure)
    {
        this.isFailReason=isFailReason;
        this.isFailure=isFailure;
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
