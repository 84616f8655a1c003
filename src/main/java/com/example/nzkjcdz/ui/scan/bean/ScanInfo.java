package com.example.nzkjcdz.ui.scan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder for pile and gun identifiers, availableCredit, remindValue, memberNo, a list
 * of gun number strings and a list of Sccounts accounts.
 */
public class ScanInfo implements Serializable {

    public String availableCredit;
    public String remindValue;
    public String msg;
    public String pileId;
    public int failReason;
    public String memberNo;
    public boolean flag;
    public List<Sccounts> accounts;
    public String gunNo;
    public String pileNo;
    public List<String> gunNos;

    public class Sccounts implements Serializable {
        /**
         * isChecked:是否选中
         */

        public String type;
        public String account;
        public String accountId;
        public String balance;
        /**
         * A mutable selection flag kept beside each account's type, accountId and balance strings.
         */
        public boolean isChecked;

    }
}
