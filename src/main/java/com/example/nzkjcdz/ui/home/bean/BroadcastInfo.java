/*
 * Plain holder for a broadcast response. It carries a failReason code and three separate lists of
 * DynamicsActivity items, each item having text, a time, an image path and a link path.
 */
package com.example.nzkjcdz.ui.home.bean;

import java.util.ArrayList;

public class BroadcastInfo {

    public int failReason;

    public ArrayList<DynamicsActivity> dynamicsactivityHenghu;

    public ArrayList<DynamicsActivity> dynamicsactivityGuangGao;

    public ArrayList<DynamicsActivity> dynamicsactivityNewS;

    /**
     * Non-static inner class, so every instance is tied to an enclosing BroadcastInfo.
     */
    public class DynamicsActivity{

        public String title;

        public String dynamicsbody;

        public String addtime;

        public String photopath;

        public String linkpath;

    }

}
