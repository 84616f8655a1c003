/*
 * Connects TerminalDetailsFragment's many display fields to views in its layout and sends clicks
 * from six views to the fragment's one onClick, which must branch on the view id. The details row
 * gets only a listener and no field, while the other five clickable views are both stored and
 * listened to. Everything is resolved in the constructor, so the layout must contain every id or
 * binding fails at once. unbind nulls each field, removes the six listeners through the views kept
 * here, and clears the target so it can run only once.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;

import lecho.lib.hellocharts.view.PieChartView;

/**
 * Binds the views of TerminalDetailsFragment and routes clicks on the details row, refresh, fault
 * report, back, mode and start button to onClick. unbind releases all of it.
 */
public class TerminalDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the check at the start of unbind relies on that.
   */
  private TerminalDetailsFragment target;

  /**
   * One stored view per listener, kept only so unbind can detach it; for ll_details this is the
   * only reference, since the fragment has no field for it.
   */
  private View llDetailsClickView;
  private View ivRefreshClickView;
  private View ivFixErrorClickView;
  private View ivBackClickView;
  private View rlModeClickView;
  private View btOpenChargeClickView;

  @UiThread
  public TerminalDetailsFragment_ViewBinding(final TerminalDetailsFragment target, View source) {
    this.target = target;

    View view;
    // The description names only the method because no fragment field receives this view; a
    // missing id still throws.
    view = Utils.findRequiredView(source, R.id.ll_details, "method 'onClick'");
    llDetailsClickView = view;
    // Each listener passes the clicked view itself, so onClick receives it and can tell the six
    // apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'iv_refresh' and method 'onClick'");
    // castView checks that the found view is an ImageView and throws otherwise, naming the field
    // in the message.
    target.iv_refresh = Utils.castView(view, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
    ivRefreshClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fix_error, "field 'iv_fix_error' and method 'onClick'");
    target.iv_fix_error = Utils.castView(view, R.id.iv_fix_error, "field 'iv_fix_error'", ImageView.class);
    ivFixErrorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mode, "field 'rl_mode' and method 'onClick'");
    target.rl_mode = Utils.castView(view, R.id.rl_mode, "field 'rl_mode'", RelativeLayout.class);
    rlModeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound the same way as the other clickable views; a quick second tap on it is dropped by the
    // debouncing listener before it reaches onClick.
    view = Utils.findRequiredView(source, R.id.bt_openCharge, "field 'bt_openCharge' and method 'onClick'");
    target.bt_openCharge = Utils.castView(view, R.id.bt_openCharge, "field 'bt_openCharge'", Button.class);
    btOpenChargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are display-only: they are found and type-checked but get no listener.
    // Making one clickable needs a stored view and listener here and a matching release in unbind.
    target.rl_titleBar = Utils.findRequiredViewAsType(source, R.id.rl_titleBar, "field 'rl_titleBar'", RelativeLayout.class);
    target.tv_models = Utils.findRequiredViewAsType(source, R.id.tv_models, "field 'tv_models'", TextView.class);
    target.iv_models = Utils.findRequiredViewAsType(source, R.id.iv_models, "field 'iv_models'", ImageView.class);
    target.tv_electricityPrice = Utils.findRequiredViewAsType(source, R.id.tv_electricityPrice, "field 'tv_electricityPrice'", TextView.class);
    target.tv_servicePrice = Utils.findRequiredViewAsType(source, R.id.tv_servicePrice, "field 'tv_servicePrice'", TextView.class);
    target.tv_parkingPrice = Utils.findRequiredViewAsType(source, R.id.tv_parkingPrice, "field 'tv_parkingPrice'", TextView.class);
    target.tv_appointPrice = Utils.findRequiredViewAsType(source, R.id.tv_appointPrice, "field 'tv_appointPrice'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_quota = Utils.findRequiredViewAsType(source, R.id.tv_quota, "field 'tv_quota'", TextView.class);
    target.rl_frequency = Utils.findRequiredViewAsType(source, R.id.rl_frequency, "field 'rl_frequency'", RelativeLayout.class);
    target.tv_frequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tv_frequency'", TextView.class);
    target.ll_my_balance = Utils.findRequiredViewAsType(source, R.id.ll_my_balance, "field 'll_my_balance'", LinearLayout.class);
    target.ll_current_soc = Utils.findRequiredViewAsType(source, R.id.ll_current_soc, "field 'll_current_soc'", LinearLayout.class);
    target.ll_surplus_time = Utils.findRequiredViewAsType(source, R.id.ll_surplus_time, "field 'll_surplus_time'", LinearLayout.class);
    target.ll_remain_time = Utils.findRequiredViewAsType(source, R.id.ll_remain_time, "field 'll_remain_time'", LinearLayout.class);
    target.ll_discount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'll_discount'", LinearLayout.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.tv_text_discount = Utils.findRequiredViewAsType(source, R.id.tv_text_discount, "field 'tv_text_discount'", TextView.class);
    // The layout must hold a hellocharts PieChartView under this id; any other view type fails the
    // type check at bind time.
    target.pcv_pieView = Utils.findRequiredViewAsType(source, R.id.pcv_pieView, "field 'pcv_pieView'", PieChartView.class);
    target.iv_item_select_state = Utils.findRequiredViewAsType(source, R.id.iv_item_select_state, "field 'iv_item_select_state'", ImageView.class);
    target.tv_gun_name = Utils.findRequiredViewAsType(source, R.id.tv_gun_name, "field 'tv_gun_name'", TextView.class);
    // mFlNearPop is the one field whose name differs from its id, so look for fl_near_pop when
    // searching the layout.
    target.mFlNearPop = Utils.findRequiredViewAsType(source, R.id.fl_near_pop, "field 'mFlNearPop'", FrameLayout.class);
    target.tv_soc = Utils.findRequiredViewAsType(source, R.id.tv_soc, "field 'tv_soc'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_remain_time = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'tv_remain_time'", TextView.class);
    target.tv_power = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tv_power'", TextView.class);
    target.tv_powerName = Utils.findRequiredViewAsType(source, R.id.tv_powerName, "field 'tv_powerName'", TextView.class);
    target.tv_current = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tv_current'", TextView.class);
    target.tv_voltage = Utils.findRequiredViewAsType(source, R.id.tv_voltage, "field 'tv_voltage'", TextView.class);
    target.tv_fast = Utils.findRequiredViewAsType(source, R.id.tv_fast, "field 'tv_fast'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TerminalDetailsFragment target = this.target;
    // A second unbind fails here instead of silently returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field below becomes null, so the fragment must not read any of these views after
    // unbind.
    target.rl_titleBar = null;
    target.tv_models = null;
    target.iv_models = null;
    target.rl_mode = null;
    target.iv_back = null;
    target.tv_electricityPrice = null;
    target.tv_servicePrice = null;
    target.tv_parkingPrice = null;
    target.tv_appointPrice = null;
    target.iv_refresh = null;
    target.tv_price = null;
    target.tv_state = null;
    target.iv_fix_error = null;
    target.scroll_view = null;
    target.tv_balance = null;
    target.tv_quota = null;
    target.rl_frequency = null;
    target.tv_frequency = null;
    target.ll_my_balance = null;
    target.ll_current_soc = null;
    target.ll_surplus_time = null;
    target.ll_remain_time = null;
    target.ll_discount = null;
    target.tv_discount = null;
    target.tv_text_discount = null;
    target.pcv_pieView = null;
    target.iv_item_select_state = null;
    target.tv_gun_name = null;
    target.mFlNearPop = null;
    target.bt_openCharge = null;
    target.tv_soc = null;
    target.tv_time = null;
    target.tv_remain_time = null;
    target.tv_power = null;
    target.tv_powerName = null;
    target.tv_current = null;
    target.tv_voltage = null;
    target.tv_fast = null;

    // Listeners are cleared last so the views stop holding listener objects that capture target,
    // and the stored views are then dropped too.
    llDetailsClickView.setOnClickListener(null);
    llDetailsClickView = null;
    ivRefreshClickView.setOnClickListener(null);
    ivRefreshClickView = null;
    ivFixErrorClickView.setOnClickListener(null);
    ivFixErrorClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    rlModeClickView.setOnClickListener(null);
    rlModeClickView = null;
    btOpenChargeClickView.setOnClickListener(null);
    btOpenChargeClickView = null;
  }
}
