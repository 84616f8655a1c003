/*
 * ButterKnife binding for discountActivity: the constructors fill mTitleBar from the view tree and
 * record the target, and unbind clears both. A second unbind throws because the target is already
 * null.
 */
package com.example.nzkjcdz.ui.discount.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class discountActivity_ViewBinding implements Unbinder {
  private discountActivity target;

  @UiThread
  public discountActivity_ViewBinding(discountActivity target) {
    // With no root given, the window's decor view is used as the tree the title bar is searched
    // in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public discountActivity_ViewBinding(discountActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    discountActivity target = this.target;
    // The target being null marks that unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
  }
}
