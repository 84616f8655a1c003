/*
 * Finds the title bar and navigation view of a GPSNaviActivity by id when constructed and nulls
 * both on unbind, which may run only once.
 */
package com.example.nzkjcdz.ui.site.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.navi.AMapNaviView;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class GPSNaviActivity_ViewBinding implements Unbinder {
  private GPSNaviActivity target;

  @UiThread
  public GPSNaviActivity_ViewBinding(GPSNaviActivity target) {
    // Searches from the window's decor view, so the ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GPSNaviActivity_ViewBinding(GPSNaviActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain both views.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.mAMapNaviView = Utils.findRequiredViewAsType(source, R.id.navi_view, "field 'mAMapNaviView'", AMapNaviView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GPSNaviActivity target = this.target;
    // Clearing target first makes a second unbind fail loudly rather than repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mAMapNaviView = null;
  }
}
