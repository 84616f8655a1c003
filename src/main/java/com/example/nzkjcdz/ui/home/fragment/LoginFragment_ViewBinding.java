/*
 * Wires the views of a LoginFragment's layout into its fields and routes clicks to its onClick.
 * The constructor looks up each required view under the given root, casts it to the field's type
 * and assigns it. For the seven clickable views it also installs a debouncing listener and keeps
 * the view in a private field. unbind must be called once; afterwards the fragment's view fields
 * are null and those seven views carry no listener, and a second call throws.
 */
package com.example.nzkjcdz.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a null here marks the bindings as
   * already released.
   */
  private LoginFragment target;

  /**
   * Clickable views are held here as well as in the fragment's typed fields. unbind nulls those
   * fields before it detaches the listeners, so it still needs its own reference to each view.
   */
  private View tvLoginForgetView;
  private View btnLoginView;
  private View llLoginWeixinView;
  private View llLoginQqView;
  private View llLoginWeiboView;
  private View tvCodeView;
  private View tvGetCodeView;

  /**
   * Runs on the main thread with source as the inflated root. If an id is absent, ButterKnife's
   * Utils throws an IllegalStateException naming the field given in the description string. A view
   * of the wrong class fails in the cast step.
   */
  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // Fields without a click handler are fetched and cast in a single call.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBarLayout.class);
    target.mEtLoginTel = Utils.findRequiredViewAsType(source, R.id.et_login_tel, "field 'mEtLoginTel'", MaterialEditText.class);
    target.mEtLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'mEtLoginPwd'", MaterialEditText.class);
    // Clickable views take two steps. findRequiredView returns the plain View, which can both be
    // stored for the listener and cast into the field; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.tv_login_forget, "field 'mTvLoginForget' and method 'onClick'");
    target.mTvLoginForget = Utils.castView(view, R.id.tv_login_forget, "field 'mTvLoginForget'", TextView.class);
    tvLoginForgetView = view;
    // Every listener forwards to the same target.onClick, so the fragment tells the seven sources
    // apart by the clicked view's id. DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'nBtnLogin' and method 'onClick'");
    target.nBtnLogin = Utils.castView(view, R.id.btn_login, "field 'nBtnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_weixin, "field 'mLlLoginWeixin' and method 'onClick'");
    target.mLlLoginWeixin = Utils.castView(view, R.id.ll_login_weixin, "field 'mLlLoginWeixin'", LinearLayout.class);
    llLoginWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_qq, "field 'mLlLoginQq' and method 'onClick'");
    target.mLlLoginQq = Utils.castView(view, R.id.ll_login_qq, "field 'mLlLoginQq'", LinearLayout.class);
    llLoginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_weibo, "field 'mLlLoginWeibo' and method 'onClick'");
    target.mLlLoginWeibo = Utils.castView(view, R.id.ll_login_weibo, "field 'mLlLoginWeibo'", LinearLayout.class);
    llLoginWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_code and tv_get_code are also wired to onClick. The rl_pass and rl_code containers below
    // get fields only.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onClick'");
    target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_pass = Utils.findRequiredViewAsType(source, R.id.rl_pass, "field 'rl_pass'", RelativeLayout.class);
    target.rl_code = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rl_code'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", MaterialEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field stops the fragment from holding the old view tree once its view is
    // gone.
    target.mTitleBar = null;
    target.mEtLoginTel = null;
    target.mEtLoginPwd = null;
    target.mTvLoginForget = null;
    target.nBtnLogin = null;
    target.mLlLoginWeixin = null;
    target.mLlLoginQq = null;
    target.mLlLoginWeibo = null;
    target.tv_code = null;
    target.rl_pass = null;
    target.rl_code = null;
    target.tv_get_code = null;
    target.et_code = null;

    // Removing each listener releases the anonymous class that captures target; then the held view
    // reference is dropped.
    tvLoginForgetView.setOnClickListener(null);
    tvLoginForgetView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    llLoginWeixinView.setOnClickListener(null);
    llLoginWeixinView = null;
    llLoginQqView.setOnClickListener(null);
    llLoginQqView = null;
    llLoginWeiboView.setOnClickListener(null);
    llLoginWeiboView = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;

  }
}
