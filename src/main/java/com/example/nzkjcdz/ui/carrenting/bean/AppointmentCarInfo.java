/*
 * Data for one car in the test-drive list; it is Serializable so AppointmentCarFragment can put it
 * in a Bundle for AppointmentCarDetailsFragment.
 */
package com.example.nzkjcdz.ui.carrenting.bean;

import java.io.Serializable;

public class AppointmentCarInfo implements Serializable{
    public String name;
    public String brand;
    /**
     * Drawable resource id passed to setImageResource by the adapter; it stays 0 under the first
     * two constructors.
     */
    public int image;

    public AppointmentCarInfo() {
    }

    public AppointmentCarInfo(String name, String brand) {
        this.name = name;
        this.brand = brand;
    }

    public AppointmentCarInfo(String name, String brand, int image) {
        this.name = name;
        this.brand = brand;
        this.image = image;
    }

    @Override
    public String toString() {
        return "AppointmentCarInfo{" +
                "name='" + name + '\'' +
                ", brand='" + brand + '\'' +
                ", image=" + image +
                '}';
    }
}
