/*
 * Agreement screen with a title bar. initData sets the title and shows a back button, and onClick
 * finishes the activity when that button is pressed.
 */
package com.example.nzkjcdz.ui.home.activity;

import android.view.View;

import butterknife.BindView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.view.TitleBarLayout;

/**
 * 注册时查看的用户协议
 */
public class AgreeActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBarLayout mTitleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agree;
    }

    @Override
    protected View getTitleBar() {
        return mTitleBar;
    }

    @Override
    protected void initData() {
        mTitleBar.setTitle("用户协议");
        mTitleBar.setBackVisibility(View.VISIBLE);
        mTitleBar.setBackOnClick(this);
    }

    @Override
    public void onClick(View view) {
        // Any view id other than iv_back falls through with no action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
