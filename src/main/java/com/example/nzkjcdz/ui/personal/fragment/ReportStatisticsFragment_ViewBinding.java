/*
 * Binds ReportStatisticsFragment's view fields and routes tv_cycle clicks to its onClick, then
 * undoes both on unbind. The constructor resolves each required view and attaches a debounced
 * listener to tv_cycle, keeping that view so unbind can detach the listener after the fields are
 * nulled.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ReportStatisticsFragment_ViewBinding implements Unbinder {
    private ReportStatisticsFragment target;
    /**
     * Kept separately because the fragment's tv_cycle field is nulled on unbind, yet the listener
     * must still be detached from this view.
     */
    private View view2131690041;

    @UiThread
    public ReportStatisticsFragment_ViewBinding(final ReportStatisticsFragment target, View source) {
        this.target = target;
        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
        // Looked up untyped first because the same view is both cast into the field and given the
        // click listener.
        view = Utils.findRequiredView(source, R.id.tv_cycle, "field 'tv_cycle' and method 'onClick'");
        target.tv_cycle = Utils.castView(view, R.id.tv_cycle, "field 'tv_cycle'", TextView.class);
        view2131690041 = view;
        // Debounced clicks are forwarded to the fragment's onClick, which opens the period popup
        // for tv_cycle.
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
        ReportStatisticsFragment target = this.target;
        // A second unbind call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.mRefreshLayout = null;
        target.recyclerView = null;
        target.tv_prompt = null;
        target.tv_cycle = null;

        // Detaching the listener drops its reference to the unbound fragment held by the view.
        view2131690041.setOnClickListener(null);
        view2131690041 = null;
    }
}
