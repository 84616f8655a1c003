/*
 * Holds one lazily created OkHttpClient with a 15-second connect timeout and 20-second read and
 * write timeouts, and exposes GET and POST helpers that all share it. Each helper creates a new
 * request object, starts the call, then attaches the caller's callback. Results are delivered
 * through a Handler, so when a helper is called on the main thread the callback is attached before
 * any result can run.
 */
package com.example.nzkjcdz.http.okhttp;

import android.app.Activity;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * description:OkHttp3的工具类
 */

public class HttpUtils {

    private OkHttpClient mOkHttpClient;

    private static HttpUtils httpUtils;

    int cacheSize = 10*1024*1024;

    private static Activity mActivity;

    private HttpUtils(){
        // The constructor builds the client, so every helper below can pass mOkHttpClient without
        // a null check.
        initHttpClient();
    }

    private OkHttpClient initHttpClient(){
        if (mOkHttpClient == null) {
            mOkHttpClient = getBuilder().build();
        }
        return mOkHttpClient;

    }

    private OkHttpClient.Builder getBuilder(){
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS) ;
    }

    public static HttpUtils getInstance(){
        if (httpUtils == null) {
            httpUtils = new HttpUtils();
        }
        return httpUtils;
    }

    /**
     * get请求
     * @param url 接口地址
     * @param callback 请求结果的回调
     */
    public void get(String url,GetHttp.HttpGetCallback callback){
        GetHttp getHttp = new GetHttp(mActivity);
        getHttp.goGet(url,mOkHttpClient);
        // With a null callback the request still runs, but its result goes nowhere.
        if (callback != null) {
            getHttp.setHttpGetCallback(callback);
        }
    }

    /**
     * post请求
     * @param params post表单参数
     */
    public void post(String url,Map<String ,String > params,PostHttp.HttpPostCallback callback){
        PostForm postForm = new PostForm();
        postForm.goPost(url,mOkHttpClient,params);
        if (callback != null) {
            postForm.setPostCallback(callback);
        }
    }

    /**
     * 文件post请求上传
     */
    public void postFile(String url, Map<String,String> params, Map<String,String> files,PostHttp.HttpPostCallback callback){
        PostFile postFile = new PostFile();
        postFile.goPostFile(url,mOkHttpClient,params,files);
        if (callback != null) {
            postFile.setPostCallback(callback);
        }
    }

    /**
     * post请求上传字符串
     */
    public void postString(String url,String content,PostHttp.HttpPostCallback callback){
        PostString postString = new PostString();
        postString.goPostString(url,mOkHttpClient,content);
        if (callback != null) {
            postString.setPostCallback(callback);
        }
    }


}
