/*
 * Holds a monthly consumption report: overall totals split into parking, service and power, plus
 * one list broken down by day and one by station.
 */
package com.example.nzkjcdz.ui.record.bean;

import java.util.ArrayList;

public class MonthlyBillInfo {

    /**
     * Totals are strings, not numbers, so they are shown as given rather than summed again on the
     * client.
     */
    public String sumParkingBalance;
    public String sumServiceBalance;
    public String sumBalance;
    public String sumPowerBalance;
    public int failReason;
    public ArrayList<DateReports> dateReports;
    public ArrayList<StationConsumeReports> stationConsumeReports;

    public class DateReports {
        //消费日期
        public String consumeDate;
        //总充电费用
        public String sumBalance;
    }

    public class StationConsumeReports {
        //充电次数
        public String count;
        //充电站名称
        public String name;
        //充电总费用
        public String sumBalance;
    }

}
