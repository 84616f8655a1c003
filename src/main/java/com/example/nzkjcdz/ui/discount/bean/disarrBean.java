/*
 * Wrapper that lets Gson parse {"dislist": [...]} into a coupon list; the field name must match
 * the "dislist" key the fragments build.
 */
package com.example.nzkjcdz.ui.discount.bean;

import java.util.ArrayList;
import java.util.List;

public class disarrBean {

    private List<dislistBean> dislist = new ArrayList<>();

    public List<dislistBean> getDisList() {
        return dislist;
    }

    public void setData(List<dislistBean> dislist) {
        this.dislist = dislist;
    }
}
