/*
 * Wraps one tapped sub-item so the grid adapter can hand it to a subscriber through EventBus; the
 * reference is set only in the constructor.
 */
package com.example.nzkjcdz.ui.service.event;

import com.example.nzkjcdz.ui.service.bean.ServiceListInfo;

public class ServiceSubEvent {
    private ServiceListInfo.ServiceSubInfo info;

    public ServiceSubEvent(ServiceListInfo.ServiceSubInfo info) {
        this.info = info;
    }

    public ServiceListInfo.ServiceSubInfo getInfo() {
        return info;
    }
}
