/*
 * ButterKnife binding for AgreeActivity: it finds the required titleBar view and assigns it to
 * mTitleBar, and unbind sets that field to null once.
 */
package com.example.nzkjcdz.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class AgreeActivity_ViewBinding implements Unbinder {
  private AgreeActivity target;

  @UiThread
  public AgreeActivity_ViewBinding(AgreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreeActivity_ViewBinding(AgreeActivity target, View source) {
    this.target = target;

    // Throws if the layout has no titleBar view of type TitleBarLayout.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreeActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
  }
}
