/*
 * One request taking token, seller, pile and gun numbers, answered through a callback.
 */
package com.example.nzkjcdz.ui.bespeakmvp.model;

import com.example.nzkjcdz.ui.bespeakmvp.BespeakCallback;

public interface ISingleInterfaceModel extends IModel{

    public void getData(String token, String sellerNo, String pileNo, String gunNo, final BespeakCallback bespeakCallback);
}
