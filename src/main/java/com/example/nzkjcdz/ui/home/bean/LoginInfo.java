/*
 * Serializable holder for a login response. It holds the token, failReason, member profile and
 * account values, the member's roles and vehicles, car types and sign-in state. The nested classes
 * are also Serializable, so the whole object graph can be serialized.
 */
package com.example.nzkjcdz.ui.home.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LoginInfo implements Serializable {

    public String token;

    public String failReason;

    public String memberno;

    public String billNo;

    public String memberName;

    public String sex;

    public String memberLevel;

    public String memberintegral;

    public String membercredit;

    public String collectionnum;

    public String consumeIntegral;

    public String memberType;

    public String photoPath;

    public String icon;

    public String chargingStatus;

    public String accbalance;

    public boolean izLeaguer;

    /**
     * Each role's teamName is what IdentitySelectAdapter shows.
     */
    public ArrayList<RoleInfoList> roleInfoList;

    public ArrayList<VehicleDtos> vehicleDtos;

    public List<String> cartype;

    public int signCount;

    public boolean signIn;

    /**
     * Static nested class, so it can be created without a LoginInfo. Numeric-looking values such
     * as mileage and id are kept as strings.
     */
    public static class VehicleDtos implements Serializable{

        public String isenable;

        public String plateno;

        public String id;

        public String member;

        public String brandId;

        public String brandName;

        public String carTypeId;

        public String carTypeName;

        public String mileage;

        public String productionTime;

        public String mileageStr;

    }

    /**
     * Static nested class. Its izLeaguer flag is per role and separate from the top-level
     * izLeaguer field.
     */
    public static class RoleInfoList implements Serializable{

        public String id;

        public String teamName;

        public String memberNo;

        public boolean izLeaguer;

    }

}
