/*
 * Hosts the invoice history list by placing an InvoiceListFragment into the layout's set
 * container, with no title bar of its own. Back presses are turned into two EventBus events
 * instead of closing the activity, so subscribers decide what going back does.
 */
package com.example.nzkjcdz.ui.invoicebillhistory.activity;

import android.view.KeyEvent;
import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.invoicebillhistory.fragment.InvoiceListFragment;
import com.example.nzkjcdz.ui.scan.event.BackEvent;
import com.example.nzkjcdz.ui.scan.event.BackScanEvent;

import org.greenrobot.eventbus.EventBus;

public class MyInvoiceHistoryActivity extends BaseActivity {


    @Override
    protected void initData() {
        // Using replace rather than add means a repeated initData still leaves only one list
        // fragment in the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.set,new InvoiceListFragment()).commit();

    }


    @Override
    protected int getLayoutId() {
        // Reuses the charge history layout, which must contain the set container.
        return R.layout.activity_charge_history;
    }


    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Back is consumed, so the activity is never finished by back here. Other keys are
     * passed on to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK){

            // Both event types are posted with true, so listeners of either type learn of the back
            // press.
            EventBus.getDefault().post(new BackEvent(true));
            EventBus.getDefault().post(new BackScanEvent(true));

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
