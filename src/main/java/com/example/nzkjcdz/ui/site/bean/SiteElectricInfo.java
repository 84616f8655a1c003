/*
 * Per-station gun list response: a stationid, a failReason and one Spilelist entry per gun. Each
 * entry holds the gun's identity, status, live charging figures, rated values, lock state and
 * location, all as strings except the ifLock and bespeakOpen flags. Spilelist is an inner
 * non-static class, so each instance carries a reference to an enclosing SiteElectricInfo.
 */
package com.example.nzkjcdz.ui.site.bean;

import java.util.ArrayList;

public class SiteElectricInfo {
    public String stationid;
    public int failReason;//1 桩不存在，2 枪信息为空，3 电费信息为空
    public ArrayList<Spilelist> spilelist;

    public class Spilelist {
        public String pileid;//充电桩唯一标识
        public String pileno;
        public String gunno;//枪编号
        public String gunStatus;//(枪状态:10: 故障，20：充电中，30：连接中，40:空闲，50:占用中，60:离线)
        public String currentMode;// 当前充电模式
        public String power;// 当前充电总电量
        public String electPrice;// 当前充电电费（元）
        public String soc;// soc百分比
        public String chargeTime;// 已充电时间
        public String remainTime;
        public String pilename;//充电桩名称
        public String ratedPower;// 当前充电枪额定功率
        public String gunid;// 枪ID（枪口唯一标识）
        public String ratedMaxVoltage;// 充电枪额定最大电压
        public String ratedMinVoltage;// 充电枪额定最小电压
        public String ratedCurrent;//额定电流
        public boolean ifLock;// 是否可以锁车
        public boolean bespeakOpen;
        public String lockStatus;
        public String longitude;
        public String latitude;
        public String controlDistance;
        public String lockMemberNo;

        public String current;

        public String voltage;
        /**
         * Getter for bespeakOpen in the is-prefix bean style.
         */
        public boolean isBespeakOpen() {
            return bespeakOpen;
        }


        /**
         * Prints every field except pileno, current and voltage. bespeakOpen is printed inside
         * quotes like the string fields.
         */
        @Override
        public String toString() {
            return "Spilelist{" +
                    "pileid='" + pileid + '\'' +
                    ", gunno='" + gunno + '\'' +
                    ", gunStatus='" + gunStatus + '\'' +
                    ", currentMode='" + currentMode + '\'' +
                    ", power='" + power + '\'' +
                    ", electPrice='" + electPrice + '\'' +
                    ", soc='" + soc + '\'' +
                    ", chargeTime='" + chargeTime + '\'' +
                    ", remainTime='" + remainTime + '\'' +
                    ", pilename='" + pilename + '\'' +
                    ", ratedPower='" + ratedPower + '\'' +
                    ", gunid='" + gunid + '\'' +
                    ", ratedMaxVoltage='" + ratedMaxVoltage + '\'' +
                    ", ratedMinVoltage='" + ratedMinVoltage + '\'' +
                    ", ratedCurrent='" + ratedCurrent + '\'' +
                    ", ifLock=" + ifLock +
                    ", lockStatus='" + lockStatus + '\'' +
                    ", longitude='" + longitude + '\'' +
                    ", latitude='" + latitude + '\'' +
                    ", controlDistance='" + controlDistance + '\'' +
                    ", lockMemberNo='" + lockMemberNo + '\'' +
                    ", bespeakOpen='" + bespeakOpen + '\'' +
                    '}';
        }
    }
}
