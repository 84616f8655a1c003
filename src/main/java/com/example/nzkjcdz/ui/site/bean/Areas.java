package com.example.nzkjcdz.ui.site.bean;

/**
 * 城市（cityList 的一项）
 */
public class Areas {
    public String name;//城市名称
    /**
     * Coordinates stay as strings. A city built in code, like "全国", leaves both null.
     */
    public String x;//纬度
    public String y;//经度
}
