/*
 * Shows a message's web page. initData titles the bar, wires its back button to onClick, and loads
 * the "url" extra in the WebView; tapping back finishes the activity.
 */
package com.example.nzkjcdz.ui.msg.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.view.TitleBarLayout;

/**
 * 消息详情：用网页显示消息的链接 (extra "url")
 */
public class MsgDetailsActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_details;
    }

    @Override
    protected View getTitleBar() {
        return titleBar;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("消息详情");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        // 链接在本页打开，不跳到浏览器
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        // The title bar's back button has id iv_back, and any other click routed here is ignored.
        if (v.getId() == R.id.iv_back) {
            finishActivity();
        }
    }
}
