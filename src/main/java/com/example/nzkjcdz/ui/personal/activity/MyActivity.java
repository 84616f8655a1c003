/*
 * Shows the activity_personal layout with no title bar, no setup and no click handling; unlike
 * PersonalActivity, it adds no fragment to that layout.
 */
package com.example.nzkjcdz.ui.personal.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;

public class MyActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

}
