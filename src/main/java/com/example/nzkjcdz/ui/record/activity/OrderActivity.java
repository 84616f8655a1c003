/*
 * Shows the order list screen by placing a new OrderFragment into the R.id.set container of the
 * activity_charge_history layout, with no title bar view supplied. Pressing Back does not finish
 * the activity here. It posts BackEvent and BackScanEvent on the default EventBus and lets their
 * subscribers decide what happens.
 */
package com.example.nzkjcdz.ui.record.activity;

import android.view.KeyEvent;
import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.record.fragment.OrderFragment;
import com.example.nzkjcdz.ui.scan.event.BackEvent;
import com.example.nzkjcdz.ui.scan.event.BackScanEvent;

import org.greenrobot.eventbus.EventBus;

public class OrderActivity extends BaseActivity  {


    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initData() {
        OrderFragment chargeHistoryFragment=new OrderFragment();
        // replace() removes any fragment already in R.id.set, so calling initData again still
        // leaves exactly one OrderFragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.set,chargeHistoryFragment).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_history;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only Back posts events and is consumed here; every other key gets default
            // handling.
            EventBus.getDefault().post(new BackEvent(true));
            EventBus.getDefault().post(new BackScanEvent(true));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
