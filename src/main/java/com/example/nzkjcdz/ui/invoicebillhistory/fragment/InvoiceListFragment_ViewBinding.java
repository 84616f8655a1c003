/*
 * Connects the fragment's four @BindView fields to views in the inflated layout and clears them
 * again on unbind. ButterKnife.bind finds this class by its name.
 */
package com.example.nzkjcdz.ui.invoicebillhistory.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class InvoiceListFragment_ViewBinding implements Unbinder {

    private InvoiceListFragment target;

    @UiThread
    public InvoiceListFragment_ViewBinding(InvoiceListFragment target, View view) {
        this.target = target;
        // Each lookup throws if the id is missing from the view or has another type, so binding
        // fails at once instead of leaving a null field.
        target.titleBar = Utils.findRequiredViewAsType(view,R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.tv_prompt = Utils.findRequiredViewAsType(view, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
        target.recyclerView=Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceListFragment target = this.target;
        // unbind works only once. A second call throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleBar = null;
        target.mRefreshLayout = null;
        target.tv_prompt = null;
        target.recyclerView =null;
    }
}
