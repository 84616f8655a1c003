/*
 * Pager adapter for the coupon screen that passes the fragment manager and fragment list straight
 * to BaseFragmentAdapter and adds no behaviour of its own.
 */
package com.example.nzkjcdz.ui.discount.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.example.nzkjcdz.base.adapter.BaseFragmentAdapter;

import java.util.List;

/**
 * 优惠券的两页（有效、无效），即 BaseFragmentAdapter
 */
public class MainFragAdapter extends BaseFragmentAdapter {

    public MainFragAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
    }
}
