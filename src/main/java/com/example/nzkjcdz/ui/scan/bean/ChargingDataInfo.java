/*
 * Plain holder for charging-session values such as soc, costs, voltage, times, station and pile
 * identity. Every field is a String except the int failReason. Unlike several sibling beans it is
 * not Serializable, so it cannot be put into an Intent as a Serializable extra.
 */
package com.example.nzkjcdz.ui.scan.bean;

public class ChargingDataInfo
{

    public String soc;
    public String busType;
    public String gunName;
    public String price;
    public String pileName;
    public String gunNo;
    public String serviceCost;
    public String chargingStatus;
    public String stationadss;
    public String powerinfo;
    public String cost;
    public String msg;
    public String chargingTime;
    public String pileNo;
    public int failReason;
    public String stationName;
    public String businessFlowNo;
    public String chargeModeType;
    public String currentMode;
    public String carCost;
    public String appointCost;

    public String ivoltage;

    public String voltage;
    public String remainingtime;
    public String datelist;
    public String templist;
    public String memberNo;
}
