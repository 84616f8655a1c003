/*
 * Base for the POST request types. It holds the in-flight Call so cancelPost can cancel it, a
 * Handler on the main looper that subclasses use to deliver results, and the HttpPostCallback that
 * receives them. The three go methods do nothing here; each subclass overrides the one it
 * supports.
 */
package com.example.nzkjcdz.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * description:post请求父类
 */

public  abstract class PostHttp {

    protected Call mCall;
    /**
     * Bound to the main looper, so results reach the callback on the main thread whichever thread
     * created the object.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    void goPost(String url, OkHttpClient mOkHttpClient,Map<String,String> params){}

    void goPostString(String url, OkHttpClient mOkHttpClient,String content){}

    void goPostFile(String url, OkHttpClient mOkHttpClient,Map<String,String> params,Map<String,String> files){}

    void cancelPost(){
        if (mCall != null) {
            mCall.cancel();
        }
    }

    public HttpPostCallback getPostCallback() {
        return postCallback;
    }

    public void setPostCallback(HttpPostCallback postCallback) {
        this.postCallback = postCallback;
    }

    protected HttpPostCallback postCallback;

    public interface HttpPostCallback{
        void onPostResponse(String json);
        void onPostFailure();
    }
}
