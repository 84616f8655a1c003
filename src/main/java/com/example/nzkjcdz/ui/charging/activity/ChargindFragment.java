/*
 * Fragment that returns 0 from getLayoutResource and leaves data setup and clicks empty.
 * ChargingActivity places it in its charging container.
 */
package com.example.nzkjcdz.ui.charging.activity;

import android.view.View;

import com.example.nzkjcdz.base.fragment.BaseFragment;

public class ChargindFragment extends BaseFragment{
    @Override
    protected int getLayoutResource() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }
}
