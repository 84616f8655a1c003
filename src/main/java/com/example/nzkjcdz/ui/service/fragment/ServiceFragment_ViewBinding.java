/*
 * Binds the fragment's views: three required views are found by id and assigned to its fields, and
 * the three radio buttons get debounced click listeners that forward to ServiceFragment.onClick.
 * unbind reverses this by clearing the fields and detaching the listeners. It works only once,
 * because it nulls target, so a second call throws IllegalStateException.
 */
package com.example.nzkjcdz.ui.service.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  /**
   * These button views are kept so unbind can detach their click listeners.
   */
  private View rbVehicleView;
  private View rbInsuranceView;
  private View rbFacilitateView;

  @UiThread
  public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing from source or the
    // view has a different type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRgComment = Utils.findRequiredViewAsType(source, R.id.rg_comment, "field 'mRgComment'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_vehicle, "method 'onClick'");
    rbVehicleView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid taps cause a single scroll.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_insurance, "method 'onClick'");
    rbInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_facilitate, "method 'onClick'");
    rbFacilitateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.mRgComment = null;

    // Detaching the listeners drops the anonymous classes that hold the captured fragment.
    rbVehicleView.setOnClickListener(null);
    rbVehicleView = null;
    rbInsuranceView.setOnClickListener(null);
    rbInsuranceView = null;
    rbFacilitateView.setOnClickListener(null);
    rbFacilitateView = null;
  }
}
