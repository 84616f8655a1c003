/*
 * Supplies the fragment_msg_details layout to BaseFragment; initData and onClick are empty, so
 * only the static layout is shown.
 */
package com.example.nzkjcdz.ui.msg.fragment;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.fragment.BaseFragment;

public class MsgDetailsFragment extends BaseFragment {


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_msg_details;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }
}
