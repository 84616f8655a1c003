/*
 * Pairs presenter requests with the view methods that receive their outcomes. In the presenter,
 * getData ends in showArticleSuccess or showArticleFail. getDatas ends in showPileDatilSuccess or
 * showPileDatilFail.
 */
package com.example.nzkjcdz.ui.bespeakmvp;

import com.example.nzkjcdz.ui.bespeakmvp.bean.BespeakQueryInfo;
import com.example.nzkjcdz.ui.bespeakmvp.view.IView;
import com.example.nzkjcdz.ui.site.bean.SiteElectricInfo;

public interface SingleInterfaceContract {

    interface Presenter {
        public void getData(String token,String sellerNo,String pileNo,String gunNo);

        public void getDatas(String stationId);
    }

    interface View extends IView {
        public void showArticleSuccess(BespeakQueryInfo bespeakQueryInfo);

        public void showArticleFail(String message);

        public void showPileDatilFail(String message);

        public void showPileDatilSuccess(SiteElectricInfo siteElectricInfo);
    }
}
