/*
 * Connects ModifyCarFragment's layout to its view fields and its click handler. The constructor
 * looks up each required view by id and casts it to the field's type. For six views it also
 * installs a DebouncingOnClickListener that forwards to target.onClick. Each view with a listener
 * is kept in a View field of this class so that unbind can detach it. unbind nulls the eight
 * fields, removes the listeners, and may run only once.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ModifyCarFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private ModifyCarFragment target;

  private View view2131689789;

  private View view2131689791;

  private View view2131689795;

  private View view2131689799;

  private View view2131689790;

  private View view2131689794;

  @UiThread
  public ModifyCarFragment_ViewBinding(final ModifyCarFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    // et_car_type is both a bound field and a click source, so its view is found once, cast,
    // stored and given the listener.
    view = Utils.findRequiredView(source, R.id.et_car_type, "field 'et_car_type' and method 'onClick'");
    target.et_car_type = Utils.castView(view, R.id.et_car_type, "field 'et_car_type'", MaterialEditText.class);
    view2131689791 = view;
    // The debouncing wrapper drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_car_phone = Utils.findRequiredViewAsType(source, R.id.et_car_phone, "field 'et_car_phone'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.et_car_yer, "field 'et_car_yer' and method 'onClick'");
    target.et_car_yer = Utils.castView(view, R.id.et_car_yer, "field 'et_car_yer'", MaterialEditText.class);
    view2131689795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_car_mileage = Utils.findRequiredViewAsType(source, R.id.et_car_mileage, "field 'et_car_mileage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    view2131689789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_saveCar, "field 'btn_saveCar' and method 'onClick'");
    target.btn_saveCar = Utils.castView(view, R.id.btn_saveCar, "field 'btn_saveCar'", Button.class);
    view2131689799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_car = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'iv_car'", ImageView.class);
    // ll_car_type and ll_car_yer have no field; they are only click sources, and onClick handles
    // them like the edit texts they share a case with.
    view = Utils.findRequiredView(source, R.id.ll_car_type, "method 'onClick'");
    view2131689790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_yer, "method 'onClick'");
    view2131689794 = view;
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
    ModifyCarFragment target = this.target;
    // A second unbind fails at once instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.et_car_type = null;
    target.et_car_phone = null;
    target.et_car_yer = null;
    target.et_car_mileage = null;
    target.iv_delete = null;
    target.btn_saveCar = null;
    target.iv_car = null;

    // Listeners are removed so these views no longer hold references back to the fragment.
    view2131689791.setOnClickListener(null);
    view2131689791 = null;
    view2131689795.setOnClickListener(null);
    view2131689795 = null;
    view2131689789.setOnClickListener(null);
    view2131689789 = null;
    view2131689799.setOnClickListener(null);
    view2131689799 = null;
    view2131689790.setOnClickListener(null);
    view2131689790 = null;
    view2131689794.setOnClickListener(null);
    view2131689794 = null;
  }
}
