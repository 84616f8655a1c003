/*
 * Fragment that only inflates the car renting details layout; it loads no data and ignores every
 * click it receives.
 */
package com.example.nzkjcdz.ui.carrenting.fragment;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.fragment.BaseFragment;

public class CarRentingDetailsFragment extends BaseFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_car_renting_details;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {

    }
}
