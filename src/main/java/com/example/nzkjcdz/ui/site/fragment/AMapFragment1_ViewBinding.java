/*
 * Connects an AMapFragment1 to its MapView and FrameLayout from an inflated layout, and
 * disconnects them again on unbind. The constructor runs once per binding, and unbind may run only
 * once after it.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.example.nzkjcdz.R;

public class AMapFragment1_ViewBinding implements Unbinder {
  private AMapFragment1 target;

  @UiThread
  public AMapFragment1_ViewBinding(AMapFragment1 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with the id or the view has another
    // type, so the layout must contain both views.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mFlNearPop = Utils.findRequiredViewAsType(source, R.id.fl_near_pop, "field 'mFlNearPop'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AMapFragment1 target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mFlNearPop = null;
  }
}
