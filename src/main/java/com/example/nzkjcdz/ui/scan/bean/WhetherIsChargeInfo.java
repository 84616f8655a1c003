/*
 * Serializable holder for chargeStatus and failReason plus two lists: billNoList strings and
 * billlist entries, each giving busid, gunno and pileno.
 */
package com.example.nzkjcdz.ui.scan.bean;

import java.io.Serializable;
import java.util.ArrayList;

//查询是否有正在充电的桩
public class WhetherIsChargeInfo implements Serializable{

    public String chargeStatus;
    public int failReason;

    public ArrayList<String> billNoList;
    public ArrayList<BillRunBindInfoS> billlist;



    public class BillRunBindInfoS implements Serializable{

        public String busid;
        public String gunno;//枪号
        public String pileno;//桩编号
    }
}
