/*
 * Hosts a fragment in a layout container and turns Back presses into events rather than finishing
 * the activity. initData puts a new BespeakFragment into R.id.set. No title bar is supplied.
 */
package com.example.nzkjcdz.ui.bespeak.activity;

import android.view.KeyEvent;
import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.bespeak.fragment.BespeakFragment;
import com.example.nzkjcdz.ui.scan.event.BackEvent;
import com.example.nzkjcdz.ui.scan.event.BackScanEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的预约
 */

public class MyBespeakActivity extends BaseActivity{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_history;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    protected void initData() {
        // Using replace removes any fragment already in R.id.set, so a repeated initData still
        // leaves one BespeakFragment there.
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new BespeakFragment()).commit();
    }

    @Override
    public void onClick(View v) {

    }
    
    /**
     * Back is consumed, so it never reaches the default handling and never finishes this activity
     * here; other keys get default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Both events carry true and are posted in this order; what Back actually does is up
            // to their subscribers.
            EventBus.getDefault().post(new BackEvent(true));
            EventBus.getDefault().post(new BackScanEvent(true));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
