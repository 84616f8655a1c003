/*
 * Connects AddCarFragment's view fields and its onClick handler to the layout. The constructor
 * looks up each view by id, stores it in the fragment, and attaches a debouncing click listener
 * that forwards to onClick for six clickable views. unbind undoes all of this by nulling the
 * fragment's fields and removing the listeners, and it may run only once.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

public class AddCarFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses it to detect a second call.
   */
  private AddCarFragment target;

  /**
   * These views are kept only so unbind can detach the click listeners set on them.
   */
  private View etCarTypeView;
  private View etCarYerView;
  private View ivDeleteView;
  private View llCarTypeView;
  private View llCarYerView;
  private View btnSaveCarView;

  @UiThread
  public AddCarFragment_ViewBinding(final AddCarFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    // This lookup is required: a layout without this id fails at bind time with a message that
    // names the field and the method.
    view = Utils.findRequiredView(source, R.id.et_car_type, "field 'et_car_type' and method 'onClick'");
    target.et_car_type = Utils.castView(view, R.id.et_car_type, "field 'et_car_type'", MaterialEditText.class);
    etCarTypeView = view;
    // Debouncing drops a second click that comes before the first has been handled. A quick double
    // tap therefore runs onClick once, for example saving a car only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_car_phone = Utils.findRequiredViewAsType(source, R.id.et_car_phone, "field 'et_car_phone'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.et_car_yer, "field 'et_car_yer' and method 'onClick'");
    target.et_car_yer = Utils.castView(view, R.id.et_car_yer, "field 'et_car_yer'", MaterialEditText.class);
    etCarYerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_car_mileage = Utils.findRequiredViewAsType(source, R.id.et_car_mileage, "field 'et_car_mileage'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onClick'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_car = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'iv_car'", ImageView.class);
    // The row views are only click targets, so no fragment field is set for them.
    view = Utils.findRequiredView(source, R.id.ll_car_type, "method 'onClick'");
    llCarTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_yer, "method 'onClick'");
    llCarYerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_saveCar, "method 'onClick'");
    btnSaveCarView = view;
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
    AddCarFragment target = this.target;
    // A second unbind throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.et_car_type = null;
    target.et_car_phone = null;
    target.et_car_yer = null;
    target.et_car_mileage = null;
    target.iv_delete = null;
    target.iv_car = null;

    // Removing the listeners means the views no longer hold a reference to the fragment.
    etCarTypeView.setOnClickListener(null);
    etCarTypeView = null;
    etCarYerView.setOnClickListener(null);
    etCarYerView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    llCarTypeView.setOnClickListener(null);
    llCarTypeView = null;
    llCarYerView.setOnClickListener(null);
    llCarYerView = null;
    btnSaveCarView.setOnClickListener(null);
    btnSaveCarView = null;
  }
}
