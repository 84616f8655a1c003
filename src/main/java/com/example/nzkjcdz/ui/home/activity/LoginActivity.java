/*
 * Shows activity_login and, in initData, commits a transaction that puts a new LoginFragment into
 * the R.id.set container.
 */
package com.example.nzkjcdz.ui.home.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.home.fragment.LoginFragment;

/**
 * 承载LoginFragment(登录)，标题栏和点击由Fragment自己处理
 */
public class LoginActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    protected void initData() {
        // replace, not add, so any fragment already in R.id.set is removed before the
        // LoginFragment appears.
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new LoginFragment()).commit();
    }

    @Override
    public void onClick(View view) {

    }
}
