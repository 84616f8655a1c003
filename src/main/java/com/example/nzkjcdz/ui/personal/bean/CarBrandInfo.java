/*
 * Carries a fail code and the brand list, where each brand has an id and a display name.
 */
package com.example.nzkjcdz.ui.personal.bean;

import java.util.ArrayList;

/**
 * 车辆品牌列表（carBrand）
 */
public class CarBrandInfo {
    public int failReason;
    public ArrayList<BrandDtos> brandDtos;

    public class BrandDtos {
        public String id;
        public String brandName;
    }
}
