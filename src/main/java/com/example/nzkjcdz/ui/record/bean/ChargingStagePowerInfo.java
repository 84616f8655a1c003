/*
 * Holds one stage of a charging session, with its time, energy, tariffs and fees, and appears as
 * an element of the charging stage list in the order detail model.
 */
package com.example.nzkjcdz.ui.record.bean;

/*处理充电阶段电量的数据*/

public class ChargingStagePowerInfo {
    /**
     * All six values are kept as strings exactly as received, with plain getters and setters and
     * no checks, so any sum or comparison of stages must parse them first and handle null.
     */
    private  String electricityFees;//电费
    private  String time;
    private  String power;
    private  String electricityTariff;
    private  String serviceTariff;
    private  String serviceFees;

    public String getElectricityFees() {
        return electricityFees;
    }

    public void setElectricityFees(String electricityFees) {
        this.electricityFees = electricityFees;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getElectricityTariff() {
        return electricityTariff;
    }

    public void setElectricityTariff(String electricityTariff) {
        this.electricityTariff = electricityTariff;
    }

    public String getServiceTariff() {
        return serviceTariff;
    }

    public void setServiceTariff(String serviceTariff) {
        this.serviceTariff = serviceTariff;
    }

    public String getServiceFees() {
        return serviceFees;
    }

    public void setServiceFees(String serviceFees) {
        this.serviceFees = serviceFees;
    }

}
