/*
 * Screen that inflates charging_main and, in initData, puts a new ChargindFragment into the
 * charging container. It supplies no title bar view and ignores clicks.
 */
package com.example.nzkjcdz.ui.charging.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;

public class ChargingActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.charging_main;
    }

    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().replace(R.id.charging, new ChargindFragment()).commit();
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }
}
