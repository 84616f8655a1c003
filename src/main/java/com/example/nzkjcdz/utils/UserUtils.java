/*
 * Resets the in-memory login state on the App instance and removes the saved token. Other saved
 * preferences are untouched.
 */
package com.example.nzkjcdz.utils;

import com.example.nzkjcdz.app.App;

/**
 * 登录状态
 */
public class UserUtils {

    /**
     * 清除登录状态（退出登录、token 失效）；保留账号密码用于登录页回填
     */
    public static void clearUserStatus() {
        App app = App.getInstance();
        app.setToken(null);
        app.setLoginInfo(null);
        app.setPersonInfo(null);
        // The null value removes the key, so getSharedStringData returns null for token
        // afterwards.
        SPUtils.setSharedStringData(app, "token", null);
        // 下次登录重新加载头像
        app.isHard = true;
    }
}
