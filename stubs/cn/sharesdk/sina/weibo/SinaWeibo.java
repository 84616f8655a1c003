// Stand-in for ShareSDK (a sign-in service, not rebuilt): the SinaWeibo platform's name.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
