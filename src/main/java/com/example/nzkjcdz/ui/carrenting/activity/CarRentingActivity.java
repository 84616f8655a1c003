/*
 * Screen that shows CarRentingFragment in the activity_car_renting layout; it supplies no title
 * bar of its own and ignores clicks.
 */
package com.example.nzkjcdz.ui.carrenting.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.carrenting.fragment.CarRentingFragment;

public class CarRentingActivity extends BaseActivity {
    @Override
    protected void initData() {
        // replace puts a fresh CarRentingFragment in R.id.set each time initData runs, dropping
        // whatever was there.
        getSupportFragmentManager().beginTransaction().replace(R.id.set,new CarRentingFragment()).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_renting;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }
}
