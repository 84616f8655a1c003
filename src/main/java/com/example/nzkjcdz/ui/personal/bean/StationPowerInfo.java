/*
 * Holds a paged reply of charged energy per station and month. totalPage gives the page count,
 * failReason the status code and stationPowerList the rows. Each row carries sumPower as a decimal
 * String, a station name and a month label.
 */
package com.example.nzkjcdz.ui.personal.bean;

import java.util.ArrayList;

public class StationPowerInfo {
    /**
     * totalPage : 1
     * failReason : 0
     * stationPowerList : [{"sumPower":"56.1600000000","stationName":"上海电动汽车联合充电站","time":"2016-08"},{"sumPower":"125.0800000000","stationName":"上海电动汽车联合充电站","time":"2016-07"}]
     */

    public int totalPage;
    public int failReason;
    /**
     * sumPower : 56.1600000000
     * stationName : 上海电动汽车联合充电站
     * time : 2016-08
     */

    public ArrayList<StationPowerList> stationPowerList;

    /**
     * Meant for logging. The list is printed through ArrayList.toString, which calls
     * StationPowerList.toString for each row; a null list prints as "null".
     */
    @Override
    public String toString() {
        return "StationPowerInfo{" +
                "totalPage=" + totalPage +
                ", failReason=" + failReason +
                ", stationPowerList=" + stationPowerList +
                '}';
    }

    /**
     * Non-static inner class holding one row; every value stays a String, so sums must be parsed
     * before any arithmetic.
     */
    public class StationPowerList {
        public String sumPower;
        public String stationName;
        public String time;

        @Override
        public String toString() {
            return "StationPowerList{" +
                    "sumPower='" + sumPower + '\'' +
                    ", stationName='" + stationName + '\'' +
                    ", time='" + time + '\'' +
                    '}';
        }
    }
}
