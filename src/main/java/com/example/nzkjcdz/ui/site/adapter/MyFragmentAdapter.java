/*
 * Adds nothing to BaseFragmentAdapter; the fragment manager and page list go straight to the
 * parent, which does all the paging.
 */
package com.example.nzkjcdz.ui.site.adapter;

import android.support.v4.app.FragmentManager;

import com.example.nzkjcdz.base.adapter.BaseFragmentAdapter;
import com.example.nzkjcdz.base.fragment.BaseFragment;

import java.util.List;

/**
 * 站点详情的标签页适配器，即 BaseFragmentAdapter
 */
public class MyFragmentAdapter extends BaseFragmentAdapter {

    public MyFragmentAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
        super(fm, fragmentList);
    }
}
