/*
 * Uploads form fields and files as one multipart/form-data POST on the shared client.
 * getFileFormBody adds each field as a text part and each entry of files as a file part read from
 * the given path. goPostFile then builds and enqueues the request.
 */
package com.example.nzkjcdz.http.okhttp;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PostFile extends PostHttp{


    @Override
    void goPostFile(String url, OkHttpClient mOkHttpClient,Map<String,String> params,Map<String,String> files) {
        // Both maps must be non-null. If both are empty, building the multipart body throws,
        // because OkHttp needs at least one part.
        MultipartBody requestBody = getFileFormBody(params,files).build();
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
        // Stored so cancelPost in the parent can cancel the upload.
        mCall = call;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
            }
        });
    }

    private MultipartBody.Builder getFileFormBody(Map<String,String> params,Map<String,String> files){
        MediaType types = MediaType.parse("image/png");
        MultipartBody.Builder  builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (String key : params.keySet()) {
            builder.addFormDataPart(key,params.get(key));
        }
        for (String key : files.keySet()){
            String path = files.get(key);
            // The part's filename is the map key plus .jpg, so the key avatar gives avatar.jpg.
            // Its content is read from the file at the mapped path when the request is written.
            builder.addFormDataPart(key,key+".jpg",RequestBody.create(types,new File(path)));
        }
        return builder;
    }


}
