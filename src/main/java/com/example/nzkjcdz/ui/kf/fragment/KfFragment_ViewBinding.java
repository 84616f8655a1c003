/*
 * Binds KfFragment's title bar, tv_qq and call-button fields to views by id. It routes clicks on
 * btn_kf_call and btn_kf_qq to the fragment's onClick through debouncing listeners. unbind clears
 * the fields and detaches both listeners, and it throws if called a second time.
 */
package com.example.nzkjcdz.ui.kf.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class KfFragment_ViewBinding implements Unbinder {
  private KfFragment target;

  /**
   * Both clicked views are kept so unbind can detach their listeners. btn_kf_qq has no matching
   * fragment field.
   */
  private View viewBtnKfCall;

  private View viewBtnKfQq;

  @UiThread
  public KfFragment_ViewBinding(final KfFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
    View view;
    // The same view fills mBtnKfCall and receives the click listener.
    view = Utils.findRequiredView(source, R.id.btn_kf_call, "field 'mBtnKfCall' and method 'onClick'");
    target.mBtnKfCall = Utils.castView(view, R.id.btn_kf_call, "field 'mBtnKfCall'", Button.class);
    viewBtnKfCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the listener is attached here, with no field assignment.
    view = Utils.findRequiredView(source, R.id.btn_kf_qq, "method 'onClick'");
    viewBtnKfQq = view;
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
    KfFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv_qq = null;
    target.mBtnKfCall = null;

    // Detaching the listeners drops the views' references to the fragment.
    viewBtnKfCall.setOnClickListener(null);
    viewBtnKfCall = null;
    viewBtnKfQq.setOnClickListener(null);
    viewBtnKfQq = null;
  }
}
