/*
 * One selectable time-range option: a display name, a checked flag and an int id.
 */
package com.example.nzkjcdz.ui.personal.bean;

/**
 * 商家统计的时间段选项，id 作为 times 发送
 */
public class SellerInfo {
    public boolean isChecked;
    public String name;
    public int id;

    public SellerInfo(boolean isChecked, String name, int id) {
        this.isChecked = isChecked;
        this.name = name;
        this.id = id;
    }
}
