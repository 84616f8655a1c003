/*
 * Shows a SiteFragment in the activity_site_detail layout and finishes when a BackScanEvent with
 * its back flag set arrives on the default EventBus. Registration in initData and unregistration
 * in onDestroy bracket the activity's life, so events reach it only while it exists.
 */
package com.example.nzkjcdz.ui.site.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.scan.event.BackScanEvent;
import com.example.nzkjcdz.ui.site.fragment.SiteFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SiteDetailActivity extends BaseActivity {

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        FragmentManager manager = getSupportFragmentManager();
        SiteFragment siteFragment = new SiteFragment();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.set, siteFragment).commit();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initData; without it the bus would keep referencing and
        // delivering to this destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_site_detail;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackScanEvent(BackScanEvent event) {
        // Delivered on the main thread, so finish runs there; a null event or a false back flag
        // leaves the screen open.
        if (event != null && event.isBack()) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
