/*
 * Connects SplashActivity's skip button to its mBtnSplashSkip field and its onClick method. Taps
 * pass through a debouncing listener. unbind clears both the field and the listener so the
 * activity is no longer referenced.
 */
package com.example.nzkjcdz.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View btnSplashSkipView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Looks the button up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_splash_skip, "field 'mBtnSplashSkip' and method 'onClick'");
    target.mBtnSplashSkip = Utils.castView(view, R.id.btn_splash_skip, "field 'mBtnSplashSkip'", Button.class);
    btnSplashSkipView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSplashSkip = null;

    btnSplashSkipView.setOnClickListener(null);
    btnSplashSkipView = null;
  }
}
