/*
 * Posts a token and sellerNo as a JSON body to the RequestURL.bespeakList interface and logs the
 * raw reply. Replies and failures are not passed to bespeakCallback.
 */
package com.example.nzkjcdz.ui.bespeakmvp.model;

import android.util.Log;

import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.bespeakmvp.BespeakCallback;
import com.google.gson.JsonObject;

public class BespeakListlModel implements ISingleInterfaceModel {

    @Override
    public void getData(String token,String sellerNo,String pileNo,String gunNo, final BespeakCallback bespeakCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token",token);
        jsonObject.addProperty("sellerNo",sellerNo);
        // Each call makes its own HttpSocket, which is configured by chained setters and then
        // handed to its own star method.
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.bespeakList)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostResponse(String json) {
                        Log.d("bespeak2210", "访问预约请求的接口成功  json:  " + json);

                    }

                    @Override
                    public void onPostFailure() {

                    }
                })
                .star(httpSocket);

    }
}
