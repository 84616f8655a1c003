/*
 * Connects FeedbackFragment's title bar and text field to their views, and routes clicks on
 * btn_release to the fragment's onClick through ButterKnife's debouncing listener, which ignores
 * rapid repeated taps. The button is kept in view2131689866 so that unbind can remove its listener
 * and null the fragment's fields. Binding throws if a required id is missing or has the wrong view
 * type.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  private View view2131689866;

  @UiThread
  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.et_release_content = Utils.findRequiredViewAsType(source, R.id.et_release_content, "field 'et_release_content'", EditText.class);
    // Only the release button is wired here; the back button reaches onClick through the title
    // bar.
    view = Utils.findRequiredView(source, R.id.btn_release, "method 'onClick'");
    view2131689866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.et_release_content = null;

    // Removing the listener stops the button from holding a reference to the fragment after
    // unbind.
    view2131689866.setOnClickListener(null);
    view2131689866 = null;
  }
}
