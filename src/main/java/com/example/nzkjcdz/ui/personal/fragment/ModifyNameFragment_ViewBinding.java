/*
 * Generated view binding for ModifyNameFragment. The constructor finds the title bar, name field
 * and save button in the inflated view and casts them into the fragment's fields, failing with a
 * message that names the field if one is missing. It routes save clicks to onClick through a
 * debouncing listener, and unbind releases all of this exactly once.
 */
package com.example.nzkjcdz.ui.personal.fragment;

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

public class ModifyNameFragment_ViewBinding implements Unbinder {
  private ModifyNameFragment target;

  /**
   * The save button's view is kept so that unbind can detach its click listener after the
   * fragment's field is cleared.
   */
  private View btnUserSaveView;

  @UiThread
  public ModifyNameFragment_ViewBinding(final ModifyNameFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBarLayout.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_user_save, "field 'btnUserSave' and method 'onClick'");
    target.btnUserSave = Utils.castView(view, R.id.btn_user_save, "field 'btnUserSave'", Button.class);
    btnUserSaveView = view;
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
    ModifyNameFragment target = this.target;
    // A second unbind throws because target is already null. Clearing the fields and removing the
    // listener drops every reference to the fragment's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mEtUserName = null;
    target.btnUserSave = null;

    btnUserSaveView.setOnClickListener(null);
    btnUserSaveView = null;
  }
}
