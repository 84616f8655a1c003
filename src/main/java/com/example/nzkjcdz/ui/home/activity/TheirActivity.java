/*
 * Hosts TheirFragment, placing it in the R.id.set container when initData runs. The activity has
 * no title bar and ignores clicks.
 */
package com.example.nzkjcdz.ui.home.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.home.fragment.TheirFragment;

public class TheirActivity extends BaseActivity{
    @Override
    protected int getLayoutId() {
        return R.layout.activity_their;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new TheirFragment()).commit();
    }
}
