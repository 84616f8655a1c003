/*
 * Not Serializable; it carries flag, busId, gunno, msg and an int failReason.
 */
package com.example.nzkjcdz.ui.scan.bean;

//是否可以停止充电的请求回调
public class IsStopChargeInfo
{
    public boolean flag;
    public String busId;
    public String gunno;
    public String msg;
    public int failReason;

}
