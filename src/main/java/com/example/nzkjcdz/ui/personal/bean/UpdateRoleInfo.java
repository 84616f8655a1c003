/*
 * Holds a role update reply: failReason and appReason as Strings, a message, and flags for
 * membership and sign-in. roleInfoList has one entry per team, each with an id, team name,
 * membership flag and member number.
 */
package com.example.nzkjcdz.ui.personal.bean;

import java.util.ArrayList;

public class UpdateRoleInfo {
    public String failReason;
    public String appReason;
    public String message;
    public boolean izLeaguer;
    public boolean signIn;

    /**
     * id : 1
     * teamName :
     * izLeaguer : true
     * memberNo :
     */

    public ArrayList<RoleInfoList> roleInfoList;

    public class RoleInfoList {
        public String id;
        public String teamName;
        public boolean izLeaguer;
        public String memberNo;
    }
}
