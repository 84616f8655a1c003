/*
 * Connects TheirFragment's annotated fields to views in the inflated layout, and forwards
 * purchase-button clicks to its onClick through a debouncing listener. The constructor does every
 * lookup at once and fails if a required view is missing or has the wrong type. unbind clears the
 * fields and the listener so the fragment no longer holds those views.
 */
package com.example.nzkjcdz.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class TheirFragment_ViewBinding implements Unbinder {
  private TheirFragment target;

  /**
   * Kept so unbind can detach the listener from the same button it was set on.
   */
  private View view2131690029;

  @UiThread
  public TheirFragment_ViewBinding(final TheirFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_purchase, "field 'btn_purchase' and method 'onClick'");
    target.btn_purchase = Utils.castView(view, R.id.btn_purchase, "field 'btn_purchase'", Button.class);
    view2131690029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TheirFragment target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_purchase = null;
    target.titleBar = null;

    view2131690029.setOnClickListener(null);
    view2131690029 = null;
  }
}
