/*
 * Loads SetFragment into the R.id.set container of activity_set during initData. The activity
 * itself returns no title bar and leaves onClick empty, deferring everything to the fragment.
 */
package com.example.nzkjcdz.ui.personal.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.personal.fragment.SetFragment;

public class SetActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new SetFragment()).commit();
    }

    @Override
    public void onClick(View v) {

    }

}
