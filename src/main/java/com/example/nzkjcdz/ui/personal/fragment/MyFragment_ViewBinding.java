/*
 * Binds views found by id under a source view into MyFragment's fields and routes clicks on
 * nineteen views to its single onClick method. The constructor gives each view a fragment field, a
 * debouncing click listener, or both. Every view with a listener is also kept in a field here.
 * unbind reverses this by nulling the twenty-six fragment fields, then removing the nineteen
 * listeners and dropping the kept views. So the fragment's fields are set only between
 * construction and unbind, and unbind may run only once.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already cleared.
   */
  private MyFragment target;

  /**
   * Views that got listeners, kept for unbind; eight of them, rl_integralMall through rl_add_car3,
   * have no fragment field, so these fields are their only reference.
   */
  private View tvSuerNameView;

  private View rlOrderView;

  private View rlYouhqView;

  private View llCollectionView;

  private View llBalanceView;

  private View ivUserhardView;

  private View ivSigninView;

  private View rlStatisticsView;

  private View rlBespeakView;

  private View rlBillrecordView;

  private View rlsettingView;

  private View rlIntegralMallView;

  private View rlDynamicView;

  private View rlCarView;

  private View rlRoutePlanningView;

  private View rlElectricView;

  private View rlAddCar1View;

  private View rlAddCar2View;

  private View rlAddCar3View;

  /**
   * Must run on the UI thread; source is the root searched for every id. Lookups run in statement
   * order, so the first missing or mistyped id throws and leaves every later field unset.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not under source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBarLayout.class);
    target.ll_name = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", LinearLayout.class);
    // For a view that is both a field and a click source, findRequiredView fetches it once,
    // castView types it into the field, and the untyped view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_suerName, "field 'tv_suerName' and method 'onClick'");
    target.tv_suerName = Utils.castView(view, R.id.tv_suerName, "field 'tv_suerName'", TextView.class);
    tvSuerNameView = view;
    // Each DebouncingOnClickListener ignores debounced clicks until the main thread runs its
    // posted re-enable and forwards the clicked view, so onClick must branch on its id to tell the
    // nineteen sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_memberLevel = Utils.findRequiredViewAsType(source, R.id.tv_memberLevel, "field 'tv_memberLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_order, "field 'rl_order' and method 'onClick'");
    target.rl_order = Utils.castView(view, R.id.rl_order, "field 'rl_order'", RelativeLayout.class);
    rlOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_youhq, "field 'rl_youhq' and method 'onClick'");
    // castView checks this view against LinearLayout, not RelativeLayout, so the layout element
    // with id rl_youhq must be a LinearLayout or subclass for binding to succeed.
    target.rl_youhq = Utils.castView(view, R.id.rl_youhq, "field 'rl_youhq'", LinearLayout.class);
    rlYouhqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_collection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tv_collection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'll_collection' and method 'onClick'");
    target.ll_collection = Utils.castView(view, R.id.ll_collection, "field 'll_collection'", LinearLayout.class);
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_recharge_integral = Utils.findRequiredViewAsType(source, R.id.tv_recharge_integral, "field 'tv_recharge_integral'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_balance, "field 'll_balance' and method 'onClick'");
    target.ll_balance = Utils.castView(view, R.id.ll_balance, "field 'll_balance'", LinearLayout.class);
    llBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_userhard, "field 'iv_userhard' and method 'onClick'");
    target.iv_userhard = Utils.castView(view, R.id.iv_userhard, "field 'iv_userhard'", ImageView.class);
    ivUserhardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_signinNumber = Utils.findRequiredViewAsType(source, R.id.tv_signinNumber, "field 'tv_signinNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_signin, "field 'iv_signin' and method 'onClick'");
    target.iv_signin = Utils.castView(view, R.id.iv_signin, "field 'iv_signin'", ImageView.class);
    ivSigninView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The six car image and text views get fields but no listeners, so unbind only nulls them.
    target.iv_car1 = Utils.findRequiredViewAsType(source, R.id.iv_car1, "field 'iv_car1'", ImageView.class);
    target.tv_car1 = Utils.findRequiredViewAsType(source, R.id.tv_car1, "field 'tv_car1'", TextView.class);
    target.iv_car2 = Utils.findRequiredViewAsType(source, R.id.iv_car2, "field 'iv_car2'", ImageView.class);
    target.tv_car2 = Utils.findRequiredViewAsType(source, R.id.tv_car2, "field 'tv_car2'", TextView.class);
    target.iv_car3 = Utils.findRequiredViewAsType(source, R.id.iv_car3, "field 'iv_car3'", ImageView.class);
    target.tv_car3 = Utils.findRequiredViewAsType(source, R.id.tv_car3, "field 'tv_car3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_statistics, "field 'rl_statistics' and method 'onClick'");
    target.rl_statistics = Utils.castView(view, R.id.rl_statistics, "field 'rl_statistics'", RelativeLayout.class);
    rlStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The description uses the field name rlBespeak, not the id name rl_bespeak, because the text
    // reports which fragment field failed to bind.
    view = Utils.findRequiredView(source, R.id.rl_bespeak, "field 'rlBespeak' and method 'onClick'");
    target.rlBespeak = Utils.castView(view, R.id.rl_bespeak, "field 'rlBespeak'", RelativeLayout.class);
    rlBespeakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_billrecord, "field 'rl_billrecord' and method 'onClick'");
    target.rl_billrecord = Utils.castView(view, R.id.rl_billrecord, "field 'rl_billrecord'", RelativeLayout.class);
    rlBillrecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Likewise the field is rlsetting while the id is rl_setting.
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlsetting' and method 'onClick'");
    target.rlsetting = Utils.castView(view, R.id.rl_setting, "field 'rlsetting'", RelativeLayout.class);
    rlsettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The RecyclerView is only assigned; this binding sets no adapter or layout manager on it.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // From here on the views get listeners without fragment fields, so each description names just
    // the method, and the view stays reachable here only through its kept field.
    view = Utils.findRequiredView(source, R.id.rl_integralMall, "method 'onClick'");
    rlIntegralMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dynamic, "method 'onClick'");
    rlDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car, "method 'onClick'");
    rlCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_routePlanning, "method 'onClick'");
    rlRoutePlanningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_electric, "method 'onClick'");
    rlElectricView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // rl_add_car1 to rl_add_car3 share the one onClick with every other source; only their ids
    // distinguish them there.
    view = Utils.findRequiredView(source, R.id.rl_add_car1, "method 'onClick'");
    rlAddCar1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_car2, "method 'onClick'");
    rlAddCar2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_car3, "method 'onClick'");
    rlAddCar3View = view;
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
    // Clearing this.target before the rest means any later call finds null and throws, even if
    // this call stops partway through.
    MyFragment target = this.target;
    // unbind works once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the fragment holds none of these views; code in it that reads them after
    // unbind gets null.
    target.mTitleBar = null;
    target.ll_name = null;
    target.tv_suerName = null;
    target.tv_memberLevel = null;
    target.rl_order = null;
    target.rl_youhq = null;
    target.tv_collection = null;
    target.ll_collection = null;
    target.tv_recharge_integral = null;
    target.tv_balance = null;
    target.ll_balance = null;
    target.ll_image = null;
    target.iv_userhard = null;
    target.tv_signinNumber = null;
    target.iv_signin = null;
    target.iv_car1 = null;
    target.tv_car1 = null;
    target.iv_car2 = null;
    target.tv_car2 = null;
    target.iv_car3 = null;
    target.tv_car3 = null;
    target.rl_statistics = null;
    target.rlBespeak = null;
    target.rl_billrecord = null;
    target.rlsetting = null;
    target.recyclerview = null;

    // Each anonymous listener captures target, so removing it keeps a still-living view from
    // holding the fragment reachable. The kept reference is then dropped as well.
    tvSuerNameView.setOnClickListener(null);
    tvSuerNameView = null;
    rlOrderView.setOnClickListener(null);
    rlOrderView = null;
    rlYouhqView.setOnClickListener(null);
    rlYouhqView = null;
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    llBalanceView.setOnClickListener(null);
    llBalanceView = null;
    ivUserhardView.setOnClickListener(null);
    ivUserhardView = null;
    ivSigninView.setOnClickListener(null);
    ivSigninView = null;
    rlStatisticsView.setOnClickListener(null);
    rlStatisticsView = null;
    rlBespeakView.setOnClickListener(null);
    rlBespeakView = null;
    rlBillrecordView.setOnClickListener(null);
    rlBillrecordView = null;
    rlsettingView.setOnClickListener(null);
    rlsettingView = null;
    rlIntegralMallView.setOnClickListener(null);
    rlIntegralMallView = null;
    rlDynamicView.setOnClickListener(null);
    rlDynamicView = null;
    rlCarView.setOnClickListener(null);
    rlCarView = null;
    rlRoutePlanningView.setOnClickListener(null);
    rlRoutePlanningView = null;
    rlElectricView.setOnClickListener(null);
    rlElectricView = null;
    rlAddCar1View.setOnClickListener(null);
    rlAddCar1View = null;
    rlAddCar2View.setOnClickListener(null);
    rlAddCar2View = null;
    // With the last of the nineteen cleared, this binding holds no views and no fragment.
    rlAddCar3View.setOnClickListener(null);
    rlAddCar3View = null;
  }
}
