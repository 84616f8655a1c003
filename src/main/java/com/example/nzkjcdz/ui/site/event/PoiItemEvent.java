/*
 * Wraps a list of AMap search Tip objects as an event payload; the list reference is stored and
 * returned as given, not copied.
 */
package com.example.nzkjcdz.ui.site.event;

import com.amap.api.services.help.Tip;

import java.util.ArrayList;

public class PoiItemEvent {
    private ArrayList<Tip> poiList;

    public ArrayList<Tip> getPoiList() {
        return poiList;
    }

    public void setPoiList(ArrayList<Tip> poiList) {
        this.poiList = poiList;
    }

    public PoiItemEvent(ArrayList<Tip> poiList) {
        this.poiList = poiList;
    }
}
