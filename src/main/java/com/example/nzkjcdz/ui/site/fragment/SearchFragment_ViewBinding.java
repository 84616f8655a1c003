/*
 * Binds SearchFragment's four view fields to views found under the given root view, and routes
 * clicks on tv_search and bt_back to the fragment's onClick. The constructor does all the wiring,
 * and unbind undoes it once: it clears the fields and detaches both click listeners.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;

public class SearchFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private SearchFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View tvSearchView;

  private View btBackView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the message names the field and the
    // method that need it.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so onClick does not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'bt_back' and method 'onClick'");
    target.bt_back = Utils.castView(view, R.id.bt_back, "field 'bt_back'", TextView.class);
    btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These two views only get their fields set, because no click handler is bound to them.
    target.et_list_key = Utils.findRequiredViewAsType(source, R.id.et_list_key, "field 'et_list_key'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_search = null;
    target.bt_back = null;
    target.et_list_key = null;
    target.recyclerView = null;

    // Removes the listeners so the views stop calling into the fragment after unbinding.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    btBackView.setOnClickListener(null);
    btBackView = null;
  }
}
