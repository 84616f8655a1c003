/*
 * Binds FindBackPwdFragment's view fields to the views in its layout and routes clicks on the two
 * buttons to the fragment's onClick. The constructor looks up each required view by id and casts
 * it to the field's type. It keeps the two button views so unbind can detach their listeners.
 * unbind clears those fields and listeners and works only once; a second call throws.
 */
package com.example.nzkjcdz.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

public class FindBackPwdFragment_ViewBinding implements Unbinder {
  private FindBackPwdFragment target;

  private View btnGetCodeView;
  private View btnFindCommitView;

  @UiThread
  public FindBackPwdFragment_ViewBinding(final FindBackPwdFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBarLayout.class);
    target.mEtFindTel = Utils.findRequiredViewAsType(source, R.id.et_find_tel, "field 'mEtFindTel'", MaterialEditText.class);
    target.mEtFindCode = Utils.findRequiredViewAsType(source, R.id.et_find_code, "field 'mEtFindCode'", MaterialEditText.class);
    // The view is fetched and cast in two steps because the same view also receives a click
    // listener below.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onClick'");
    target.mBtnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", Button.class);
    btnGetCodeView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_find_commit, "field 'mBtnFindCommit' and method 'onClick'");
    target.mBtnFindCommit = Utils.castView(view, R.id.btn_find_commit, "field 'mBtnFindCommit'", Button.class);
    btnFindCommitView = view;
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
    FindBackPwdFragment target = this.target;
    // Guards against a second unbind, since target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEtFindTel = null;
    target.mEtFindCode = null;
    target.mBtnGetCode = null;
    target.mBtnFindCommit = null;

    // Removing the listeners stops the views from holding a reference to the fragment through the
    // anonymous classes.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnFindCommitView.setOnClickListener(null);
    btnFindCommitView = null;
  }
}
