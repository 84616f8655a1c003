/*
 * Carries one SiteDetailInfo as a mutable event payload; the constructor stores it and the setter
 * can replace it later.
 */
package com.example.nzkjcdz.ui.site.event;

import com.example.nzkjcdz.ui.site.bean.SiteDetailInfo;

public class StakeEvent {
    private SiteDetailInfo info;

    public StakeEvent(SiteDetailInfo info) {
        this.info = info;
    }

    public SiteDetailInfo getInfo() {
        return info;
    }

    public void setInfo(SiteDetailInfo info) {
        this.info = info;
    }
}
