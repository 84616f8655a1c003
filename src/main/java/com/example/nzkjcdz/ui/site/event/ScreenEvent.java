/*
 * Carries a list of sites for the map to show; the constructor keeps the caller's list reference
 * without copying it.
 */
package com.example.nzkjcdz.ui.site.event;

import com.example.nzkjcdz.ui.site.bean.SiteInfo;

import java.util.List;

/**
 * 地图上要显示的站点列表
 */
public class ScreenEvent {
    private List<SiteInfo> infoList;

    public ScreenEvent(List<SiteInfo> infoList) {
        this.infoList = infoList;
    }

    public List<SiteInfo> getInfoList() {
        return infoList;
    }
}
