/*
 * Serializable result with flag, busId, msg, gunno and failReason, plus a list of BusinfoList
 * entries, each giving gunno, busId and pileno.
 */
package com.example.nzkjcdz.ui.scan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class IsChargeInfo implements Serializable{

    public boolean flag;
    public String busId;
    public String msg;
    public String gunno;
    public int failReason;
    public ArrayList<BusinfoList> businfoList;

    public class BusinfoList implements Serializable{

        public String gunno;
        public String busId;
        public String pileno;
    }
}
