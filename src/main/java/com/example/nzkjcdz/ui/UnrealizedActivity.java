/*
 * Placeholder screen with only a title bar. initData sets its title and back button, and the
 * activity, acting as click listener, finishes when the back icon is pressed.
 */
package com.example.nzkjcdz.ui;

import android.view.View;

import butterknife.BindView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.view.TitleBarLayout;

/**
 * 功能暂未开放的页面
 */
public class UnrealizedActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBarLayout mTitleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unrealized;
    }

    @Override
    protected View getTitleBar() {
        return mTitleBar;
    }

    @Override
    protected void initData() {
        mTitleBar.setTitle("敬请期待");
        mTitleBar.setBackVisibility(View.VISIBLE);
        mTitleBar.setBackOnClick(this);
    }

    @Override
    public void onClick(View view) {
        // Only iv_back is handled; clicks from any other view are ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
