/*
 * Hosts a SearchFragment inside the activity_search layout, with no title bar view and no click
 * handling of its own.
 */
package com.example.nzkjcdz.ui.site.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.site.fragment.SearchFragment;

public class SearchActivity extends BaseActivity {
    @Override
    protected void initData() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        SearchFragment searchFragment = new SearchFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replace drops any fragment already in the set container, and commit only schedules the
        // change, so the fragment shows after this method returns.
        transaction.replace(R.id.set, searchFragment).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }
}
