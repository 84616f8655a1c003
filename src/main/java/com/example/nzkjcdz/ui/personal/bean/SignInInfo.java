/*
 * Carries a sign-in reply: a status code and a message.
 */
package com.example.nzkjcdz.ui.personal.bean;

public class SignInInfo {
    public String msg;
    public int failReason;
}
