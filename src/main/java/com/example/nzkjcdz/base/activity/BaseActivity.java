/*
 * Template for screens. onCreate sets the subclass layout, binds the ButterKnife views, calls
 * initView, pads the title bar by the status bar height and then calls initData, so bound views
 * are ready in both hooks. onDestroy releases the bindings, and every subclass also acts as its
 * own click listener.
 */
package com.example.nzkjcdz.base.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.nzkjcdz.app.App;

/**
 * Base for activities: sets the layout, binds views, makes room for the status bar above the title
 * bar, then runs initView and initData.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        initView(savedInstanceState);
        View titleBar = getTitleBar();
        // On API 20 and above the title bar's top padding grows by the status bar height, so its
        // content sits below the status bar. A null title bar skips this step.
        if (titleBar != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + getStatusBarHeight(this),
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        }
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract View getTitleBar();

    protected void initView(Bundle savedInstanceState) {
    }

    protected abstract void initData();

    protected int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the system dimension by name. If it is absent the id is 0 and the method
        // returns 0, so no padding is added.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    protected void finishActivity() {
        finish();
    }

    protected void showShortToast(String msg) {
        // Built from the application context and shown centred on screen rather than at the
        // default position.
        Toast toast = Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
