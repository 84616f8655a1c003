/*
 * Bundles three boolean filter flags and two integer codes into one mutable event object. Callers
 * can fill every field at once through the five-argument constructor, or use the empty
 * constructor, which leaves the flags false and the ints zero, and then set fields one at a time.
 */
package com.example.nzkjcdz.ui.site.event;

public class PreferenceEvent {
    private boolean isParking;
    private boolean isFree;
    private boolean isTime;
    private int stateType;
    private int operate;

    /**
     * Arguments map to the fields in order; the two ints are stored unchecked, so whoever builds
     * the event decides their valid values.
     */
    public PreferenceEvent(boolean isParking, boolean isFree, boolean isTime, int stateType, int operate) {
        this.isParking = isParking;
        this.isFree = isFree;
        this.isTime = isTime;
        this.stateType = stateType;
        this.operate = operate;
    }

    public PreferenceEvent() {
    }

    public boolean isParking() {
        return isParking;
    }

    public void setParking(boolean parking) {
        isParking = parking;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public boolean isTime() {
        return isTime;
    }

    public void setTime(boolean time) {
        isTime = time;
    }

    public int getStateType() {
        return stateType;
    }

    public void setStateType(int stateType) {
        this.stateType = stateType;
    }

    public int getOperate() {
        return operate;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }
}
