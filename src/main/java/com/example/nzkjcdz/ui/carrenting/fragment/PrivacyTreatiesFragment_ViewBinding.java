/*
 * Binds PrivacyTreatiesFragment's tv_content and titleBar fields to views found under source, and
 * unbind sets them back to null. No click listeners are attached. Calling unbind twice throws
 * IllegalStateException.
 */
package com.example.nzkjcdz.ui.carrenting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class PrivacyTreatiesFragment_ViewBinding implements Unbinder {
  private PrivacyTreatiesFragment target;

  @UiThread
  public PrivacyTreatiesFragment_ViewBinding(PrivacyTreatiesFragment target, View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyTreatiesFragment target = this.target;
    // target is null only when unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.titleBar = null;
  }
}
