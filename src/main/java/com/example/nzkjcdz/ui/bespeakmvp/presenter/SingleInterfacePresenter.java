/*
 * Connects SingleInterfaceContract.View to SingleInterfaceModel. Each contract method forwards its
 * arguments to the model with an anonymous typed callback. The callback forwards the outcome to
 * the inherited mView only while isViewAttached() is true, so results that arrive after detaching
 * are dropped.
 */
package com.example.nzkjcdz.ui.bespeakmvp.presenter;

import android.util.Log;

import com.example.nzkjcdz.ui.bespeakmvp.BasePresenter;
import com.example.nzkjcdz.ui.bespeakmvp.BespeakCallback;
import com.example.nzkjcdz.ui.bespeakmvp.SingleInterfaceContract;
import com.example.nzkjcdz.ui.bespeakmvp.bean.BespeakQueryInfo;
import com.example.nzkjcdz.ui.bespeakmvp.model.SingleInterfaceModel;
import com.example.nzkjcdz.ui.site.bean.SiteElectricInfo;

public class SingleInterfacePresenter extends BasePresenter<SingleInterfaceContract.View> implements SingleInterfaceContract.Presenter {

    /**
     * One model per presenter, created in the constructor and reused for every request.
     */
    private final SingleInterfaceModel singleInterfaceModel;


    public SingleInterfacePresenter() {
        singleInterfaceModel = new SingleInterfaceModel();
    }

    @Override
    public void getData(String token,String sellerNo,String pileNo,String gunNo) {


        // Typing the callback as BespeakQueryInfo and String matches what
        // SingleInterfaceModel.getData passes. Any other bean would fail with a ClassCastException
        // at onSuccess.
        singleInterfaceModel.getData(token,sellerNo,pileNo,gunNo,new BespeakCallback<BespeakQueryInfo, String>() {
            @Override
            public void onSuccess(BespeakQueryInfo bespeakQueryInfo) {
                // Guards against calling a detached view, since the reply can come back after the
                // view has gone.
                if (isViewAttached()) {
                    mView.showArticleSuccess(bespeakQueryInfo);
                    Log.d("bespeak2110","" + bespeakQueryInfo.toString());
                }
            }

            @Override
            public void onFail(String message) {
                if (isViewAttached()) {
                    mView.showArticleFail(message);
                }
            }
        });
    }

    @Override
    public void getDatas(String stationId) {

        // Typed as SiteElectricInfo and String to match SingleInterfaceModel.getDatas.
        singleInterfaceModel.getDatas(stationId,new BespeakCallback<SiteElectricInfo,String>(){

            @Override
            public void onSuccess(SiteElectricInfo siteElectricInfo) {
                if (isViewAttached()) {
                    mView.showPileDatilSuccess(siteElectricInfo);
                    Log.d("bespeak2110","" + siteElectricInfo.toString());
                }

            }

            @Override
            public void onFail(String message) {
                // Failure goes to showPileDatilFail, not showArticleFail, so the view can tell
                // which request failed.
                if (isViewAttached()) {
                    mView.showPileDatilFail(message);
                }
            }
        });

    }

}
