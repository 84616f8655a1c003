/*
 * Connects SiteFragment's fields to views in its layout and routes three buttons to its single
 * onClick, which tells them apart by view id. The constructor needs the inflated layout before the
 * fragment reads its fields. unbind nulls the fields and detaches the listeners, after which this
 * binding cannot be used again.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;

/**
 * Binds the views of SiteFragment and routes the back, fix-error and collect buttons to its
 * onClick. Every lookup is required.
 */
public class SiteFragment_ViewBinding implements Unbinder {
  private SiteFragment target;

  /**
   * Kept so unbind can remove the listeners even though the fragment's own button fields are
   * cleared first.
   */
  private View btnBackClickView;
  private View btnSiteFixErrorClickView;
  private View btnSiteCollectionClickView;

  @UiThread
  public SiteFragment_ViewBinding(final SiteFragment target, View source) {
    this.target = target;

    View view;
    // The view is found once and then cast, so the field and the listener refer to the same
    // button.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", Button.class);
    btnBackClickView = view;
    // The debouncing listener ignores further clicks until the first has been handled, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvSiteName = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'mTvSiteName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_site_fix_error, "field 'mBtnSiteFixError' and method 'onClick'");
    target.mBtnSiteFixError = Utils.castView(view, R.id.btn_site_fix_error, "field 'mBtnSiteFixError'", Button.class);
    btnSiteFixErrorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_site_collection, "field 'mBtnSiteCollection' and method 'onClick'");
    target.mBtnSiteCollection = Utils.castView(view, R.id.btn_site_collection, "field 'mBtnSiteCollection'", Button.class);
    btnSiteCollectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tab radio buttons, their group and the pager are bound as fields only; no listener is
    // set on them here.
    target.mRbSiteDetails = Utils.findRequiredViewAsType(source, R.id.rb_site_details, "field 'mRbSiteDetails'", RadioButton.class);
    target.mRbSiteElectric = Utils.findRequiredViewAsType(source, R.id.rb_site_electric, "field 'mRbSiteElectric'", RadioButton.class);
    target.mRbSiteComment = Utils.findRequiredViewAsType(source, R.id.rb_site_comment, "field 'mRbSiteComment'", RadioButton.class);
    target.mRgComment = Utils.findRequiredViewAsType(source, R.id.rg_comment, "field 'mRgComment'", RadioGroup.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SiteFragment target = this.target;
    // target is cleared on the first call, so this check makes a repeat call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mTvSiteName = null;
    target.mBtnSiteFixError = null;
    target.mBtnSiteCollection = null;
    target.mRbSiteDetails = null;
    target.mRbSiteElectric = null;
    target.mRbSiteComment = null;
    target.mRgComment = null;
    target.mViewPager = null;

    // Listeners are removed through the stored views because the matching fragment fields are
    // already null at this point.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    btnSiteFixErrorClickView.setOnClickListener(null);
    btnSiteFixErrorClickView = null;
    btnSiteCollectionClickView.setOnClickListener(null);
    btnSiteCollectionClickView = null;
  }
}
