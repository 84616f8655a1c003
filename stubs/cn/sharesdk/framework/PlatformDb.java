// Stand-in for ShareSDK (a sign-in service, not rebuilt): a platform's stored sign-in; nobody ever signs in here, so it holds nothing.
package cn.sharesdk.framework;

public class PlatformDb {
    public String getToken() {
        return null;
    }

    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getPlatformNname() {
        return null;
    }

    public String get(String key) {
        return null;
    }
}
