package com.example.nzkjcdz.ui.scan.bean;

import java.io.Serializable;

/**
 * Serializable pairing of a gunNos string with an isChecked selection flag.
 */
public class GunNosInfo implements Serializable {
    public String gunNos;
    public boolean isChecked;
}
