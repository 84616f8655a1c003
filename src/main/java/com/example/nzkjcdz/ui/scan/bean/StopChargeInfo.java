package com.example.nzkjcdz.ui.scan.bean;

/**
 * Not Serializable; it holds busType, businessFlowNo, msg and an int failReason.
 */
public class StopChargeInfo {
    public String busType;
    public String businessFlowNo;
    public int failReason;
    public String msg;
}
