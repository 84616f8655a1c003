/*
 * Holds one appointment record as plain Java properties, and implements Serializable so Java
 * serialization can carry it. Each private field has a getter and setter pair; isFinish has two
 * such pairs over the same field. runType is public, has no accessors and is left out of toString.
 * BespeakListAdapter reads gunNo, pileName, appointmentTime, awaitTime, stopAppointmentResonEnum
 * and longitude to fill and handle a row.
 */
package com.example.nzkjcdz.ui.bespeak.bean;

import java.io.Serializable;

public class AppointmentChargeFormDto implements Serializable {

    private long addTime;
    private long updateTime;
    private long cancelTime;
    /**
     * The adapter shows this verbatim before the dash, and shows "0" when it is null.
     */
    private String appointmentTime;
    /**
     * The adapter slices characters 11 to 18 from this, so it must be at least 19 characters long
     * or that row's binding fails.
     */
    private String awaitTime;
    private int code;
    /**
     * Kept as text; the adapter turns a single digit 0 to 9 into a letter A to J and shows any
     * other value unchanged.
     */
    private String gunNo;
    private int id;
    /**
     * Read and written through both isFinish/setFinish and getIsFinish/setIsFinish; all four touch
     * this one field.
     */
    private boolean isFinish;
    private String latitude;
    private String leaguerNo;
    private String longitude;
    private String memberNo;
    private int pileId;
    private String pileName;
    private String pileNo;
    private int sellerId;
    private int stateCode;
    private String stationAdress;
    private int stationId;
    private String stationName;
    /**
     * The adapter acts on QiDong, QuXiao, YuYueZhong, ChaoShi and QiangZhi; other values leave the
     * row's state display unchanged, and null makes the adapter's switch throw.
     */
    private String stopAppointmentResonEnum;
    /**
     * Public with no accessors, and the only field left out of toString.
     */
    public String runType;

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(long cancelTime) {
        this.cancelTime = cancelTime;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAwaitTime(String awaitTime) {
        this.awaitTime = awaitTime;
    }

    public String getAwaitTime() {
        return awaitTime;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setGunNo(String gunNo) {
        this.gunNo = gunNo;
    }

    public String getGunNo() {
        return gunNo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Same field as setFinish; the two setters are interchangeable.
     */
    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public boolean getIsFinish() {
        return isFinish;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLeaguerNo(String leaguerNo) {
        this.leaguerNo = leaguerNo;
    }

    public String getLeaguerNo() {
        return leaguerNo;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public void setPileId(int pileId) {
        this.pileId = pileId;
    }

    public int getPileId() {
        return pileId;
    }

    public void setPileName(String pileName) {
        this.pileName = pileName;
    }

    public String getPileName() {
        return pileName;
    }

    public void setPileNo(String pileNo) {
        this.pileNo = pileNo;
    }

    public String getPileNo() {
        return pileNo;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public int getSellerId() {
        return sellerId;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    public int getStateCode() {
        return stateCode;
    }

    public void setStationAdress(String stationAdress) {
        this.stationAdress = stationAdress;
    }

    public String getStationAdress() {
        return stationAdress;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public int getStationId() {
        return stationId;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStopAppointmentResonEnum(String stopAppointmentResonEnum) {
        this.stopAppointmentResonEnum = stopAppointmentResonEnum;
    }

    public String getStopAppointmentResonEnum() {
        return stopAppointmentResonEnum;
    }

    /**
     * Prints every private field, wrapping strings in single quotes, so a null string prints as
     * 'null'. The adapter logs this output when the btv_dh button is tapped.
     */
    @Override
    public String toString() {
        return "AppointmentChargeFormDto{" +
                "addTime=" + addTime +
                ", updateTime=" + updateTime +
                ", cancelTime=" + cancelTime +
                ", appointmentTime='" + appointmentTime + '\'' +
                ", awaitTime='" + awaitTime + '\'' +
                ", code=" + code +
                ", gunNo='" + gunNo + '\'' +
                ", id=" + id +
                ", isFinish=" + isFinish +
                ", latitude='" + latitude + '\'' +
                ", leaguerNo='" + leaguerNo + '\'' +
                ", longitude='" + longitude + '\'' +
                ", memberNo='" + memberNo + '\'' +
                ", pileId=" + pileId +
                ", pileName='" + pileName + '\'' +
                ", pileNo='" + pileNo + '\'' +
                ", sellerId=" + sellerId +
                ", stateCode=" + stateCode +
                ", stationAdress='" + stationAdress + '\'' +
                ", stationId=" + stationId +
                ", stationName='" + stationName + '\'' +
                ", stopAppointmentResonEnum='" + stopAppointmentResonEnum + '\'' +
                '}';
    }

}
