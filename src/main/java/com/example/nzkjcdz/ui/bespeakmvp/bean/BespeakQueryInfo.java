/*
 * Response bean that Gson fills by reflection. There are no setters, so the field names must match
 * the JSON keys. Integer wrappers stay null when a key is missing.
 */
package com.example.nzkjcdz.ui.bespeakmvp.bean;

public class BespeakQueryInfo {
    private Integer appReason;
    private Integer failReason;
    private String message;


    public Integer getAppReason() {
        return appReason;
    }

    public Integer getFailReason() {
        return failReason;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "BespeakQueryInfo{" +
                "appReason=" + appReason +
                ", failReason=" + failReason +
                ", message='" + message + '\'' +
                '}';
    }
}
