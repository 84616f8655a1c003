/*
 * Data for one car-renting row as read by CarRentingAdapter. The long constructor fills every
 * field, while the short one sets only name, brand and image and leaves the price and text strings
 * null.
 */
package com.example.nzkjcdz.ui.carrenting.bean;

public class CarRentingInfo {
    public String name;
    public String brand;
    /**
     * image is a drawable resource id passed to setImageResource.
     */
    public int image;
    public String guidancePrice;
    public String subsidy;
    public String purchase;
    /**
     * When rentLoan is empty, CarRentingAdapter skips its size styling.
     */
    public String rentLoan;
    /**
     * url is stored but left out of toString.
     */
    public String url;

    public CarRentingInfo(String name, String brand, int image) {
        this.name = name;
        this.brand = brand;
        this.image = image;
    }

    public CarRentingInfo(String name, String brand, int image, String guidancePrice, String subsidy, String purchase, String rentLoan, String url) {
        this.name = name;
        this.brand = brand;
        this.image = image;
        this.guidancePrice = guidancePrice;
        this.subsidy = subsidy;
        this.purchase = purchase;
        this.rentLoan = rentLoan;
        this.url = url;
    }

    @Override
    public String toString() {
        return "CarRentingInfo{" +
                "name='" + name + '\'' +
                ", brand='" + brand + '\'' +
                ", image=" + image +
                ", guidancePrice='" + guidancePrice + '\'' +
                ", subsidy='" + subsidy + '\'' +
                ", purchase='" + purchase + '\'' +
                ", rentLoan='" + rentLoan + '\'' +
                '}';
    }
}
