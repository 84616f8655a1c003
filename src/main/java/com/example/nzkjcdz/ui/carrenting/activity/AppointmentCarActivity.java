/*
 * Screen that hosts AppointmentCarFragment; that fragment sets its own title bar and handles back,
 * so getTitleBar returns null and onClick does nothing.
 */
package com.example.nzkjcdz.ui.carrenting.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.carrenting.fragment.AppointmentCarFragment;

public class AppointmentCarActivity extends BaseActivity {
    @Override
    protected void initData() {
        // replace puts a fresh fragment in R.id.set, dropping any fragment already held there.
        getSupportFragmentManager().beginTransaction().replace(R.id.set,new AppointmentCarFragment()).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appointment_car;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }
}
