/*
 * Carries a message and two integer reason codes as public fields.
 */
package com.example.nzkjcdz.ui.bespeak.bean;

public class CancelBespeakList {

    public String message;
    public int appReason;
    public int failReason;
}
