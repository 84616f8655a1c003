/*
 * Immutable event that carries one login flag, read through isLogin.
 */
package com.example.nzkjcdz.ui.home.event;

/**
 * 登录成功后通知"我的"刷新
 */
public class LoginEvent {
    //是否登录
    private boolean isLogin;

    public LoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isLogin() {
        return isLogin;
    }
}
