/*
 * Connects PriceDetailsGunFragment's view fields to the views of its layout and later clears them.
 * The constructor looks up each field's id inside the source view, so that view must already
 * contain every bound id with the expected type. unbind drops the fragment reference and sets
 * every field back to null, and it can run only once per binding.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.ScrollListView;
import com.example.nzkjcdz.view.TitleBarLayout;

public class PriceDetailsGunFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private PriceDetailsGunFragment target;

  @UiThread
  public PriceDetailsGunFragment_ViewBinding(PriceDetailsGunFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field description is used in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ScrollListView.class);
    target.lv_parking = Utils.findRequiredViewAsType(source, R.id.lv_parking, "field 'lv_parking'", ScrollListView.class);
    target.tv_item_select_site_number = Utils.findRequiredViewAsType(source, R.id.tv_item_select_site_number, "field 'tv_item_select_site_number'", TextView.class);
    target.tv_appointment = Utils.findRequiredViewAsType(source, R.id.tv_appointment, "field 'tv_appointment'", TextView.class);
    target.tv_charCost = Utils.findRequiredViewAsType(source, R.id.tv_charCost, "field 'tv_charCost'", TextView.class);
    target.tv_serviceCost = Utils.findRequiredViewAsType(source, R.id.tv_serviceCost, "field 'tv_serviceCost'", TextView.class);
    target.ll_charCost = Utils.findRequiredViewAsType(source, R.id.ll_charCost, "field 'll_charCost'", LinearLayout.class);
    target.ll_serviceCost = Utils.findRequiredViewAsType(source, R.id.ll_serviceCost, "field 'll_serviceCost'", LinearLayout.class);
    target.tv_parking = Utils.findRequiredViewAsType(source, R.id.tv_parking, "field 'tv_parking'", TextView.class);
    target.tv_field = Utils.findRequiredViewAsType(source, R.id.tv_field, "field 'tv_field'", TextView.class);
    target.iv_item_select_state = Utils.findRequiredViewAsType(source, R.id.iv_item_select_state, "field 'iv_item_select_state'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceDetailsGunFragment target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer keeps the
    // fragment reachable.
    this.target = null;

    // After this, fragment code that reads these fields gets null, which is why the response
    // callbacks check a view for null before using it.
    target.titleBar = null;
    target.listView = null;
    target.lv_parking = null;
    target.tv_item_select_site_number = null;
    target.tv_appointment = null;
    target.tv_charCost = null;
    target.tv_serviceCost = null;
    target.ll_charCost = null;
    target.ll_serviceCost = null;
    target.tv_parking = null;
    target.tv_field = null;
    target.iv_item_select_state = null;
  }
}
