package com.example.nzkjcdz.ui.personal.event;

/**
 * EventBus message with the car brand and type just chosen.
 */
public class CarEvent {
    public String brandId;
    public String brandName;
    public String carTypeId;
    public String carTypeName;

    /**
     * Both ids come from server lists as strings; the names are for display.
     */
    public CarEvent(String brandId, String brandName, String carTypeId, String carTypeName) {
        this.brandId = brandId;
        this.brandName = brandName;
        this.carTypeId = carTypeId;
        this.carTypeName = carTypeName;
    }
}
