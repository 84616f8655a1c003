/*
 * Hosts the community detail screen: when BaseActivity calls initData, it puts a fresh
 * CommunityDetailsFragment into the R.id.set container of activity_community, supplies no title
 * bar and ignores clicks, so the fragment handles both.
 */
package com.example.nzkjcdz.ui.community.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.community.fragment.CommunityDetailsFragment;

public class CommunityDetailsActivity extends BaseActivity{
    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.set,new CommunityDetailsFragment()).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }
}
