/*
 * Hosts the message list: initData puts a new MessageFragment into the R.id.set container. The
 * activity has no title bar, and its click handler does nothing.
 */
package com.example.nzkjcdz.ui.msg.activity;

import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.msg.fragment.MessageFragment;

/**
 * 我的消息：只在 R.id.set 中放 MessageFragment
 */
public class MessageActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    protected void initData() {
        // Each initData call builds a fresh fragment, and replace removes any fragment already in
        // the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new MessageFragment()).commit();
    }

    @Override
    public void onClick(View v) {

    }
}
