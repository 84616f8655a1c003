/*
 * Charging-record response holding a total, a page count and per-charge entries naming pile, gun,
 * power, mode and time. It also carries two string lists, and failReason is set only on failure,
 * as its comment says.
 */
package com.example.nzkjcdz.ui.site.bean;

import java.util.ArrayList;

public class ChargeTimesInfo {
    public int failReason;//状态失败才有，1.充电次数为0，2、用户停车费信息为空
    public String sum;//总计充电瓦时
    public int totalpage;//总计页码
    public ArrayList<SuccchargList> succcharglist;
    public ArrayList<String> datelist;
    public ArrayList<String> successList;

    public class SuccchargList {
        public String pileid;//充电桩唯一标识
        public String chargcartype;//车型
        public String gunno;//枪号
        public String chargpower;//充电功率
        public String chargtype;//充电方式。2.自动充，3手工充
        public String chargtime;//充电时间
        public String pileno;//桩号
        public String memberno;//会员编号
    }
}
