package com.example.nzkjcdz.ui.scan.bean;

import java.io.Serializable;

/**
 * Serializable result with flag, busId, msg, gunno, pileno and an int failReason.
 */
public class StartChargingInfo implements Serializable {
    public boolean flag;
    public String busId;
    public String msg;
    public String gunno;
    public String pileno;
    public int failReason;
}
