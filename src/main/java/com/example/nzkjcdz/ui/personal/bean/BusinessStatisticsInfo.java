/*
 * Holds a business statistics reply. failReason carries the status code. sellerinfosList has one
 * entry per seller, with counts of members, stations, AC and DC piles and orders, plus charged
 * energy and turnover. Every value is a String, so callers must parse decimals such as
 * "180.2400000000" themselves.
 */
package com.example.nzkjcdz.ui.personal.bean;

import java.util.ArrayList;

public class BusinessStatisticsInfo {
    /**
     * sellerinfosList : [{"registeredMember":"1","chargingStation":"12","sellerName":"","dcPile":"7","chargingPile":"14","chargeDegree":"180.2400000000","acPile":"7","orderSum":"0","businessAmount":"452.9832"}]
     * failReason : 0
     */

    public int failReason;
    /**
     * registeredMember : 1
     * chargingStation : 12
     * sellerName :
     * dcPile : 7
     * chargingPile : 14
     * sellerAccount :
     * chargeDegree : 180.2400000000
     * acPile : 7
     * orderSum : 0
     * businessAmount : 452.9832
     */

    public ArrayList<SellerinfosList> sellerinfosList;

    /**
     * A non-static inner class, so each instance is tied to an enclosing BusinessStatisticsInfo.
     */
    public class SellerinfosList {
        public String registeredMember;
        public String chargingStation;
        public String sellerName;
        public String dcPile;
        public String chargingPile;
        public String sellerAccount;
        public String chargeDegree;
        public String acPile;
        public String orderSum;
        public String businessAmount;
    }
}
