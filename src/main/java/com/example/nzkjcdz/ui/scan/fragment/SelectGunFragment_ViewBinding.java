/*
 * Binds SelectGunFragment's title bar, recycler view and site-name text view from the source view
 * into its fields, and clears those fields on unbind. No click listeners are attached here,
 * because the fragment sets up its own in initData.
 */
package com.example.nzkjcdz.ui.scan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class SelectGunFragment_ViewBinding implements Unbinder {
  private SelectGunFragment target;

  @UiThread
  public SelectGunFragment_ViewBinding(SelectGunFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or if the view has a different
    // class.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_site_name = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'tv_site_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGunFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.recyclerView = null;
    target.tv_site_name = null;
  }
}
