/*
 * Hosts the new-post screen by placing a fresh NewPostFragment into the R.id.set container of
 * activity_new_post during initData; it returns no title bar and ignores clicks, so the fragment
 * handles both.
 */
package com.example.nzkjcdz.ui.community.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.community.fragment.NewPostFragment;

public class NewPostActivity extends BaseActivity {
    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new NewPostFragment()).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_post;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }
}
