// Stand-in for ShareSDK (a sign-in service, not rebuilt): the Wechat platform's name.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
