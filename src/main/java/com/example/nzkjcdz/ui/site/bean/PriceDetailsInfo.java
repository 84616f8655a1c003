package com.example.nzkjcdz.ui.site.bean;

import java.util.ArrayList;

/**
 * Price details for every pile of one station.
 */
public class PriceDetailsInfo {
    public String stationid;//电站id
    public int failReason;
    public ArrayList<Pilelist> pilelist;


    /**
     * Same shape as PriceDetailsGunInfo but nested statically. gunStatus: 0 free, 1 charging, 2
     * finished, 3 offline, 4 reserved, 99 initialising.
     */
    public static class Pilelist {
        public String gunno;//枪号
        public String pileno;//桩号
        public String gunStatus;//枪口状态 0 空闲，1充电中，2充电结束，3离线，4预约,99初始化
        public String ascription;//枪类型1私桩 空字符串或null公桩
        public String pileid;//充电桩唯一标识
        public boolean flag;//是否显示未登录图标
        /**
         * Boxed Double, so it may be null when absent.
         */
        public Double charCost;//充电总费用=已充电量 * 充电单价 + 累计时间 * 时段电价
        public Double serviceCost;//服务总费用=已充电量 * 服务费单价
        public String reservationcost;//预约费用：当预约一小时，若超出一小时，则按正常计时计费

        public ArrayList<ChargingStage> chargingStage;

        public static class ChargingStage {
            public String stageEnum;//1(谷)、2(平)、3(峰)、4(尖)
            public String time;//时间
            public String powerprice;//费用
        }

        public ArrayList<ParkingRateInfo> parkingRateInfo;//停车费信息
        public static class ParkingRateInfo {
            public String time;//计费时段
            public String parkinfo;//停车费描述
        }
    }

}
