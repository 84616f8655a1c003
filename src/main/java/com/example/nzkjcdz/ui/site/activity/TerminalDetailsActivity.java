/*
 * Shows a TerminalDetailsFragment in the activity_terminal_details layout and closes when a
 * BackScanEvent with its back flag set reaches the default EventBus. It subscribes in initData and
 * unsubscribes in onDestroy, so its handler only fires during that span.
 */
package com.example.nzkjcdz.ui.site.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.scan.event.BackScanEvent;
import com.example.nzkjcdz.ui.site.fragment.TerminalDetailsFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TerminalDetailsActivity extends BaseActivity{
    @Override
    protected void initData() {
        // Registers before the fragment is added, so events posted while the fragment starts can
        // already close this activity.
        EventBus.getDefault().register(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        TerminalDetailsFragment fragment = new TerminalDetailsFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.set, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration from initData before the base teardown runs.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_terminal_details;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackScanEvent(BackScanEvent event) {
        // A null event or a false back flag is ignored and the activity stays.
        if (event != null && event.isBack()) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
