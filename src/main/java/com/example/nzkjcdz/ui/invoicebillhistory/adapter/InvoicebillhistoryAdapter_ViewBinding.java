/*
 * Binds the adapter's five TextView fields by id within a given view, and clears them on unbind.
 * Each lookup is required and typed, so a view that lacks one of the ids, or has another class,
 * throws during construction. unbind works once; a later call throws because target is set to null
 * first. Binding to another row view overwrites the same fields, since they live on the adapter.
 */
package com.example.nzkjcdz.ui.invoicebillhistory.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;

public class InvoicebillhistoryAdapter_ViewBinding implements Unbinder {
  private InvoicebillhistoryAdapter target;

  @UiThread
  public InvoicebillhistoryAdapter_ViewBinding(InvoicebillhistoryAdapter target, View source) {
    this.target = target;

    // The description strings are used only in the exception message when a lookup fails.
    target.applicationTime = Utils.findRequiredViewAsType(source, R.id.applicationTime, "field 'applicationTime'", TextView.class);
    target.invoiceStatusEnum = Utils.findRequiredViewAsType(source, R.id.invoiceStatusEnum, "field 'invoiceStatusEnum'", TextView.class);
    target.invoiceRise = Utils.findRequiredViewAsType(source, R.id.invoiceRise, "field 'invoiceRise'", TextView.class);
    target.invoiceItemEnum = Utils.findRequiredViewAsType(source, R.id.invoiceItemEnum, "field 'invoiceItemEnum'", TextView.class);
    target.actualBalance = Utils.findRequiredViewAsType(source, R.id.actualBalance, "field 'actualBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoicebillhistoryAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.applicationTime = null;
    target.invoiceStatusEnum = null;
    target.invoiceRise = null;
    target.invoiceItemEnum = null;
    target.actualBalance = null;
  }
}
