/*
 * Binds a SiteDetailsFragment to the views of an inflated layout and later releases them. The
 * constructor looks up each required child of source by id, casts it and stores it in the matching
 * field of target. It then gives seven clickable views a debouncing listener that forwards every
 * click to target.onClick, and keeps those views in its own fields. unbind undoes both steps by
 * nulling the fragment's fields and detaching the listeners, and it can succeed only once per
 * instance. Any override of unbind must call super.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.youth.banner.Banner;

public class SiteDetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind nulls it, so null means the
   * bindings are already cleared.
   */
  private SiteDetailsFragment target;

  /**
   * Kept only so unbind can reach this view again and remove its click listener.
   */
  private View view2131690100;

  private View view2131690112;

  private View view2131690113;

  private View view2131690114;

  private View view2131690115;

  private View view2131690104;

  private View view2131690109;

  @UiThread
  public SiteDetailsFragment_ViewBinding(final SiteDetailsFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn, since its value is copied into a field before the
    // next lookup.
    View view;
    // Throws an exception naming the quoted field if the id is absent from source or the view is
    // not of the requested type, so every field set here is non-null after construction.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.tv_site_name = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'tv_site_name'", TextView.class);
    target.rating_bar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'rating_bar'", RatingBar.class);
    target.tv_branch = Utils.findRequiredViewAsType(source, R.id.tv_branch, "field 'tv_branch'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_electricity = Utils.findRequiredViewAsType(source, R.id.tv_electricity, "field 'tv_electricity'", TextView.class);
    target.tv_subsidy = Utils.findRequiredViewAsType(source, R.id.tv_subsidy, "field 'tv_subsidy'", TextView.class);
    target.tv_servicePrice = Utils.findRequiredViewAsType(source, R.id.tv_servicePrice, "field 'tv_servicePrice'", TextView.class);
    target.tv_appointPrice = Utils.findRequiredViewAsType(source, R.id.tv_appointPrice, "field 'tv_appointPrice'", TextView.class);
    target.tv_parkingPrice = Utils.findRequiredViewAsType(source, R.id.tv_parkingPrice, "field 'tv_parkingPrice'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_frequency = Utils.findRequiredViewAsType(source, R.id.tv_frequency, "field 'tv_frequency'", TextView.class);
    target.ll_discount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'll_discount'", LinearLayout.class);
    target.tv_text_discount = Utils.findRequiredViewAsType(source, R.id.tv_text_discount, "field 'tv_text_discount'", TextView.class);
    target.tv_vending_machine = Utils.findRequiredViewAsType(source, R.id.tv_vending_machine, "field 'tv_vending_machine'", TextView.class);
    target.tv_arrow = Utils.findRequiredViewAsType(source, R.id.tv_arrow, "field 'tv_arrow'", TextView.class);
    target.tv_fast_number = Utils.findRequiredViewAsType(source, R.id.tv_fast_number, "field 'tv_fast_number'", TextView.class);
    target.piletotalcount = Utils.findRequiredViewAsType(source, R.id.piletotalcount, "field 'piletotalcount'", TextView.class);
    target.totalcount = Utils.findRequiredViewAsType(source, R.id.totalcount, "field 'totalcount'", TextView.class);
    // A click binding needs only a View, so no cast is made. The description names onClick for the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_nav, "method 'onClick'");
    view2131690100 = view;
    // The debouncing listener drops a click that comes right after another one, so a quick double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All seven views forward to the same onClick, so the fragment must tell them apart by the id
    // of the view it receives.
    view = Utils.findRequiredView(source, R.id.ll_beauty, "method 'onClick'");
    view2131690115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hotel, "method 'onClick'");
    view2131690114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delicious_food, "method 'onClick'");
    view2131690113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_supermarket, "method 'onClick'");
    view2131690112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_frequency, "method 'onClick'");
    view2131690109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_details_price, "method 'onClick'");
    view2131690104 = view;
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
    SiteDetailsFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Read into a local first so the instance field can be cleared while that fragment's fields
    // are still reachable.
    this.target = null;

    target.mBanner = null;
    target.tv_site_name = null;
    target.rating_bar = null;
    target.tv_branch = null;
    target.tv_address = null;
    target.tv_distance = null;
    target.tv_price = null;
    target.tv_electricity = null;
    target.tv_subsidy = null;
    target.tv_servicePrice = null;
    target.tv_appointPrice = null;
    target.tv_parkingPrice = null;
    target.tv_company = null;
    target.tv_call = null;
    target.tv_time = null;
    target.tv_frequency = null;
    target.ll_discount = null;
    target.tv_text_discount = null;
    target.tv_vending_machine = null;
    target.tv_arrow = null;
    target.tv_fast_number = null;
    target.piletotalcount = null;
    target.totalcount = null;

    // Removing each listener drops the view's reference to a listener that captures target.
    // Nulling the field lets this binder release the view.
    view2131690100.setOnClickListener(null);
    view2131690100 = null;
    view2131690115.setOnClickListener(null);
    view2131690115 = null;
    view2131690114.setOnClickListener(null);
    view2131690114 = null;
    view2131690113.setOnClickListener(null);
    view2131690113 = null;
    view2131690112.setOnClickListener(null);
    view2131690112 = null;
    view2131690109.setOnClickListener(null);
    view2131690109 = null;
    view2131690104.setOnClickListener(null);
    view2131690104 = null;
  }
}
