/*
 * Holds a list of Areas entries and a numeric failure reason.
 */
package com.example.nzkjcdz.ui.site.bean;

import java.util.ArrayList;

public class CityInfo {
    public int failReason;
    public ArrayList<Areas> maplist;
}
