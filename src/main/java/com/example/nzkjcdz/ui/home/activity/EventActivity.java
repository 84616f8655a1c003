/*
 * Shows a web page: the caller's intent extras supply the title bar text and the URL, JavaScript
 * is enabled, and the back icon closes the screen.
 */
package com.example.nzkjcdz.ui.home.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.view.TitleBarLayout;

/**
 * Web page for the "url" extra under the "title" extra; back closes it.
 */
public class EventActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event;
    }

    @Override
    protected View getTitleBar() {
        return titleBar;
    }

    @Override
    protected void initData() {
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        // Needed for pages that run scripts; without it such pages load but their scripts do not
        // run.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            // finishActivity is BaseActivity's wrapper around finish().
            finishActivity();
        }
    }
}
