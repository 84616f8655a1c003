/*
 * Finds HomeFragment's five views in the given root and assigns them to its fields.
 * findRequiredViewAsType fails if an id is missing or has another type. unbind nulls those fields
 * and the stored target, so a second call throws IllegalStateException.
 */
package com.example.nzkjcdz.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.NoScrollGridView;
import com.example.nzkjcdz.view.NoScrollListview;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    // The target is kept only so that unbind can null the same fields later.
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.gv_function = Utils.findRequiredViewAsType(source, R.id.gv_function, "field 'gv_function'", NoScrollGridView.class);
    target.lv_advertise = Utils.findRequiredViewAsType(source, R.id.lv_advertise, "field 'lv_advertise'", NoScrollListview.class);
    target.lv_information = Utils.findRequiredViewAsType(source, R.id.lv_information, "field 'lv_information'", NoScrollListview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeated call trips the guard above.
    this.target = null;

    target.titleBar = null;
    target.banner = null;
    target.gv_function = null;
    target.lv_advertise = null;
    target.lv_information = null;
  }
}
