/*
 * Hosts KfFragment: initData places a new instance into the R.id.set container of activity_kf,
 * while the activity itself supplies no title bar and ignores clicks.
 */
package com.example.nzkjcdz.ui.kf.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.kf.fragment.KfFragment;

public class KfActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_kf;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new KfFragment()).commit();
    }

    @Override
    public void onClick(View view) {

    }
}
