/*
 * Binds ReceiptDetailsFragment's view fields to the views with matching ids inside a source view
 * tree. It also routes clicks on the see_more view to the fragment's onClick through a debouncing
 * listener. The constructor fills every field and registers the listener, and unbind later clears
 * them. unbind works only once: the target reference doubles as a "still bound" flag, so a second
 * call throws.
 */
package com.example.nzkjcdz.ui.invoicebillhistory.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.ScrollListView;
import com.example.nzkjcdz.view.TitleBarLayout;

public class ReceiptDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind reads null here as "already cleared".
   */
  private ReceiptDetailsFragment target;

  /**
   * Kept apart from target.seeMore so unbind can still detach the listener after the fragment
   * field is nulled.
   */
  private View seeMoreClickView;

  @UiThread
  public ReceiptDetailsFragment_ViewBinding(final ReceiptDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent from source or the view
    // is not of the given class. The quoted text names the field in that error message.
    target.mViewEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mViewEmpty'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.slConsumptionDetails = Utils.findRequiredViewAsType(source, R.id.sl_consumption_details, "field 'slConsumptionDetails'", ScrollListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", TextView.class);
    target.etInvoiceRise = Utils.findRequiredViewAsType(source, R.id.et_invoiceRise, "field 'etInvoiceRise'", TextView.class);
    target.etDutyParagraph = Utils.findRequiredViewAsType(source, R.id.et_dutyParagraph, "field 'etDutyParagraph'", TextView.class);
    target.enterpriseLayout = Utils.findRequiredViewAsType(source, R.id.enterprise_layout, "field 'enterpriseLayout'", LinearLayout.class);
    target.tvInvoiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_invoiceMoney, "field 'tvInvoiceMoney'", TextView.class);
    // Bound as a TextView, so the layout's image_right view must be a TextView or a subclass of
    // it.
    target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", TextView.class);
    target.qqqq = Utils.findRequiredViewAsType(source, R.id.qqqq, "field 'qqqq'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.prompt = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'prompt'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", RelativeLayout.class);
    target.downTime = Utils.findRequiredViewAsType(source, R.id.downTime, "field 'downTime'", TextView.class);
    target.etInvoiceItemEnum = Utils.findRequiredViewAsType(source, R.id.et_invoiceItemEnum, "field 'etInvoiceItemEnum'", TextView.class);
    target.applicationTime = Utils.findRequiredViewAsType(source, R.id.applicationTime, "field 'applicationTime'", TextView.class);
    target.invoiceStatusEnum = Utils.findRequiredViewAsType(source, R.id.invoiceStatusEnum, "field 'invoiceStatusEnum'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    // Looked up as a plain View first so the same instance serves both the typed field and the
    // click listener.
    View view = Utils.findRequiredView(source, R.id.see_more, "field 'seeMore' and method 'onClick'");
    target.seeMore = Utils.castView(view, R.id.see_more, "field 'seeMore'", RelativeLayout.class);
    seeMoreClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable runs on the main
    // thread, so a quick double tap reaches onClick once.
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
    // Copied to a local so the fragment's fields can still be reached after this.target is set to
    // null.
    ReceiptDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewEmpty = null;
    target.titleBar = null;
    target.slConsumptionDetails = null;
    target.scrollView = null;
    target.etEmail = null;
    target.etInvoiceRise = null;
    target.etDutyParagraph = null;
    target.enterpriseLayout = null;
    target.tvInvoiceMoney = null;
    target.imageRight = null;
    target.qqqq = null;
    target.image = null;
    target.prompt = null;
    target.llEmpty = null;
    target.downTime = null;
    target.etInvoiceItemEnum = null;
    target.applicationTime = null;
    target.invoiceStatusEnum = null;
    target.msg = null;
    target.seeMore = null;

    // Removing the listener drops the view's reference to the fragment held through the anonymous
    // listener.
    seeMoreClickView.setOnClickListener(null);
    seeMoreClickView = null;
  }
}
