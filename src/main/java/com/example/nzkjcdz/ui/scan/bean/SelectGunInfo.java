package com.example.nzkjcdz.ui.scan.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable list of pile and gun entries for a station, with an int failReason. Each Spilelist
 * entry holds gun, pile and charging values as strings.
 */
public class SelectGunInfo implements Serializable
{

    public String stationname;
    public int failReason;
    public ArrayList<Spilelist> spilelist;

    public class Spilelist implements Serializable
    {
        /**
         * SelectAccountAdapter shows the single digits "0" to "9" as the letters "A" to "J".
         */
        public String gunno;
        public String soc;
        /**
         * SelectAccountAdapter picks an icon for seven exact values of this field.
         */
        public String gunStatus;
        public String pileid;
        public String pilename;
        public String power;
        public String currentMode;
        public String electPrice;
        public String memberno;
        public String chargeTime;
        public String remainTime;
        public String pileno;


    }
}
