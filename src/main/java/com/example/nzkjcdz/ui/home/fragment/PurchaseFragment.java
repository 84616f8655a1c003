/*
 * Collects a recipient name, phone, region and detailed address for a purchase and closes the host
 * activity once all four are non-blank. initData sets up the title bar. onClick either leaves the
 * fragment or runs save, which checks the fields in order and stops at the first blank one with a
 * toast.
 */
package com.example.nzkjcdz.ui.home.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * 购买填写资料界面
 */

public class PurchaseFragment extends BaseFragment {

    @BindView(R.id.met_addressee)
    MaterialEditText met_addressee;

    @BindView(R.id.met_phone)
    MaterialEditText met_phone;

    @BindView(R.id.met_region)
    MaterialEditText met_region;

    @BindView(R.id.met_detailedAddress)
    MaterialEditText met_detailedAddress;

    @BindView(R.id.btn_purchase)
    Button btn_purchase;

    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_purchase;
    }

    @Override
    protected void initData() {
        // The fragment is passed as the title bar's back listener. The @OnClick below binds only
        // btn_purchase, so the iv_back case in onClick relies on this route.
        titleBar.setBackOnClick(this);
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setTitle("填写资料");
    }

    @OnClick(R.id.btn_purchase)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishFragment();
                break;
            case R.id.btn_purchase:
                save();
                break;
        }
    }

    /**
     * Values are trimmed before the empty check, so a field holding only spaces, such as "  ",
     * counts as missing. Nothing is sent or stored; once all four checks pass, the activity is
     * just finished.
     */
    private void save() {
        String addressee = met_addressee.getText().toString().trim();
        String phone = met_phone.getText().toString().trim();
        String region = met_region.getText().toString().trim();
        String detailedAddress = met_detailedAddress.getText().toString().trim();
        if (TextUtils.isEmpty(addressee)) {
            showToast("请填写收件人!");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写收件人联系方式!");
            return;
        }
        if (TextUtils.isEmpty(region)) {
            showToast("请填写所在地区!");
            return;
        }
        if (TextUtils.isEmpty(detailedAddress)) {
            showToast("请填写详细地址!");
            return;
        }
        getActivity().finish();
    }
}
