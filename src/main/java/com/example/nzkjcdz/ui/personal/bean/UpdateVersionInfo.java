/*
 * Holds an app version check reply: failReason is the status code, and versionMap gives the
 * offered version, its change notes, an update flag, the update type and a download URL.
 */
package com.example.nzkjcdz.ui.personal.bean;

import java.io.Serializable;

public class UpdateVersionInfo implements Serializable {


    /**
     * failReason : 0
     * versionMap : {"version":"1.5.2","depict":"更新内容描述.....","toupdate":true,"appVersionType":"NotForced","url":"更新文件Url"}
     */

    public String failReason;
    public AppVersion versionMap;

    /**
     * Serializable too, because writing the outer object also writes this nested one.
     */
    public class AppVersion implements Serializable {
        public String version;
        public String depict;
        public boolean toupdate;
        public String appVersionType;
        public String url;
    }
}
