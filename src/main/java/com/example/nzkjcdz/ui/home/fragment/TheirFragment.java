/*
 * Shows a screen with a title bar and a purchase button. The title bar's back view closes the
 * hosting activity, and the button pushes a new PurchaseFragment onto the back stack. ButterKnife
 * binds the two fields and sends purchase clicks to onClick, while the back listener is set by
 * hand in initData.
 */
package com.example.nzkjcdz.ui.home.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.view.TitleBarLayout;

public class TheirFragment extends BaseFragment {

    @BindView(R.id.btn_purchase)
    Button btn_purchase;
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;

    @Override
    protected void initData() {

        titleBar.setTitle("绿色家园");

        // The fragment is the back listener, so back taps also reach onClick, where the iv_back
        // case finishes the activity.
        titleBar.setBackOnClick(this);
        titleBar.setBackVisibility(View.VISIBLE);

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_their;
    }

    @Override
    @OnClick({R.id.btn_purchase})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.btn_purchase:
                PurchaseFragment purchaseFragment = new PurchaseFragment();
                // The tag is the class name, so each tap adds another entry under the same tag.
                switchContentAndAddToBackStack(purchaseFragment, "PurchaseFragment");
                break;
        }
    }
}
