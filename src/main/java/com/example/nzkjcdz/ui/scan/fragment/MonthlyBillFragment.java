/*
 * Gives BaseFragment the monthly bill layout; initData and onClick are empty, so the screen shows
 * only what that layout itself contains.
 */
package com.example.nzkjcdz.ui.scan.fragment;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.fragment.BaseFragment;

public class MonthlyBillFragment extends BaseFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_monthly_bill;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }
}
