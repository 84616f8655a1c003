package com.example.nzkjcdz.ui.home.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.community.fragment.CommunityFragment;
import com.example.nzkjcdz.ui.service.fragment.ServiceFragment;

/**
 * 主页面：底部标签栏，每个标签页的 Fragment 只添加一次，切换时显示或隐藏。
 */
public class HomeActivity extends BaseActivity {
    /**
     * 标签按钮 id -> 标签页
     */
    private final SparseArray<Fragment> tabs = new SparseArray<>();
    private int currentTab;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    @Override
    protected void initData() {
        // 各模块的标签页: tabs.put(标签按钮 id, 页面)
        // 首页

        // 充电

        // 社区
        tabs.put(R.id.tab_community, new CommunityFragment());
        // 服务
        tabs.put(R.id.tab_service, new ServiceFragment());

        // 我的

        ViewGroup tabBar = (ViewGroup) findViewById(R.id.ll_tabs);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            transaction.add(R.id.home_content, tabs.valueAt(i)).hide(tabs.valueAt(i));
        }
        transaction.commitNow();
        for (int i = tabBar.getChildCount() - 1; i >= 0; i--) {
            View tab = tabBar.getChildAt(i);
            tab.setOnClickListener(this);
            // 还没有页面的标签不显示；显示最左边的标签页
            tab.setVisibility(tabs.get(tab.getId()) == null ? View.GONE : View.VISIBLE);
            if (tab.getVisibility() == View.VISIBLE) {
                currentTab = tab.getId();
            }
        }
        int first = currentTab;
        currentTab = 0;
        showTab(first);
    }

    /**
     * 显示一个标签页，隐藏当前的
     */
    public void showTab(int tabId) {
        Fragment fragment = tabs.get(tabId);
        if (fragment == null || tabId == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment current = tabs.get(currentTab);
        if (current != null) {
            transaction.hide(current);
            findViewById(currentTab).setSelected(false);
        }
        transaction.show(fragment).commitNow();
        findViewById(tabId).setSelected(true);
        currentTab = tabId;
    }

    @Override
    public void onClick(View v) {
        showTab(v.getId());
    }
}
