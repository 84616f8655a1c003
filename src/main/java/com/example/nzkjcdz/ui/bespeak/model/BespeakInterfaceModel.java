/*
 * Model contract whose methods all return void and report their outcome through the
 * BespeakCallback passed in, so callers must act inside onSuccess or onFail.
 */
package com.example.nzkjcdz.ui.bespeak.model;

import com.example.nzkjcdz.ui.bespeak.bean.AppointmentChargeFormDto;
import com.example.nzkjcdz.ui.bespeakmvp.BespeakCallback;
import com.example.nzkjcdz.ui.bespeakmvp.model.IModel;
import com.example.nzkjcdz.ui.site.bean.TerminalDetailsInfo;

public interface BespeakInterfaceModel extends IModel {

    /**
     * Takes a token and sellerNo; the result arrives only through bespeakCallback.
     */
    void getDatas(String token,String sellerNo,final BespeakCallback bespeakCallback);

    void getGunDatilDatas(final AppointmentChargeFormDto appointmentChargeFormDto, final BespeakCallback bespeakCallback);

    void getDatas1(TerminalDetailsInfo userSiteInfos, final BespeakCallback bespeakCallback);

    /**
     * Unlike the other methods, this callback parameter is not declared final.
     */
    void queryIsChargeByBusId(String token, String busId,String businessCode, String terminalno, BespeakCallback bespeakCallback);
}
