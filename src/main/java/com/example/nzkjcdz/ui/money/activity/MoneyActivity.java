/*
 * Screen that hosts MoneyFragment: it supplies the layout, has no title bar or click handling, and
 * on initData places a new fragment instance.
 */
package com.example.nzkjcdz.ui.money.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.money.fragment.MoneyFragment;

public class MoneyActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_money;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    protected void initData() {
        MoneyFragment fragment = new MoneyFragment();
        // Replaces whatever is in the R.id.set container, so only the new fragment is shown there.
        getSupportFragmentManager().beginTransaction().replace(R.id.set, fragment).commit();

    }
}
