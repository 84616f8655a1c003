/*
 * Connects a ChargeSonFragment to its views. The constructor finds the stop button and twenty-one
 * other views under the source view and stores them in the fragment's fields; the other views are
 * text views, two line charts from different charting libraries, and MultipleImageView and
 * ImageView icons. It also sends stop-button clicks to the fragment's onClick. unbind undoes this
 * by nulling each field and removing the click listener, and it may run only once, after the
 * constructor.
 */
package com.example.nzkjcdz.ui.scan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.MultipleImageView;
import com.github.mikephil.charting.charts.LineChart;

import lecho.lib.hellocharts.view.LineChartView;

public class ChargeSonFragment_ViewBinding implements Unbinder {
  private ChargeSonFragment target;

  /**
   * Keeps the stop button in its own field so unbind can still remove its click listener after
   * mBtnStop has been cleared.
   */
  private View view2131690135;

  @UiThread
  public ChargeSonFragment_ViewBinding(final ChargeSonFragment target, View source) {
    this.target = target;

    View view;
    // Finds the button once as a plain View because the same object is needed as the typed
    // mBtnStop field and as the listener owner; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_stop, "field 'mBtnStop' and method 'onClick'");
    target.mBtnStop = Utils.castView(view, R.id.btn_stop, "field 'mBtnStop'", Button.class);
    view2131690135 = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has handled the
    // pending one, so a fast double tap on stop becomes a single doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view along so the fragment's shared onClick can branch on its id.
        target.onClick(clicked);
      }
    });
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_voltage = Utils.findRequiredViewAsType(source, R.id.tv_voltage, "field 'tv_voltage'", TextView.class);
    target.tv_electric_current = Utils.findRequiredViewAsType(source, R.id.tv_electric_current, "field 'tv_electric_current'", TextView.class);
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // Two different chart classes are bound: lineChart is a hellocharts LineChartView and
    // line_chart is an MPAndroidChart LineChart. The layout must use exactly these classes for
    // these ids, or the lookup throws.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChartView.class);
    target.line_chart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'line_chart'", LineChart.class);
    // iv_charge_amount, iv_time and iv_soc must be MultipleImageView in the layout, while
    // iv_charge_amount1, iv_time1 and iv_soc1 are plain ImageViews; swapping the types breaks the
    // cast.
    target.iv_charge_amount = Utils.findRequiredViewAsType(source, R.id.iv_charge_amount, "field 'iv_charge_amount'", MultipleImageView.class);
    target.iv_charge_amount1 = Utils.findRequiredViewAsType(source, R.id.iv_charge_amount1, "field 'iv_charge_amount1'", ImageView.class);
    target.iv_time = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'iv_time'", MultipleImageView.class);
    target.tv_time1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tv_time1'", TextView.class);
    target.tv_max_time = Utils.findRequiredViewAsType(source, R.id.tv_max_time, "field 'tv_max_time'", TextView.class);
    target.iv_time1 = Utils.findRequiredViewAsType(source, R.id.iv_time1, "field 'iv_time1'", ImageView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.iv_soc = Utils.findRequiredViewAsType(source, R.id.iv_soc, "field 'iv_soc'", MultipleImageView.class);
    target.tv_soc = Utils.findRequiredViewAsType(source, R.id.tv_soc, "field 'tv_soc'", TextView.class);
    target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
    target.iv_soc1 = Utils.findRequiredViewAsType(source, R.id.iv_soc1, "field 'iv_soc1'", ImageView.class);
    target.tv_max_power = Utils.findRequiredViewAsType(source, R.id.tv_max_power, "field 'tv_max_power'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeSonFragment target = this.target;
    // Throws on a second call because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnStop = null;
    target.tv_price = null;
    target.tv_voltage = null;
    target.tv_electric_current = null;
    target.tv_addr = null;
    target.tv_month = null;
    target.tv_type = null;
    target.tv_time = null;
    target.lineChart = null;
    target.line_chart = null;
    target.iv_charge_amount = null;
    target.iv_charge_amount1 = null;
    target.iv_time = null;
    target.tv_time1 = null;
    target.tv_max_time = null;
    target.iv_time1 = null;
    target.tv_amount = null;
    target.iv_soc = null;
    target.tv_soc = null;
    target.tv_prompt = null;
    target.iv_soc1 = null;
    target.tv_max_power = null;

    // The listener is removed through the saved reference because mBtnStop is already null above;
    // this also drops the anonymous listener's hold on the fragment.
    view2131690135.setOnClickListener(null);
    view2131690135 = null;
  }
}
