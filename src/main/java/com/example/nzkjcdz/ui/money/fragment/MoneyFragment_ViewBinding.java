/*
 * Binds MoneyFragment's view fields to views found in the given layout root and sends clicks on
 * the top-up button to the fragment's onClick; unbind nulls those fields and removes the listener.
 */
package com.example.nzkjcdz.ui.money.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MoneyFragment_ViewBinding implements Unbinder {
  private MoneyFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's field is cleared.
   */
  private View btPayMoneyView;

  @UiThread
  public MoneyFragment_ViewBinding(final MoneyFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_reward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", TextView.class);
    // findRequiredView throws when the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.bt_pay_money, "field 'bt_pay_money' and method 'onClick'");
    target.bt_pay_money = Utils.castView(view, R.id.bt_pay_money, "field 'bt_pay_money'", Button.class);
    btPayMoneyView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding one to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyFragment target = this.target;
    // A second call to unbind fails here, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tv_money = null;
    target.tv_reward = null;
    target.bt_pay_money = null;

    btPayMoneyView.setOnClickListener(null);
    btPayMoneyView = null;
  }
}
