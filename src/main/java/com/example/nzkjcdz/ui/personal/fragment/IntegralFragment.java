/*
 * Shows the member's points. initData titles the page, wires back to onClick, and fills
 * tv_integral from the cached login info. Back finishes the host activity, not just the fragment.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.ui.home.bean.LoginInfo;
import com.example.nzkjcdz.view.TitleBarLayout;

/**
 * 我的积分
 */
public class IntegralFragment extends BaseFragment {
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_integral)
    TextView tv_integral;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_integral;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("我的积分");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        // 未登录时显示 --
        LoginInfo info = App.getInstance().getLoginInfo();
        // The number shows only when the token, the login info and memberintegral are all
        // non-null. Any null among them gives "--".
        tv_integral.setText(App.getInstance().getToken() != null && info != null && info.memberintegral != null ? info.memberintegral : "--");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
        }
    }
}
