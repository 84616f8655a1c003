/*
 * Carries one Areas value as a mutable event payload, set at construction and replaceable through
 * the setter.
 */
package com.example.nzkjcdz.ui.site.event;

import com.example.nzkjcdz.ui.site.bean.Areas;

public class CityEvent {
    private Areas info;

    public CityEvent(Areas info) {
        this.info = info;
    }

    public Areas getInfo() {
        return info;
    }

    public void setInfo(Areas info) {
        this.info = info;
    }
}
