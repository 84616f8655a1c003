package com.example.nzkjcdz.ui.home.bean;

/**
 * One home function tile: its name and a local drawable id (url is the drawable, not a web
 * address).
 */
public class FunctionInfo {

    private String name;

    /**
     * This is a drawable resource id such as R.mipmap.home_kf, which is why it is an int.
     */
    private int url;

    public FunctionInfo(String name, int url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public int getUrl() {
        return url;
    }
}
