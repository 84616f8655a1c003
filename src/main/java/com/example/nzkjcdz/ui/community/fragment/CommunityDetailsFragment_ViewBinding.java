/*
 * Links CommunityDetailsFragment's titleBar field to the R.id.titleBar view under the given root,
 * throwing if that view is missing or of another type. unbind clears the field again and throws
 * IllegalStateException when called a second time.
 */
package com.example.nzkjcdz.ui.community.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class CommunityDetailsFragment_ViewBinding implements Unbinder {
  private CommunityDetailsFragment target;

  @UiThread
  public CommunityDetailsFragment_ViewBinding(CommunityDetailsFragment target, View source) {
    this.target = target;

      target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes a repeated unbind fail the null check above.
    this.target = null;

    target.titleBar = null;
  }
}
