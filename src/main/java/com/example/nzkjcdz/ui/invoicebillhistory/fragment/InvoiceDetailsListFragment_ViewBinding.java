/*
 * Connects the fragment's four @BindView fields to views found by id in the bound layout;
 * ButterKnife.bind creates it, and unbind clears the same fields.
 */
package com.example.nzkjcdz.ui.invoicebillhistory.fragment;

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

public class InvoiceDetailsListFragment_ViewBinding implements Unbinder {
  private InvoiceDetailsListFragment target;

  @UiThread
  public InvoiceDetailsListFragment_ViewBinding(InvoiceDetailsListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceDetailsListFragment target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is why its response callback checks
    // mRefreshLayout first.
    target.titleBar = null;
    target.mRefreshLayout = null;
    target.tv_prompt = null;
    target.recyclerView = null;
  }
}
