/*
 * Hosts ChargeFinishFragment in the R.id.set container, with no title bar and no click handling.
 * On Back it does not close; it posts two events on the default EventBus and leaves any closing or
 * payment follow-up to their subscribers.
 */
package com.example.nzkjcdz.ui.scan.activity;

import android.view.KeyEvent;
import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.money.event.PayMoneyEvent;
import com.example.nzkjcdz.ui.scan.event.BackEvent;
import com.example.nzkjcdz.ui.scan.fragment.ChargeFinishFragment;

import org.greenrobot.eventbus.EventBus;

public class ChargeFinishActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_finish;
    }

    @Override
    protected void initData() {
        // A new ChargeFinishFragment replaces whatever the container held.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.set, new ChargeFinishFragment())
                .commit();
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The PayMoneyEvent, built with true and an empty string, is posted before the
            // BackEvent.
            EventBus.getDefault().post(new PayMoneyEvent(true,""));

            EventBus.getDefault().post(new BackEvent(true));
            // Back is consumed, so the activity never finishes on back by itself; other keys get
            // default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
