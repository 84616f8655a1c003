/*
 * Application subclass that holds process-wide state: the single instance set in onCreate, the
 * login data (token, LoginInfo, PersonInfo), the city and location fields read by the charge tab,
 * and the greenDAO session. onCreate must run before getInstance or getContext return anything but
 * null. It also initializes the image loader and opens the writable database nzkjcdz.db before any
 * screen can use them.
 */
package com.example.nzkjcdz.app;

import android.app.Application;
import android.content.Context;

import com.amap.api.navi.model.NaviLatLng;
import com.example.nzkjcdz.db.DaoMaster;
import com.example.nzkjcdz.db.DaoSession;
import com.example.nzkjcdz.ui.home.bean.LoginInfo;
import com.example.nzkjcdz.ui.home.bean.PersonInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口：保存登录状态、定位和城市，初始化图片加载和数据库。
 */
public class App extends Application {
    private static App instance;

    /**
     * 登录后的 token；null 表示未登录。
     */
    private String token;
    private LoginInfo loginInfo;
    private PersonInfo personInfo;

    /**
     * One session is shared by the whole app. It is built on a DevOpenHelper, so a change of
     * schema version drops every table.
     */
    public DaoSession daoSession;
    /**
     * 头像需要重新加载
     */
    public boolean isHard = true;
    public boolean isFirstLoc = true;
    /**
     * 当前城市，"全国" 表示不限城市
     */
    public String cityName = "全国";
    /**
     * 用户当前位置，导航的起点
     */
    public NaviLatLng whereLocation;
    /**
     * On each successful location fix the charge tab sets this to the same object it stores in
     * whereLocation.
     */
    public NaviLatLng userLocation;
    public boolean switchPort;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 图片加载：内存和磁盘缓存
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "nzkjcdz.db").getWritableDb()).newSession();
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    public PersonInfo getPersonInfo() {
        return personInfo;
    }

    public void setPersonInfo(PersonInfo personInfo) {
        this.personInfo = personInfo;
    }
}
