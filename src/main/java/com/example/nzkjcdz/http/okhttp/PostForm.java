/*
 * Sends a URL-encoded form POST built from a string map and hands the result to the parent's
 * postCallback on the main thread. goPost builds the body with getFormBody, stores the call for
 * cancelPost and enqueues it. Both OkHttp callbacks run on a background thread and switch to the
 * main looper through mHandler before touching the callback.
 */
package com.example.nzkjcdz.http.okhttp;

import com.example.nzkjcdz.utils.LogUtils;
import com.example.nzkjcdz.utils.Utils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * description:发送post请求，上传表格参数
 */

public class PostForm extends PostHttp {


    @Override
    public void goPost(String url, OkHttpClient mOkHttpClient, Map<String,String> params) {
        // params must be non-null; an empty map gives an empty form body, and the request is still
        // sent as a POST.
        FormBody formBody = getFormBody(params).build();
        Request.Builder builder = new Request.Builder();
        if (url == null) {
            new   NullPointerException("　url不能为null。。。。。。");
        }else{
            builder.url(url);
        }
        if (formBody != null) {
            builder.post(formBody);
        }
        Request request = builder.build();
        Call call =  mOkHttpClient.newCall(request);
        mCall = call;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (postCallback != null) {
                            postCallback.onPostFailure();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the background thread because string() does blocking I/O.
                // Any HTTP status, including an error status, reaches onPostResponse with its
                // body; only transport failures and cancellation reach onPostFailure.
                final String json = response.body().string();
                Utils.out("请求结果",json);
                LogUtils.logjson(json);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (postCallback != null) {
                            postCallback.onPostResponse(json);
                        }
                    }
                });
            }
        });
    }

    private FormBody.Builder getFormBody(Map<String,String> params){
        FormBody.Builder builder = new FormBody.Builder();
        for (String key : params.keySet()) {
            String value = params.get(key);
            // Each pair is logged before it is added, in the map's iteration order.
            LogUtils.logd("====post参数==="+key+"     "+value);
            builder.add(key,value);
        }
        return builder;
    }



}
