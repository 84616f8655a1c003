// Stand-in for ShareSDK (a sign-in service, not rebuilt): the QQ platform's name.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
