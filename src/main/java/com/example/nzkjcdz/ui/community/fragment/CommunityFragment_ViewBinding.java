/*
 * Binds the community screen's views to the fields of a CommunityFragment through ButterKnife and
 * sends taps on the release icon and the three radio buttons to the fragment's onClick. The
 * constructor looks up each view in the source hierarchy, failing if a required id is missing or
 * has the wrong type, and keeps the four clickable views in its own fields. unbind may run only
 * once after construction: it nulls the fragment's fields, then detaches the four click listeners
 * and drops its own references.
 */
package com.example.nzkjcdz.ui.community.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class CommunityFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private CommunityFragment target;

  /**
   * Kept only so unbind can remove the release icon's click listener; the next three fields do the
   * same for the recommend, newest and site-comment buttons.
   */
  private View view2131689871;

  private View view2131689868;

  private View view2131689869;

  private View view2131689870;

  @UiThread
  public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // findRequiredView followed by castView keeps the untyped View, so the listener can be
    // attached and the view stored for unbind.
    view = Utils.findRequiredView(source, R.id.iv_release, "field 'iv_release' and method 'onClick'");
    target.iv_release = Utils.castView(view, R.id.iv_release, "field 'iv_release'", ImageView.class);
    view2131689871 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the main thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_recommend, "field 'rb_recommend' and method 'onClick'");
    target.rb_recommend = Utils.castView(view, R.id.rb_recommend, "field 'rb_recommend'", RadioButton.class);
    view2131689868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_newest, "field 'rb_newest' and method 'onClick'");
    target.rb_newest = Utils.castView(view, R.id.rb_newest, "field 'rb_newest'", RadioButton.class);
    view2131689869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_site_comment, "field 'rb_site_comment' and method 'onClick'");
    target.rb_site_comment = Utils.castView(view, R.id.rb_site_comment, "field 'rb_site_comment'", RadioButton.class);
    view2131689870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio group gets no listener; selection changes reach the fragment only through the
    // buttons' own clicks.
    target.rg_comment = Utils.findRequiredViewAsType(source, R.id.rg_comment, "field 'rg_comment'", RadioGroup.class);
    target.rtl = Utils.findRequiredViewAsType(source, R.id.rtl, "field 'rtl'", RelativeLayout.class);
    target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityFragment target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.iv_release = null;
    target.rb_recommend = null;
    target.rb_newest = null;
    target.rb_site_comment = null;
    target.rg_comment = null;
    target.rtl = null;
    target.tv_prompt = null;

    // Clearing the listeners releases the anonymous listeners, which capture the fragment.
    view2131689871.setOnClickListener(null);
    view2131689871 = null;
    view2131689868.setOnClickListener(null);
    view2131689868 = null;
    view2131689869.setOnClickListener(null);
    view2131689869 = null;
    view2131689870.setOnClickListener(null);
    view2131689870 = null;
  }
}
