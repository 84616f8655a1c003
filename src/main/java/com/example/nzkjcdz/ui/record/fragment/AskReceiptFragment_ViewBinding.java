/*
 * Binds the views of an AskReceiptFragment's layout to seventeen of its fields, routes clicks on
 * nine of those views to its single onViewClicked method, and undoes all of it in unbind. The
 * constructor finds each view by id under source, casts it to the field's type and assigns it to
 * the target. For each clickable view it also keeps the view in a private field so that unbind can
 * later detach the listener. unbind works once per instance; a second call throws.
 */
package com.example.nzkjcdz.ui.record.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.ScrollListView;
import com.example.nzkjcdz.view.TitleBarLayout;

public class AskReceiptFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; null then means the bindings are cleared,
   * which is how a repeated unbind is detected.
   */
  private AskReceiptFragment target;

  /**
   * Each ...ClickTarget field keeps a view that got a click listener, so unbind can remove the
   * listener whose inner class still refers to the fragment.
   */
  private View emptyClickTarget;

  private View invoiceRiseClickTarget;

  private View dutyParagraphClickTarget;

  private View enterpriseLayoutClickTarget;

  private View invoiceMoneyClickTarget;

  private View emailClickTarget;

  private View askbillClickTarget;

  private View rbMyselfClickTarget;

  private View rbInvoiceRiseClickTarget;

  /**
   * source is the root view searched for every id; findRequiredView fails with an exception whose
   * message includes the given description if an id is missing, and castView fails the same way if
   * the view has the wrong type.
   */
  @UiThread
  public AskReceiptFragment_ViewBinding(final AskReceiptFragment target, View source) {
    this.target = target;

    View view;
    // The view is looked up once and used for the field, the stored click target and the listener,
    // so all three refer to the same instance.
    view = Utils.findRequiredView(source, R.id.empty, "field 'mViewEmpty' and method 'onViewClicked'");
    target.mViewEmpty = Utils.castView(view, R.id.empty, "field 'mViewEmpty'", LinearLayout.class);
    emptyClickTarget = view;
    // The debouncing listener ignores clicks that arrive while a previous click is still being
    // debounced, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on because all nine listeners share onViewClicked, which must
        // tell the sources apart by the view it receives.
        target.onViewClicked(clicked);
      }
    });
    // Views that need no click handling are found and cast in one call and get no stored
    // reference, so unbind only has to null their fields.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.slConsumptionDetails = Utils.findRequiredViewAsType(source, R.id.sl_consumption_details, "field 'slConsumptionDetails'", ScrollListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.et_invoiceRise, "field 'etInvoiceRise' and method 'onViewClicked'");
    target.etInvoiceRise = Utils.castView(view, R.id.et_invoiceRise, "field 'etInvoiceRise'", EditText.class);
    invoiceRiseClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_dutyParagraph, "field 'etDutyParagraph' and method 'onViewClicked'");
    target.etDutyParagraph = Utils.castView(view, R.id.et_dutyParagraph, "field 'etDutyParagraph'", EditText.class);
    dutyParagraphClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprise_layout, "field 'enterpriseLayout' and method 'onViewClicked'");
    target.enterpriseLayout = Utils.castView(view, R.id.enterprise_layout, "field 'enterpriseLayout'", LinearLayout.class);
    enterpriseLayoutClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invoiceMoney, "field 'tvInvoiceMoney' and method 'onViewClicked'");
    target.tvInvoiceMoney = Utils.castView(view, R.id.tv_invoiceMoney, "field 'tvInvoiceMoney'", TextView.class);
    invoiceMoneyClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_email, "field 'etEmail' and method 'onViewClicked'");
    target.etEmail = Utils.castView(view, R.id.et_email, "field 'etEmail'", EditText.class);
    emailClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.qqqq = Utils.findRequiredViewAsType(source, R.id.qqqq, "field 'qqqq'", LinearLayout.class);
    // The request button shares the same click handler as the input fields and layouts, not a
    // handler of its own.
    view = Utils.findRequiredView(source, R.id.btn_askbill, "field 'btnAskbill' and method 'onViewClicked'");
    target.btnAskbill = Utils.castView(view, R.id.btn_askbill, "field 'btnAskbill'", Button.class);
    askbillClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.prompt = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'prompt'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", RelativeLayout.class);
    // Both radio buttons also report clicks through onViewClicked, so changing which one is
    // selected reaches the fragment the same way as every other click here.
    view = Utils.findRequiredView(source, R.id.rb_myself, "field 'rbMyself' and method 'onViewClicked'");
    target.rbMyself = Utils.castView(view, R.id.rb_myself, "field 'rbMyself'", RadioButton.class);
    rbMyselfClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_invoiceRise, "field 'rbInvoiceRise' and method 'onViewClicked'");
    target.rbInvoiceRise = Utils.castView(view, R.id.rb_invoiceRise, "field 'rbInvoiceRise'", RadioButton.class);
    rbInvoiceRiseClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.invoiceItemEnum = Utils.findRequiredViewAsType(source, R.id.invoiceItemEnum, "field 'invoiceItemEnum'", TextView.class);
  }

  /**
   * Reads target into a local and nulls the field before any other work, so a second call finds
   * null and throws instead of clearing again.
   */
  @Override
  @CallSuper
  public void unbind() {
    AskReceiptFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, seventeen in all, so the fragment stops referring to
    // these views after unbind.
    target.mViewEmpty = null;
    target.titleBar = null;
    target.slConsumptionDetails = null;
    target.scrollView = null;
    target.etInvoiceRise = null;
    target.etDutyParagraph = null;
    target.enterpriseLayout = null;
    target.tvInvoiceMoney = null;
    target.etEmail = null;
    target.qqqq = null;
    target.btnAskbill = null;
    target.image = null;
    target.prompt = null;
    target.llEmpty = null;
    target.rbMyself = null;
    target.rbInvoiceRise = null;
    target.invoiceItemEnum = null;

    // Removes each listener before dropping the view reference; all nine were set in the
    // constructor, so none is null here unless unbind is reached after a failed constructor.
    emptyClickTarget.setOnClickListener(null);
    emptyClickTarget = null;
    invoiceRiseClickTarget.setOnClickListener(null);
    invoiceRiseClickTarget = null;
    dutyParagraphClickTarget.setOnClickListener(null);
    dutyParagraphClickTarget = null;
    enterpriseLayoutClickTarget.setOnClickListener(null);
    enterpriseLayoutClickTarget = null;
    invoiceMoneyClickTarget.setOnClickListener(null);
    invoiceMoneyClickTarget = null;
    emailClickTarget.setOnClickListener(null);
    emailClickTarget = null;
    askbillClickTarget.setOnClickListener(null);
    askbillClickTarget = null;
    rbMyselfClickTarget.setOnClickListener(null);
    rbMyselfClickTarget = null;
    rbInvoiceRiseClickTarget.setOnClickListener(null);
    rbInvoiceRiseClickTarget = null;
  }
}
