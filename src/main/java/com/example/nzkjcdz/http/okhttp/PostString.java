/*
 * POSTs a string as UTF-8 plain text and extracts the reply from markup in the response before
 * passing it to postCallback on the main thread. goPostString builds and enqueues the request and
 * stores the call for cancelPost. Its onResponse parses the body with Jsoup before switching
 * threads through mHandler.
 */
package com.example.nzkjcdz.http.okhttp;

import com.example.nzkjcdz.utils.LogUtils;
import com.example.nzkjcdz.utils.Utils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jsoup.Jsoup;

/**
 * description:用post的方式提交字符串数据
 */

public class PostString extends PostHttp{

    public final MediaType JSON;

    {
        // The request body is sent as text/plain and encoded in UTF-8.
        JSON = MediaType.parse("text/plain; charset=utf-8");
    }

    @Override
    void goPostString(String url, OkHttpClient mOkHttpClient,String content) {
        RequestBody requestBody = RequestBody.create(JSON,content);
        Request.Builder builder = new Request.Builder();
        if (url == null) {
            new   NullPointerException("　url不能为null。。。。。。");
        }else{
            builder.url(url);
        }
        if (requestBody != null) {
            builder.post(requestBody);
        }
        Request request = builder.build();
        Call call =  mOkHttpClient.newCall(request);
        mCall = call;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport errors, and calls cancelled through cancelPost, end here and report
                // onPostFailure.
                Utils.out("请求结果","失败");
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
                final String result =  response.body().string();
                LogUtils.logjson(result);
                Utils.out("请求成功",result);
                // Selects every field element whose name attribute is content and joins their
                // texts with spaces, so a field named content holding ok yields ok. With no match
                // the result is an empty string, which still goes to onPostResponse.
                final String json = Jsoup.parse(result).select("field[name=content]").text();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (postCallback != null) {
                            if (json == null) {
                                postCallback.onPostFailure();
                            }else {
                                postCallback.onPostResponse(json);
                            }
                        }
                    }
                });
            }
        });
    }


}
