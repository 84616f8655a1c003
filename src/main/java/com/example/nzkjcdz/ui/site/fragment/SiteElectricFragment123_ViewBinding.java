/*
 * Binds a SiteElectricFragment123 to four required views of its layout: a list, a refresh layout,
 * a prompt text and a map. Each is looked up by id and cast, and construction fails with an error
 * naming the field if one is missing or of the wrong type. unbind nulls those fields and throws
 * IllegalStateException when called a second time, since target is already cleared.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.example.nzkjcdz.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SiteElectricFragment123_ViewBinding implements Unbinder {
  private SiteElectricFragment123 target;

  @UiThread
  public SiteElectricFragment123_ViewBinding(SiteElectricFragment123 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteElectricFragment123 target = this.target;
    // A null target marks this binder as already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
    target.tv_prompt = null;
    target.mapView = null;
  }
}
