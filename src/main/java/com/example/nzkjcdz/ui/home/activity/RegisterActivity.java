/*
 * Shows activity_register and, in initData, commits a transaction that puts a new RegisterFragment
 * into the R.id.set container.
 */
package com.example.nzkjcdz.ui.home.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.home.fragment.RegisterFragment;

/**
 * 承载RegisterFragment(注册)，标题栏和点击由Fragment自己处理
 */
public class RegisterActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    protected void initData() {
        // replace, not add, so any fragment already in R.id.set is removed before the
        // RegisterFragment appears.
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new RegisterFragment()).commit();
    }

    @Override
    public void onClick(View view) {

    }
}
