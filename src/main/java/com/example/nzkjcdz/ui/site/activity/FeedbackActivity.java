/*
 * Shows the feedback screen by supplying its layout and, in initData, placing a new
 * FeedbackFragment in the R.id.set container.
 */
package com.example.nzkjcdz.ui.site.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.site.fragment.FeedbackFragment;

public class FeedbackActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes any fragment already in the container first; commit schedules the
        // transaction rather than running it at once.
        transaction.replace(R.id.set, new FeedbackFragment()).commit();
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    public void onClick(View view) {
    }
}
