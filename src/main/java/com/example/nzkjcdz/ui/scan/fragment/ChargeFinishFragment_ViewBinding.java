/*
 * Binds the fragment's annotated view fields to the inflated layout and forwards clicks on the
 * confirm button and the four tag views to the fragment's onClick. The constructor does every
 * lookup and listener setup at once; unbind reverses it by nulling the fields and detaching the
 * listeners, and may run only once per binding.
 */
package com.example.nzkjcdz.ui.scan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class ChargeFinishFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private ChargeFinishFragment target;

  /**
   * Each clickable view is kept so unbind can remove its listener after the fragment fields have
   * been nulled.
   */
  private View btnOkClickView;
  private View convenientClickView;
  private View environmentClickView;
  private View preferenceClickView;
  private View serviceClickView;

  @UiThread
  public ChargeFinishFragment_ViewBinding(final ChargeFinishFragment target, View source) {
    this.target = target;

    // findRequiredView* throws if the id is missing from source, putting the quoted description in
    // the message, so a layout lacking any of these views fails at bind time rather than on first
    // use.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBarLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClick'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    btnOkClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // dispatched, so a rapid double tap on confirm reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four tag views follow the same steps: find, cast, keep for unbind and route clicks to
    // onClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_convenient, "field 'tv_convenient' and method 'onClick'");
    target.tv_convenient = Utils.castView(view, R.id.tv_convenient, "field 'tv_convenient'", TextView.class);
    convenientClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_environment, "field 'tv_environment' and method 'onClick'");
    target.tv_environment = Utils.castView(view, R.id.tv_environment, "field 'tv_environment'", TextView.class);
    environmentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preference, "field 'tv_preference' and method 'onClick'");
    target.tv_preference = Utils.castView(view, R.id.tv_preference, "field 'tv_preference'", TextView.class);
    preferenceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tv_service' and method 'onClick'");
    target.tv_service = Utils.castView(view, R.id.tv_service, "field 'tv_service'", TextView.class);
    serviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are looked up and cast in a single call and need no listener
    // cleanup.
    target.et_release_content = Utils.findRequiredViewAsType(source, R.id.et_release_content, "field 'et_release_content'", EditText.class);
    target.tv_stationname = Utils.findRequiredViewAsType(source, R.id.tv_stationname, "field 'tv_stationname'", TextView.class);
    target.tv_timeS = Utils.findRequiredViewAsType(source, R.id.tv_timeS, "field 'tv_timeS'", TextView.class);
    target.tv_cdfinish_money = Utils.findRequiredViewAsType(source, R.id.tv_cdfinish_money, "field 'tv_cdfinish_money'", TextView.class);
    target.tv_power = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tv_power'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.rating_bar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'rating_bar'", RatingBar.class);
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.add_photos, "field 'photoLayout'", BGASortableNinePhotoLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeFinishFragment target = this.target;
    // A second unbind fails fast instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mBtnOk = null;
    target.tv_convenient = null;
    target.tv_environment = null;
    target.tv_preference = null;
    target.tv_service = null;
    target.et_release_content = null;
    target.tv_stationname = null;
    target.tv_timeS = null;
    target.tv_cdfinish_money = null;
    target.tv_power = null;
    target.tv_time = null;
    target.tv_amount = null;
    target.rating_bar = null;
    target.photoLayout = null;

    // Detaching the listeners drops the views' references to the anonymous listeners, which hold
    // the fragment.
    btnOkClickView.setOnClickListener(null);
    btnOkClickView = null;
    convenientClickView.setOnClickListener(null);
    convenientClickView = null;
    environmentClickView.setOnClickListener(null);
    environmentClickView = null;
    preferenceClickView.setOnClickListener(null);
    preferenceClickView = null;
    serviceClickView.setOnClickListener(null);
    serviceClickView = null;
  }
}
