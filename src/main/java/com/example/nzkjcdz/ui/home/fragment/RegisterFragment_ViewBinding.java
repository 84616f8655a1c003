/*
 * Binds RegisterFragment's title bar, two input fields, checkbox and three clickable views. Clicks
 * on the get-code control, the agreement text and the register button go to the fragment's
 * onClick. The three clickable views are also kept here so that unbind, which may run only once,
 * can detach their listeners after the fragment's fields are nulled.
 */
package com.example.nzkjcdz.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  private View btnGetCodeView;
  private View tvRegisterUseAgreeView;
  private View btnRegisterView;

  /**
   * source must contain every bound id with the matching class; otherwise ButterKnife's Utils
   * throws an IllegalStateException naming the field.
   */
  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBarLayout.class);
    target.mEtRegisterTel = Utils.findRequiredViewAsType(source, R.id.et_register_tel, "field 'mEtRegisterTel'", MaterialEditText.class);
    target.mEtRegisterCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'mEtRegisterCode'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnGetCode' and method 'onClick'");
    // mBtnGetCode is cast to TextView, the type whose text and clickability the fragment's
    // countdown changes.
    target.mBtnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnGetCode'", TextView.class);
    btnGetCodeView = view;
    // The fragment's onClick switches on the view id, so these three listeners share one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox gets only a field; the fragment reads its checked state when register is
    // clicked.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_checkBox, "field 'mCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_register_use_agree, "field 'mTvRegisterUseAgree' and method 'onClick'");
    target.mTvRegisterUseAgree = Utils.castView(view, R.id.tv_register_use_agree, "field 'mTvRegisterUseAgree'", TextView.class);
    tvRegisterUseAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onClick'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    btnRegisterView = view;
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
    RegisterFragment target = this.target;
    // A null target means unbind already ran, so the repeat call throws rather than clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEtRegisterTel = null;
    target.mEtRegisterCode = null;
    target.mBtnGetCode = null;
    target.mCheckBox = null;
    target.mTvRegisterUseAgree = null;
    target.mBtnRegister = null;

    // Listeners are detached after the fields are nulled, using the views held here.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    tvRegisterUseAgreeView.setOnClickListener(null);
    tvRegisterUseAgreeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;

  }
}
