package com.example.nzkjcdz.ui.shopping.activity;

import android.view.KeyEvent;
import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.scan.event.BackScanEvent;
import com.example.nzkjcdz.ui.shopping.fragment.ShoppingFragment;

import org.greenrobot.eventbus.EventBus;

public class ShoppingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    protected void initData() {
        // Replace rather than add, so a repeated initData leaves only one ShoppingFragment in the
        // container.
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new ShoppingFragment()).commit();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {// 捕获返回键
            EventBus.getDefault().post(new BackScanEvent(true));
            // Back is consumed here, so it never finishes this activity by default; closing is
            // left to whoever handles the posted BackScanEvent. Other keys get default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {

    }
}
