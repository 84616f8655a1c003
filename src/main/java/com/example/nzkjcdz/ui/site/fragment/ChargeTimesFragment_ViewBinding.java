/*
 * Attaches the five view fields of a ChargeTimesFragment from its inflated layout and clears them
 * again on unbind. The constructor looks up each view by id in source and casts it to the field's
 * type, and it throws if any view is missing or has another type, so every id must be present in
 * the layout. After unbind, those fields are null. Code that runs later, such as a late network
 * callback, must therefore check them for null, as the fragment's mRefreshLayout checks do.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import lecho.lib.hellocharts.view.LineChartView;

public class ChargeTimesFragment_ViewBinding implements Unbinder {
  private ChargeTimesFragment target;

  @UiThread
  public ChargeTimesFragment_ViewBinding(ChargeTimesFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChartView.class);
    target.line_chart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'line_chart'", LineChart.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeTimesFragment target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.lineChart = null;
    target.line_chart = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;
  }
}
