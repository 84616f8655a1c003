/*
 * Wires AppointmentCarDetailsFragment to its layout. The constructor finds each bound view in
 * source, stores it in the fragment's fields, and gives the time field and confirm button
 * debounced listeners that forward to the fragment's onClick. unbind reverses this, nulling the
 * fields and detaching both listeners, and works only once.
 */
package com.example.nzkjcdz.ui.carrenting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.sflin.csstextview.CSSTextView;

public class AppointmentCarDetailsFragment_ViewBinding implements Unbinder {
  private AppointmentCarDetailsFragment target;

  /**
   * Kept so unbind can remove the listeners; bt_confirm has no field in the fragment, so this is
   * its only reference here.
   */
  private View tvTimeView;
  private View btConfirmView;

  @UiThread
  public AppointmentCarDetailsFragment_ViewBinding(final AppointmentCarDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the string
    // names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.tv_contract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tv_contract'", CSSTextView.class);
    target.tv_carType = Utils.findRequiredViewAsType(source, R.id.tv_carType, "field 'tv_carType'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", MaterialEditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", MaterialEditText.class);
    // tv_time is both a field and a click target, so it is found once, cast, and then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClick'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", MaterialEditText.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClick'");
    btConfirmView = view;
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
    AppointmentCarDetailsFragment target = this.target;
    // target doubles as a used-once flag, so a second unbind throws instead of touching views
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv_contract = null;
    target.tv_carType = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_time = null;

    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
