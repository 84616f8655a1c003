/*
 * Connects ShoppingBillFragment's view fields to the views of its inflated layout, and later
 * disconnects them. The constructor looks up each id in source and assigns the view to the
 * matching field. unbind nulls those same fields and drops the fragment, so each binding can be
 * cleared only once.
 */
package com.example.nzkjcdz.ui.record.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.NoScrollListview;
import com.example.nzkjcdz.view.TitleBarLayout;

public class ShoppingBillFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which marks the binding as cleared.
   */
  private ShoppingBillFragment target;

  @UiThread
  public ShoppingBillFragment_ViewBinding(ShoppingBillFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_actualBalance = Utils.findRequiredViewAsType(source, R.id.tv_actualBalance, "field 'tv_actualBalance'", TextView.class);
    target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
    target.ll_integral = Utils.findRequiredViewAsType(source, R.id.ll_integral, "field 'll_integral'", LinearLayout.class);
    target.ll_actualBalance = Utils.findRequiredViewAsType(source, R.id.ll_actualBalance, "field 'll_actualBalance'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListview.class);
    target.sl_view = Utils.findRequiredViewAsType(source, R.id.sl_view, "field 'sl_view'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingBillFragment target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no references to the destroyed views.
    target.titleBar = null;
    target.tv_order_number = null;
    target.tv_name = null;
    target.tv_model = null;
    target.tv_total = null;
    target.tv_actualBalance = null;
    target.tv_integral = null;
    target.ll_integral = null;
    target.ll_actualBalance = null;
    target.listView = null;
    target.sl_view = null;
  }
}
