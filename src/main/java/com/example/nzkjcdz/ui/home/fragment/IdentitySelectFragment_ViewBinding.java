/*
 * Assigns IdentitySelectFragment's title bar and RecyclerView from the given root view, and fails
 * if either id is missing or has another type. unbind nulls both fields and the stored target, so
 * calling it twice throws IllegalStateException.
 */
package com.example.nzkjcdz.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class IdentitySelectFragment_ViewBinding implements Unbinder {
  private IdentitySelectFragment target;

  @UiThread
  public IdentitySelectFragment_ViewBinding(IdentitySelectFragment target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentitySelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above catches any repeated call.
    this.target = null;

    target.mTitleBar = null;
    target.recyclerView = null;
  }
}
