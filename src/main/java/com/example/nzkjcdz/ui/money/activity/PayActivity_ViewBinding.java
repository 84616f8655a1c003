/*
 * Assigns PayActivity's views to its fields. Five of them also get a DebouncingOnClickListener
 * that forwards to target.onClick, and each of those five views is kept in a field here. unbind
 * nulls the activity's fields, removes those five listeners and clears the target, so a second
 * call throws IllegalStateException.
 */
package com.example.nzkjcdz.ui.money.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

/**
 * Binds PayActivity's views; the two pay ways, their radio buttons and the pay button send their
 * clicks to onClick.
 */
public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View llPayWeixinView;

  private View llPayZfbView;

  private View rbPayWeChatView;

  private View rbPayZfbView;

  private View btnPayView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Binds against the decor view, the root of the activity's window, so every id in the content
    // layout can be found from it. The content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup: findRequiredView returns the plain View that gets
    // the listener, and castView then gives it the field's type.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    // The message names both the field and the onClick method, so a failed lookup reports what
    // needed the view.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onClick'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    btnPayView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable runnable, posted
    // on the main thread, has run. A quick double tap on pay therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so PayActivity.onClick can switch on its id to tell the five
        // sources apart.
        target.onClick(p0);
      }
    });
    // The amount field is only looked up; no click listener is attached to it.
    target.et_pay_money = Utils.findRequiredViewAsType(source, R.id.et_pay_money, "field 'et_pay_money'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_weixin, "field 'mLlpayWeixin' and method 'onClick'");
    target.mLlpayWeixin = Utils.castView(view, R.id.ll_pay_weixin, "field 'mLlpayWeixin'", LinearLayout.class);
    llPayWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_zfb, "field 'mLlPayZfb' and method 'onClick'");
    target.mLlPayZfb = Utils.castView(view, R.id.ll_pay_zfb, "field 'mLlPayZfb'", LinearLayout.class);
    llPayZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio buttons forward to the same onClick as their rows, but with their own ids, so the
    // handler must cover both the row ids and the button ids.
    view = Utils.findRequiredView(source, R.id.rb_pay_we_chat, "field 'mRbPayWeChat' and method 'onClick'");
    target.mRbPayWeChat = Utils.castView(view, R.id.rb_pay_we_chat, "field 'mRbPayWeChat'", RadioButton.class);
    rbPayWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_pay_zfb, "field 'mRbPayZfb' and method 'onClick'");
    target.mRbPayZfb = Utils.castView(view, R.id.rb_pay_zfb, "field 'mRbPayZfb'", RadioButton.class);
    rbPayZfbView = view;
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
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind hits the guard instead of running the
    // cleanup again.
    this.target = null;

    target.titleBar = null;
    target.tv_pay_money = null;
    target.gridView = null;
    target.ll_root = null;
    target.btn_pay = null;
    target.et_pay_money = null;
    target.mLlpayWeixin = null;
    target.mLlPayZfb = null;
    target.mRbPayWeChat = null;
    target.mRbPayZfb = null;

    // Removing the listeners frees the anonymous classes that capture target, so the views no
    // longer hold a reference to the activity.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    llPayWeixinView.setOnClickListener(null);
    llPayWeixinView = null;
    llPayZfbView.setOnClickListener(null);
    llPayZfbView = null;
    rbPayWeChatView.setOnClickListener(null);
    rbPayWeChatView = null;
    rbPayZfbView.setOnClickListener(null);
    rbPayZfbView = null;
  }
}
