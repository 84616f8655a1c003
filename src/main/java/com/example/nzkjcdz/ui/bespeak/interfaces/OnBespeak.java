/*
 * Listener that receives one SiteElectricInfo.Spilelist item.
 */
package com.example.nzkjcdz.ui.bespeak.interfaces;

import com.example.nzkjcdz.ui.site.bean.SiteElectricInfo;

public interface OnBespeak {

    void OnbespeakListener(SiteElectricInfo.Spilelist siteZFG_actvitity_info);
}
