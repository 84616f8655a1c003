/*
 * Holds the city chosen for the home map as one row with a nullable id, the name, coordinate
 * strings and a home flag, with getters and setters named as greenDAO expects.
 */
package com.example.nzkjcdz.ui.site.bean;

/**
 * 首页选中的城市 (greenDAO entity, table SELECTED_CITY_INFO); x, y are the latitude and longitude.
 */
public class SelectedCityInfo {
    /**
     * Null on insert, as CityPickerActivity passes it, so the database assigns the key.
     */
    private Long id;
    private String name;
    /**
     * Kept as strings; the nationwide pick stores null in both x and y.
     */
    private String x;
    private String y;
    private boolean isHome;

    public SelectedCityInfo(Long id, String name, String x, String y, boolean isHome) {
        this.id = id;
        this.name = name;
        this.x = x;
        this.y = y;
        this.isHome = isHome;
    }

    public SelectedCityInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public boolean getIsHome() {
        return isHome;
    }

    public void setIsHome(boolean isHome) {
        this.isHome = isHome;
    }
}
