/*
 * Runs one asynchronous GET through a shared OkHttp client and reports the outcome to an
 * HttpGetCallback on the thread that created the object. The OkHttp callback classifies the JSON
 * body and posts a Message: what 105 means success and carries the body, and what 104 means
 * failure. mHandler turns these into onGetResponse or onGetFailure. The callback field is read
 * only when the message is handled, so it can be set just after goGet is called.
 */
package com.example.nzkjcdz.http.okhttp;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.example.nzkjcdz.utils.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GetHttp {

   private Call mCall ;
   private Activity mActivity;

    /**
     * new Handler() binds to the looper of the constructing thread. The instance must therefore be
     * created on a thread with a looper, such as the main thread, and the callbacks run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 104:
                    if (httpGetCallback != null) {
                        httpGetCallback.onGetFailure();
                    }
                    break;
                case 105:
                    // Only 105 messages carry the body. The obj set for a status-20 failure is
                    // ignored here, so both kinds of failure look the same to the callback.
                    String json = (String) msg.obj;
                    if (httpGetCallback != null) {
                        httpGetCallback.onGetResponse(json);
                    }
                    break;
            }
        }
    };

    public GetHttp(Activity activity){
        this.mActivity = activity;
    }

    void goGet(String url,OkHttpClient mOkHttpClient){
        Request.Builder builder = new Request.Builder().url(url);
        builder.method("GET",null);
        Request request = builder.build();
        Call call = mOkHttpClient.newCall(request);
        // Kept so cancelGet can cancel the call in flight; a cancelled call ends in onFailure,
        // which reports failure.
        mCall = call;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = Message.obtain();
                msg.what = 104;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // When OkHttp reports a cache response, nothing is posted, so no callback fires
                // for that request.
                if (response.cacheResponse() == null){
                    String json = response.body().string();
                    System.out.println("=======json======" + json);
                    LogUtils.logjson(json);

                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // A body with a site or updateinfo key counts as success whatever its
                        // status field holds.
                        boolean isSite = jsonObject.has("site");
                        boolean isUpdate = jsonObject.has("updateinfo");
                        if (isSite || isUpdate) {
                            Message msg = Message.obtain();
                            msg.what = 105;
                            msg.obj = json;
                            mHandler.sendMessage(msg);
                        }else {
                            // getInt throws JSONException when "status" is missing, which is
                            // caught below and reported as failure.
                            if (jsonObject.getInt("status") == 0) {
                                Message msg = Message.obtain();
                                msg.what = 104;
                                mHandler.sendMessage(msg);
                            }else if (jsonObject.getInt("status") == 20){
                                Message msg = Message.obtain();
                                msg.what = 104;
                                msg.obj = 20;
                                mHandler.sendMessage(msg);
                            }
                            else {
                                Message msg = Message.obtain();
                                msg.what = 105;
                                msg.obj = json;
                                mHandler.sendMessage(msg);
                            }
                        }

                    } catch (JSONException e) {
                        // A body that is not a JSON object also ends here and is reported as
                        // failure.
                        e.printStackTrace();
                        Message msg = Message.obtain();
                        msg.what = 104;
                        mHandler.sendMessage(msg);
                    }
                }
            }
        });
    }

    void cancelGet(){
        if (mCall != null) {
            mCall.cancel();
        }
    }

    private HttpGetCallback httpGetCallback;

    public interface HttpGetCallback{
        void onGetResponse(String json);
        void onGetFailure();
    }

    public HttpGetCallback getHttpGetCallback() {
        return httpGetCallback;
    }

    public void setHttpGetCallback(HttpGetCallback httpGetCallback) {
        this.httpGetCallback = httpGetCallback;
    }


}
