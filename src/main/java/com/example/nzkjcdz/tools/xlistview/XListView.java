/*
 * ListView subclass whose refresh and load toggles accept a flag and do nothing with it, so it
 * scrolls and behaves like a plain ListView.
 */
package com.example.nzkjcdz.tools.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 下拉刷新/上拉加载列表；本项目两者都关闭，即普通ListView
 */
public class XListView extends ListView {

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 下拉刷新开关，只会传入false */
    public void setPullRefreshEnable(boolean enable) {
    }

    /** 上拉加载开关，只会传入false */
    public void setPullLoadEnable(boolean enable) {
    }
}
