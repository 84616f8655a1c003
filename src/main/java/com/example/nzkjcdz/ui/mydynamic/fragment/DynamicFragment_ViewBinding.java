/*
 * Binds DynamicFragment's view fields by id from the inflated layout and clears them again on
 * unbind.
 */
package com.example.nzkjcdz.ui.mydynamic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class DynamicFragment_ViewBinding implements Unbinder {
  private DynamicFragment target;

  @UiThread
  public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so a
    // layout change without matching ids fails here, at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.mRgComment = Utils.findRequiredViewAsType(source, R.id.rg_comment, "field 'mRgComment'", RadioGroup.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.rb_comment = Utils.findRequiredViewAsType(source, R.id.rb_comment, "field 'rb_comment'", RadioButton.class);
    target.rb_community = Utils.findRequiredViewAsType(source, R.id.rb_community, "field 'rb_community'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragment target = this.target;
    // A second unbind throws instead of passing silently; after the first one, this binding's
    // target and the fragment's view fields are all null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRgComment = null;
    target.mViewPager = null;
    target.rb_comment = null;
    target.rb_community = null;
  }
}
