/*
 * Hosts an AMap navigation view between a start and an end point read from intent extras. Each
 * activity lifecycle step is forwarded to the view so its map and navigation state follow the
 * screen.
 */
package com.example.nzkjcdz.ui.site.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.NaviLatLng;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.view.TitleBarLayout;

/**
 * 导航：从当前位置（startLa, startLo）到站点（endLa, endLo）
 */
public class GPSNaviActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.navi_view)
    AMapNaviView mAMapNaviView;

    /**
     * 路线的起点和终点
     */
    NaviLatLng mStartLatlng;
    NaviLatLng mEndLatlng;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gps_navi;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The view must receive onCreate with the saved state before the resume, pause and destroy
        // calls forwarded below.
        mAMapNaviView.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        titleBar.setTitle("导航");
        titleBar.setBackOnClick(this);
        // A missing extra defaults to 0, so the point falls at latitude 0, longitude 0 rather than
        // raising an error.
        mStartLatlng = new NaviLatLng(getIntent().getDoubleExtra("startLa", 0), getIntent().getDoubleExtra("startLo", 0));
        mEndLatlng = new NaviLatLng(getIntent().getDoubleExtra("endLa", 0), getIntent().getDoubleExtra("endLo", 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAMapNaviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The view is destroyed before super so it is released while the activity is still intact.
        mAMapNaviView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
