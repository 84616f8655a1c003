package com.example.nzkjcdz.ui.personal.event;

/**
 * 选好的汽车品牌和型号 (CarTypeFrament 发出，添加/修改车辆页面接收)
 */
public class CarEvent {
    public String brandId;
    public String brandName;
    public String carTypeId;
    public String carTypeName;

    public CarEvent(String brandId, String brandName, String carTypeId, String carTypeName) {
        this.brandId = brandId;
        this.brandName = brandName;
        this.carTypeId = carTypeId;
        this.carTypeName = carTypeName;
    }
}
