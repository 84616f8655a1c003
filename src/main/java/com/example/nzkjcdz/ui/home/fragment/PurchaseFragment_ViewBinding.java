/*
 * Binds the title bar, the four input fields and the purchase button of PurchaseFragment's layout
 * to its fields. Clicks on the button reach the fragment's onClick through a debouncing listener.
 * unbind clears those fields and the listener exactly once; calling it again throws.
 */
package com.example.nzkjcdz.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

public class PurchaseFragment_ViewBinding implements Unbinder {
  private PurchaseFragment target;

  /**
   * The purchase button is kept here so unbind can detach its listener after the fragment's
   * btn_purchase field has been nulled.
   */
  private View btnPurchaseView;

  /**
   * A lookup throws an IllegalStateException naming the field if its id is absent from source or
   * the view has another class.
   */
  @UiThread
  public PurchaseFragment_ViewBinding(final PurchaseFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.met_addressee = Utils.findRequiredViewAsType(source, R.id.met_addressee, "field 'met_addressee'", MaterialEditText.class);
    target.met_phone = Utils.findRequiredViewAsType(source, R.id.met_phone, "field 'met_phone'", MaterialEditText.class);
    target.met_region = Utils.findRequiredViewAsType(source, R.id.met_region, "field 'met_region'", MaterialEditText.class);
    target.met_detailedAddress = Utils.findRequiredViewAsType(source, R.id.met_detailedAddress, "field 'met_detailedAddress'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_purchase, "field 'btn_purchase' and method 'onClick'");
    target.btn_purchase = Utils.castView(view, R.id.btn_purchase, "field 'btn_purchase'", Button.class);
    btnPurchaseView = view;
    // Only this button forwards to onClick, so the fragment's back case is not reached through
    // this binding.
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
    PurchaseFragment target = this.target;
    // target doubles as the bound flag. It is null after the first unbind, so a repeat call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.met_addressee = null;
    target.met_phone = null;
    target.met_region = null;
    target.met_detailedAddress = null;
    target.btn_purchase = null;

    btnPurchaseView.setOnClickListener(null);
    btnPurchaseView = null;

  }
}
