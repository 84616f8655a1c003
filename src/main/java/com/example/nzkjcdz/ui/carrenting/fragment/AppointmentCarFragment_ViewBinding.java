/*
 * Butter Knife binder for AppointmentCarFragment. The constructor looks up the title bar, refresh
 * layout, recycler view and prompt text inside the given root view and stores them in the
 * fragment's fields. unbind() sets those fields back to null. The constructor must run on the UI
 * thread before the fragment touches any of these fields.
 */
package com.example.nzkjcdz.ui.carrenting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class AppointmentCarFragment_ViewBinding implements Unbinder {
  private AppointmentCarFragment target;

  @UiThread
  public AppointmentCarFragment_ViewBinding(AppointmentCarFragment target, View source) {
    this.target = target;

    // Each lookup fails, quoting the field description, if the id is absent or the view is not of
    // the named type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentCarFragment target = this.target;
    // A second unbind() finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.tv_prompt = null;
  }
}
