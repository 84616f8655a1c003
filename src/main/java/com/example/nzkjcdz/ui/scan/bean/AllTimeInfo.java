/*
 * Holds a message, failReason, appReason and a list of TimeTemperPower entries, each with time,
 * temper and power strings.
 */
package com.example.nzkjcdz.ui.scan.bean;

import java.util.ArrayList;

public class AllTimeInfo
{

    public String message;
    public int failReason;
    public String appReason;
    public ArrayList<TimeTemperPower> timeTemperPower;

    public class TimeTemperPower
    {
        public String time;
        public String temper;
        public String power;
    }
}
