/*
 * Binds the views of a SetIP screen to its fields and sends clicks on the IP field, the port field
 * and the save button to SetIP.onClick; unbind undoes this. The constructor must run after SetIP
 * has set its layout, because each lookup fails when its view is missing. unbind may be called
 * only once. The three view fields keep the clickable views so their listeners can be cleared
 * later.
 */
package com.example.nzkjcdz.ui.personal.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class SetIP_ViewBinding implements Unbinder {
  private SetIP target;

  private View view2131690068;

  private View view2131690069;

  private View view2131690071;

  @UiThread
  public SetIP_ViewBinding(SetIP target) {
    // Uses the window's decor view as the root, so the ids are searched for across the whole
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetIP_ViewBinding(final SetIP target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type, so a
    // layout missing any of these ids fails here instead of leaving a null field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    view = Utils.findRequiredView(source, R.id.et_ip, "field 'etIp' and method 'onClick'");
    target.etIp = Utils.castView(view, R.id.et_ip, "field 'etIp'", EditText.class);
    view2131690068 = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_port, "field 'etPort' and method 'onClick'");
    target.etPort = Utils.castView(view, R.id.et_port, "field 'etPort'", EditText.class);
    view2131690069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_login_out, "field 'btnSaveLoginOut' and method 'onClick'");
    target.btnSaveLoginOut = Utils.castView(view, R.id.btn_save_login_out, "field 'btnSaveLoginOut'", Button.class);
    view2131690071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etSellerno gets no listener, so unbind has no listener to clear for it.
    target.etSellerno = Utils.findRequiredViewAsType(source, R.id.et_sellerno, "field 'etSellerno'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetIP target = this.target;
    // Clearing this.target right after the check makes a second call throw instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etIp = null;
    target.etPort = null;
    target.btnSaveLoginOut = null;
    target.etSellerno = null;

    // Removing the listeners drops the anonymous classes' references to target, so the screen can
    // be collected after unbinding.
    view2131690068.setOnClickListener(null);
    view2131690068 = null;
    view2131690069.setOnClickListener(null);
    view2131690069 = null;
    view2131690071.setOnClickListener(null);
    view2131690071 = null;
  }
}
