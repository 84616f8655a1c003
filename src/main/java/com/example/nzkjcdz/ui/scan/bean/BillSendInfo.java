/*
 * Serializable bill record with station, pile, gun, order and start and end time fields plus
 * several balance amounts. Every field is a String except the int failReason, and being
 * Serializable it can travel as an Intent or Bundle extra.
 */
package com.example.nzkjcdz.ui.scan.bean;

import java.io.Serializable;

public class BillSendInfo implements Serializable
{

    public String time;
    public String actualBalance;
    public String power;
    public String id;
    public String stationname;
    public String address;
    public String billBusTypeEnum;
    public String stationid;
    public String gunno;
    public String pileno;
    public String timeS;
    public String orderid;
    public String timeE;
    public String busBalance;
    public String pakeingBalance;
    public String serviceBalance;
    public String discount;
    public String powerBalance;
    public String balance;
    public int failReason;
}
