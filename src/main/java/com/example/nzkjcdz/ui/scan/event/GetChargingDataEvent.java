/*
 * Wraps one ChargingDataInfo given to the constructor. getChargingDataInfo returns that same
 * reference, and no setter exists to replace it.
 */
package com.example.nzkjcdz.ui.scan.event;

import com.example.nzkjcdz.ui.scan.bean.ChargingDataInfo;

public class GetChargingDataEvent
{
    private ChargingDataInfo chargingDataInfo;

    public GetChargingDataEvent(ChargingDataInfo chargingDataInfo)
    {
        this.chargingDataInfo=chargingDataInfo;
    }

    public ChargingDataInfo getChargingDataInfo()
    {
        return chargingDataInfo;
    }
}
