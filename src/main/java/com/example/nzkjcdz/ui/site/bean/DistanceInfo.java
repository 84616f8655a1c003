/*
 * Selectable option: a display name and a selected flag, both printed by toString.
 */
package com.example.nzkjcdz.ui.site.bean;

public class DistanceInfo {
    public String name;
    public boolean isSelect;
    @Override
    public String toString() {
        return "DistanceInfo{" +
                "isSelect=" + isSelect +
                ", name='" + name + '\'' +
                '}';
    }
}
