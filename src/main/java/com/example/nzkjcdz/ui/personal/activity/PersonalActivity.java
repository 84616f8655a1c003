/*
 * Fills R.id.set in the activity_personal layout with PersonalFragment during initData. With a
 * null title bar and an empty onClick, the fragment supplies the whole profile-editing screen.
 */
package com.example.nzkjcdz.ui.personal.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.personal.fragment.PersonalFragment;

/**
 *      修改个人信息
 * */
public class PersonalActivity extends BaseActivity {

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
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new PersonalFragment()).commit();
    }

    @Override
    public void onClick(View v) {

    }

}
