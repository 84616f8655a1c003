/*
 * Hosts ChargeFragment as its whole screen and hands Back presses to subscribers: instead of
 * closing, it posts a BackEvent on the default EventBus. It has no title bar and ignores clicks.
 */
package com.example.nzkjcdz.ui.scan.activity;

import android.view.KeyEvent;
import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.scan.event.BackEvent;
import com.example.nzkjcdz.ui.scan.fragment.ChargeFragment;

import org.greenrobot.eventbus.EventBus;

public class ChargeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge;
    }

    @Override
    protected void initData() {
        // Puts a new ChargeFragment into the R.id.set container, replacing whatever was there.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.set, new ChargeFragment())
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
            // The activity does nothing else on Back, so whether the screen closes depends
            // entirely on the subscribers to BackEvent.
            EventBus.getDefault().post(new BackEvent(true));
            // Back is consumed, so it gets no default handling; other keys do.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
