/*
 * Butter Knife binding: the constructors find the title bar and the web view by id under the given
 * root and assign them to the activity's fields. unbind nulls those fields again.
 */
package com.example.nzkjcdz.ui.msg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

/**
 * Binds the title bar and the web view of MsgDetailsActivity.
 */
public class MsgDetailsActivity_ViewBinding implements Unbinder {
  private MsgDetailsActivity target;

  @UiThread
  public MsgDetailsActivity_ViewBinding(MsgDetailsActivity target) {
    // With no explicit root, the activity's decor view is searched, so the content view must
    // already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgDetailsActivity_ViewBinding(MsgDetailsActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgDetailsActivity target = this.target;
    // unbind works once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.webView = null;
  }
}
