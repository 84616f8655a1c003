/*
 * ButterKnife binding for UnrealizedActivity. The constructor looks up the required titleBar view
 * in the window or in the given view and stores it in mTitleBar, and unbind clears that field.
 */
package com.example.nzkjcdz.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class UnrealizedActivity_ViewBinding implements Unbinder {
  private UnrealizedActivity target;

  @UiThread
  public UnrealizedActivity_ViewBinding(UnrealizedActivity target) {
    // Searches the decor view, so the layout must already be set, which BaseActivity does before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnrealizedActivity_ViewBinding(UnrealizedActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnrealizedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
  }
}
