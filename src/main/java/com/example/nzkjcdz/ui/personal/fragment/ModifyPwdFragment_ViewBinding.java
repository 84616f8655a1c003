/*
 * Wires views found by id under a source view into fields of a ModifyPwdFragment and sends clicks
 * on three buttons to its onClick. The constructor assigns the fields and attaches listeners.
 * unbind later clears both. The constructor runs on the UI thread, and unbind may run once.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ModifyPwdFragment_ViewBinding implements Unbinder {
  private ModifyPwdFragment target;

  /**
   * These three views received listeners and are kept so unbind can detach them; btn_find_commit
   * and btn_modify_pwd_save have no fragment field, so these are the only references to them.
   */
  private View btnGetCodeView;

  private View btnFindCommitView;

  private View btnModifyPwdSaveView;

  @UiThread
  public ModifyPwdFragment_ViewBinding(final ModifyPwdFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another class, quoting
    // the description, so a layout lacking any id fails here.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBarLayout.class);
    target.et_find_tel = Utils.findRequiredViewAsType(source, R.id.et_find_tel, "field 'et_find_tel'", MaterialEditText.class);
    target.et_find_code = Utils.findRequiredViewAsType(source, R.id.et_find_code, "field 'et_find_code'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btn_get_code' and method 'onClick'");
    target.btn_get_code = Utils.castView(view, R.id.btn_get_code, "field 'btn_get_code'", Button.class);
    btnGetCodeView = view;
    // DebouncingOnClickListener ignores further debounced clicks until its re-enable posted to the
    // main thread runs, so a fast double tap reaches onClick once; onClick gets the clicked view
    // to tell the buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.et_modify_pwd_ok = Utils.findRequiredViewAsType(source, R.id.et_modify_pwd_ok, "field 'et_modify_pwd_ok'", MaterialEditText.class);
    target.et_modify_pwd_new = Utils.findRequiredViewAsType(source, R.id.et_modify_pwd_new, "field 'et_modify_pwd_new'", MaterialEditText.class);
    target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
    target.ll_pass = Utils.findRequiredViewAsType(source, R.id.ll_pass, "field 'll_pass'", LinearLayout.class);
    // This button has a listener but no field, so the description names only the method.
    view = Utils.findRequiredView(source, R.id.btn_find_commit, "method 'onClick'");
    btnFindCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_modify_pwd_save, "method 'onClick'");
    btnModifyPwdSaveView = view;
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
    ModifyPwdFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.et_find_tel = null;
    target.et_find_code = null;
    target.btn_get_code = null;
    target.et_modify_pwd_ok = null;
    target.et_modify_pwd_new = null;
    target.ll_code = null;
    target.ll_pass = null;

    // Each anonymous listener captures target, so removing it stops the button from keeping the
    // fragment reachable.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnFindCommitView.setOnClickListener(null);
    btnFindCommitView = null;
    btnModifyPwdSaveView.setOnClickListener(null);
    btnModifyPwdSaveView = null;
  }
}
