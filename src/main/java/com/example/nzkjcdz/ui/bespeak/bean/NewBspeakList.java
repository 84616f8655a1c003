/*
 * Holds one public date string and nothing else.
 */
package com.example.nzkjcdz.ui.bespeak.bean;

public class NewBspeakList {

    public String date;
}
