/*
 * Runs a two-step scan flow on one activity class. Without a scanInfo extra, it starts the camera
 * and parses each decoded code. With the extra, it hides the scanner and shows SelectGunFragment
 * instead. A pile code relaunches this activity with a ScanInfo and finishes the current one, a
 * device code opens ShoppingActivity, and any other code leaves the camera running. Both modes
 * listen for BackScanEvent so the whole flow can be closed.
 */
package com.example.nzkjcdz.ui.scan.activity;

import android.content.Intent;
import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.scan.bean.ScanInfo;
import com.example.nzkjcdz.ui.scan.event.BackScanEvent;
import com.example.nzkjcdz.ui.scan.fragment.SelectGunFragment;
import com.example.nzkjcdz.ui.shopping.activity.ShoppingActivity;
import com.example.nzkjcdz.view.TitleBarLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import scanner.ScanView;

/**
 * 扫码：充电桩二维码 "pile:桩编号" 或 "pile:桩编号:枪号"，售货机二维码 "device:设备编号"。
 * 扫到桩后带着 scanInfo 重新打开本页，本页再显示该桩的枪列表（SelectGunFragment）；扫到售货机打开购物页。
 */
public class ScanActivity extends BaseActivity implements ScanView.Delegate {

    /**
     * Stays null in gun-list mode, which is why onResume and onPause check it before touching the
     * camera.
     */
    private ScanView mScanView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    protected void initData() {
        // Registered before the early return so the gun-list mode also receives BackScanEvent;
        // onDestroy unregisters in both modes.
        EventBus.getDefault().register(this);
        // 已扫到桩：显示枪列表，不开相机
        if (getIntent().getSerializableExtra("scanInfo") != null) {
            findViewById(R.id.ll_scan).setVisibility(View.GONE);
            getSupportFragmentManager().beginTransaction().replace(R.id.set, new SelectGunFragment()).commit();
            return;
        }
        TitleBarLayout titleBar = (TitleBarLayout) findViewById(R.id.titleBar);
        titleBar.setTitle("扫码充电");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        mScanView = (ScanView) findViewById(R.id.scan_view);
        mScanView.setDelegate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mScanView != null) {
            mScanView.startCamera();
        }
    }

    @Override
    protected void onPause() {
        if (mScanView != null) {
            mScanView.stopCamera();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Example: "pile:A01:2" gives pileNo A01 and gunNo 2, and "pile:A01" gives an empty gunNo.
        // "device:D9" opens shopping. "pile:" splits to one part because split drops trailing
        // empty strings, so it gets the toast, as do "pile::2" (empty pile number) and
        // "device:D9:x" (three parts).
        String[] parts = result.trim().split(":");
        if (parts.length >= 2 && parts.length <= 3 && parts[0].equals("pile") && !parts[1].isEmpty()) {
            ScanInfo scanInfo = new ScanInfo();
            scanInfo.pileNo = parts[1];
            scanInfo.gunNo = parts.length == 3 ? parts[2] : "";
            Intent intent = new Intent(this, ScanActivity.class);
            intent.putExtra("scanInfo", scanInfo);
            startActivity(intent);
            // Finishing makes the new instance replace this one, so pressing back from the gun
            // list does not return to the camera.
            finish();
        } else if (parts.length == 2 && parts[0].equals("device") && !parts[1].isEmpty()) {
            Intent intent = new Intent(this, ShoppingActivity.class);
            intent.putExtra("deviceNo", parts[1]);
            startActivity(intent);
            finish();
        } else {
            // 不认识的码：提示后继续扫
            showShortToast("无法识别的二维码");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackScanEvent(BackScanEvent event) {
        // Only a true flag closes the screen; a false flag or null event is ignored.
        if (event != null && event.isBack()) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
