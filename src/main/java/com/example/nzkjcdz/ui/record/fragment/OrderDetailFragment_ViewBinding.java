/*
 * Connects OrderDetailFragment's view fields to the views of its layout and clears them again. The
 * constructor looks up each field's view ID in the source view and assigns the view cast to the
 * field's type. ButterKnife's findRequiredViewAsType throws if a view is missing or has another
 * type, and its message names the field. unbind may be called only once; it nulls exactly the same
 * fields that the constructor set.
 */
package com.example.nzkjcdz.ui.record.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private OrderDetailFragment target;

  /**
   * Must run on the UI thread with the fragment's inflated root view as source.
   */
  @UiThread
  public OrderDetailFragment_ViewBinding(OrderDetailFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_site_name = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'tv_site_name'", TextView.class);
    target.tv_gunno = Utils.findRequiredViewAsType(source, R.id.tv_gunno, "field 'tv_gunno'", TextView.class);
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    target.tv_cdfinish_money = Utils.findRequiredViewAsType(source, R.id.tv_cdfinish_money, "field 'tv_cdfinish_money'", TextView.class);
    target.tv_electricity = Utils.findRequiredViewAsType(source, R.id.tv_electricity, "field 'tv_electricity'", TextView.class);
    target.tv_consuming = Utils.findRequiredViewAsType(source, R.id.tv_consuming, "field 'tv_consuming'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_star_time = Utils.findRequiredViewAsType(source, R.id.tv_star_time, "field 'tv_star_time'", TextView.class);
    target.tv_stop_time = Utils.findRequiredViewAsType(source, R.id.tv_stop_time, "field 'tv_stop_time'", TextView.class);
    target.tv_electricPrice = Utils.findRequiredViewAsType(source, R.id.tv_electricPrice, "field 'tv_electricPrice'", TextView.class);
    target.tv_servicePrice = Utils.findRequiredViewAsType(source, R.id.tv_servicePrice, "field 'tv_servicePrice'", TextView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    // Several fields use IDs that differ from their names. tv_serviceDiscountBenff,
    // tv_serviceDeduction and tv_inFactservice use servicediscountbenff, servicededuction and
    // infactservice. tv_listview, tv_preferentialType and tv_chargingMode use
    // listview_chargingstage, preferentialtype and chargingmode.
    target.tv_serviceDiscountBenff = Utils.findRequiredViewAsType(source, R.id.servicediscountbenff, "field 'tv_serviceDiscountBenff'", TextView.class);
    target.tv_serviceDeduction = Utils.findRequiredViewAsType(source, R.id.servicededuction, "field 'tv_serviceDeduction'", TextView.class);
    target.tv_inFactservice = Utils.findRequiredViewAsType(source, R.id.infactservice, "field 'tv_inFactservice'", TextView.class);
    target.tv_listview = Utils.findRequiredViewAsType(source, R.id.listview_chargingstage, "field 'tv_listview'", ListView.class);
    target.tv_preferentialType = Utils.findRequiredViewAsType(source, R.id.preferentialtype, "field 'tv_preferentialType'", TextView.class);
    target.tv_chargingMode = Utils.findRequiredViewAsType(source, R.id.chargingmode, "field 'tv_chargingMode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this object no longer holds the
    // fragment.
    this.target = null;

    target.titleBar = null;
    target.tv_code = null;
    target.tv_type = null;
    target.tv_site_name = null;
    target.tv_gunno = null;
    target.tv_addr = null;
    target.tv_cdfinish_money = null;
    target.tv_electricity = null;
    target.tv_consuming = null;
    target.tv_money = null;
    target.tv_star_time = null;
    target.tv_stop_time = null;
    target.tv_electricPrice = null;
    target.tv_servicePrice = null;
    target.tv_discount = null;
    target.tv_serviceDiscountBenff = null;
    target.tv_serviceDeduction = null;
    target.tv_inFactservice = null;
    target.tv_listview = null;
    target.tv_preferentialType = null;
    target.tv_chargingMode = null;
  }
}
