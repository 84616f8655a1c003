/*
 * Sends two JSON requests through HttpSocket and hands the parsed result to a BespeakCallback.
 * Each method builds a JsonObject body, creates a new HttpSocket and sets the interface name and a
 * response callback before star. A non-null reply is parsed with Gson into a bean and passed to
 * onSuccess, and a post failure calls onFail with a fixed message string. The callback is
 * raw-typed, so its K and V must match what each method passes, namely BespeakQueryInfo or
 * SiteElectricInfo for success and String for failure.
 */
package com.example.nzkjcdz.ui.bespeakmvp.model;

import android.util.Log;

import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.bespeakmvp.BespeakCallback;
import com.example.nzkjcdz.ui.bespeakmvp.bean.BespeakQueryInfo;
import com.example.nzkjcdz.ui.site.bean.SiteElectricInfo;
import com.example.nzkjcdz.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class SingleInterfaceModel implements ISingleInterfaceModel {

    @Override
    public void getData(String token,String sellerNo,String pileNo,String gunNo,final BespeakCallback bespeakCallback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token",token);
        jsonObject.addProperty("sellerNo",sellerNo);
        // All four values are added as strings under these exact keys. A null argument becomes a
        // JSON null.
        jsonObject.addProperty("pileNo",pileNo);
        jsonObject.addProperty("gunNo",gunNo);
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.bespeakGunInfo)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostResponse(String json) {

                        // A null reply skips onSuccess, and onFail is not called either, so the
                        // caller gets no response.
                        if (json != null){
                            // Gson maps keys to fields by name, ignores unknown keys and leaves
                            // missing ones null.
                            BespeakQueryInfo bespeakQueryInfo = new Gson().fromJson(json,BespeakQueryInfo.class);
                            bespeakCallback.onSuccess(bespeakQueryInfo);
                        }

                        Log.d("bespeak2210", "访问预约请求的接口成功  json:  " + json);
                    }

                    @Override
                    public void onPostFailure() {
                        // Every failure carries this same string, so the caller cannot tell
                        // different failures apart.
                        bespeakCallback.onFail("  返回的数据出错   ");
                    }
                })
                .star(httpSocket);
    }

    /**
     * Not declared in ISingleInterfaceModel, so callers need the concrete SingleInterfaceModel
     * type.
     */
    public void getDatas(String stationId, final BespeakCallback bespeakCallback) {


        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("stationId",stationId);
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setContentJson(jsonObject.toString())
                .setInterfaceName(RequestURL.queryStationPileDatil)
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostResponse(String json) {
                        if (json != null){
                            Utils.out("查询桩成功",json);
                            // Parsed into SiteElectricInfo, which the presenter forwards to
                            // showPileDatilSuccess.
                            SiteElectricInfo siteElectricInfo = new Gson().fromJson(json,SiteElectricInfo.class);
                            bespeakCallback.onSuccess(siteElectricInfo);
                        }
                    }

                    @Override
                    public void onPostFailure() {
                        bespeakCallback.onFail("  返回的数据出错   ");
                    }
                })
                .star(httpSocket);
    }
}
