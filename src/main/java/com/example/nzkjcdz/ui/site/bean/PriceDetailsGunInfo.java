package com.example.nzkjcdz.ui.site.bean;

import java.util.ArrayList;

/**
 * Price and gun details for one pile. failReason: 1 no pile, 2 no gun data, 3 no electricity
 * price.
 */
public class PriceDetailsGunInfo {
    public String gunno;// 枪号
    public String pileno;//桩名称
    public   String gunStatus;//枪口状态 0 , "空闲"),1("3", "离线"),2(" 当前显示3 0 ","离线"),
    /**
     * 1 means a private pile; an empty string or null means a public pile.
     */
    public String ascription;//所属终端类别,1：私桩,空字符串或null：公桩
    public String pileid;//充电桩唯一标识
    public  boolean flag;//是否显示未登录图标
    /**
     * Boxed Double, so it may be null when absent.
     */
    public   Double charCost;//充电总费用=已充电量 * 充电单价 + 累计时间 * 时段电价
    public Double serviceCost;//服务总费用=已充电量 * 服务费单价
    public String reservationcost;//预约费用：当预约一小时，若超出一小时，则按正常计时计费

    /**
     * stageEnum : 2
     * time : 8:00-21:59
     * powerprice : 1.20元/度
     */

    public ArrayList<ChargingStage> chargingStage;

    public ArrayList<ParkingRateInfo> parkingRateInfo;//停车费信息

    public int failReason;//1 充电桩不存在，2 获取的枪信息为空，3 电费信息为空

    /**
     * Inner non-static classes; each instance keeps a reference to the outer object.
     */
    public class ChargingStage{
        /**
         * 1 valley, 2 flat, 3 peak, 4 sharp peak.
         */
        public String stageEnum;//1:谷，2:平，3:峰，4:尖
        public String time;//时段
        public String powerprice;//电费
    }

    public class ParkingRateInfo {
        public String time;//计费时段
        public String parkinfo;//停车费描述
    }
}
