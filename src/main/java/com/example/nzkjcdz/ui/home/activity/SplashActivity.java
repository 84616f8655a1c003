/*
 * Shows a splash screen whose skip button counts down five seconds and then opens HomeActivity.
 * initData moves the skip button below the status bar on API 20 and up. It also copies the saved
 * port, url and sellerno values from shared preferences into the static RequestURL and Constants
 * fields, but only when they are non-empty. The timer is created and started in onStart and
 * cancelled in onStop. A skip tap cancels it and enters the main screen at once.
 */
package com.example.nzkjcdz.ui.home.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.constant.Constants;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.utils.SPUtils;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.btn_splash_skip)
    Button mBtnSplashSkip;

    private MyCountDownTimer mTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

        // API 20 及以上为状态栏留出空间
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            // 获取状态栏高度
            int statusBarHeight = getStatusBarHeight(this);

            // 根据状态栏高度，重新设置Margin
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBtnSplashSkip.getLayoutParams();
            // Adds the status bar height to the existing top margin, so a 10px margin with a 24px
            // status bar becomes 34px.
            params.setMargins(params.leftMargin, params.topMargin + statusBarHeight, params.rightMargin
                    , params.bottomMargin);
            mBtnSplashSkip.setLayoutParams(params);
        }
        // Empty or null stored values leave the static defaults untouched, so settings are
        // overridden only after something has been saved.
        String port = SPUtils.getSharedStringData(App.getInstance(), "port");
        String url = SPUtils.getSharedStringData(App.getInstance(), "url");
        String sellerno = SPUtils.getSharedStringData(App.getInstance(), "sellerno");
        // The stored port must be a decimal string, because it is read with Integer.parseInt.
        if (port!=null&&port.length()!=0) RequestURL.PORT = Integer.parseInt(port);
        if (url!=null&&url.length()!=0) RequestURL.URL = url;
        if (sellerno!=null&&sellerno.length()!=0) Constants.SELLERNO = sellerno;
    }



    @Override
    protected void onStart() {
        super.onStart();
        // Five seconds with a tick every second. Each onStart makes and starts a new timer; onStop
        // cancels it.
        mTimer = new MyCountDownTimer(5 * 1000, 1000);
        mTimer.start();
    }

    @Override
    protected void onStop() {
        // The null check allows for onStop running without a timer having been made.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onStop();
    }

    @Override
    @OnClick({R.id.btn_splash_skip})
    public void onClick(View view) {
        // Cancelling first stops onFinish from calling enterMain a second time after the skip tap
        // has already done so.
        if (mTimer != null) {
            mTimer.cancel();
        }
        enterMain();
    }

    /**
     * 进入主页面
     */
    private void enterMain() {
        Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
        startActivity(intent);
        finishActivity();
    }

    /**
     * 自定义计时器，实现倒计时功能
     */
    class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (mBtnSplashSkip != null) {
                // Shows 0s before leaving, because onTick does not tick down to zero by itself.
                mBtnSplashSkip.setText("跳过0s");
            }
            enterMain();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mBtnSplashSkip != null) {
                // Integer division truncates the remaining seconds, so 4300 ms left shows "跳过4s".
                mBtnSplashSkip.setText("跳过" + millisUntilFinished / 1000 + "s");
            }
        }
    }

}
