/*
 * A named service group and its sub-items, each a name plus drawable id.
 */
package com.example.nzkjcdz.ui.service.bean;

import java.util.ArrayList;

public class ServiceListInfo {
    public String name;
    public ArrayList<ServiceSubInfo> list;

    public static class ServiceSubInfo{
        public String name;
        public int url;
    }
}
