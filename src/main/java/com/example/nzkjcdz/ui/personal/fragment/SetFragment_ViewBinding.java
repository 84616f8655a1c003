/*
 * Binds SetFragment's views from the inflated layout. Each required view is looked up by id and
 * cast into the fragment's field, and the logout button, version row and cache row get debouncing
 * click listeners that all forward to SetFragment.onClick. unbind undoes this once by nulling the
 * fields and removing the listeners; a second call throws IllegalStateException.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class SetFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private SetFragment target;

  private View loginOutView;

  private View versionsView;

  private View cacheView;

  @UiThread
  public SetFragment_ViewBinding(final SetFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.btn_set_login_out, "field 'login_out' and method 'onClick'");
    target.login_out = Utils.castView(view, R.id.btn_set_login_out, "field 'login_out'", Button.class);
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_versions = Utils.findRequiredViewAsType(source, R.id.tv_versions, "field 'tv_versions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_versions, "field 'rl_versions' and method 'onClick'");
    target.rl_versions = Utils.castView(view, R.id.rl_versions, "field 'rl_versions'", RelativeLayout.class);
    versionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    // The cache row has no field in the fragment; it is kept only in cacheView so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.rl_cache, "method 'onClick'");
    cacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetFragment target = this.target;
    // Reading and then nulling target makes unbind single-use; repeated calls fail here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_out = null;
    target.tv_versions = null;
    target.rl_versions = null;
    target.titleBar = null;
    target.tv_cache = null;

    loginOutView.setOnClickListener(null);
    loginOutView = null;
    versionsView.setOnClickListener(null);
    versionsView = null;
    cacheView.setOnClickListener(null);
    cacheView = null;
  }
}
