/*
 * App-wide configuration values: server host, seller code, contact phone, display name and WeChat
 * app id.
 */
package com.example.nzkjcdz.constant;

public class Constants {
    /**
     * This field is not final, unlike the others, so any code can reassign it at runtime.
     */
    public static String SELLERNO = "gci";
    public static  final String URL = "203.0.113.10";
    public static final String TELEPHONE = "000-00000000";

    public static final int HOME_THEIR = 3;
    public static final int HOME_ICON = 3;

    public static final String APP_NAME = "如约充电";

    public static final String WXAPPID = "YOUR_WECHAT_APP_ID";

}
