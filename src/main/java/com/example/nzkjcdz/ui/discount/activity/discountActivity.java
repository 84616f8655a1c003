/*
 * Shows the two coupon lists, ValidFragment first and NovalidFragment second, as pages of a
 * MainViewPager under a title bar, and keeps a RadioGroup in step with the pager in both
 * directions. initData builds the title bar, both fragments, the adapter and the pager, then calls
 * initListener, which needs the pager to already exist. Checking a radio button moves the pager to
 * that button's page, and selecting a page checks the radio child at the same index, so both sides
 * depend on the fragment list order matching the button order.
 */
package com.example.nzkjcdz.ui.discount.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.discount.fragment.MainFragAdapter;
import com.example.nzkjcdz.ui.discount.fragment.MainViewPager;
import com.example.nzkjcdz.ui.discount.fragment.NovalidFragment;
import com.example.nzkjcdz.ui.discount.fragment.ValidFragment;
import com.example.nzkjcdz.view.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;

public class discountActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.titleBar)
    public TitleBarLayout mTitleBar;

    private RadioGroup radioGroup;
    private MainViewPager vp;
    private List<Fragment> fragments;
    private ValidFragment validf;
    private NovalidFragment novalid;

    protected int getLayoutId() {
        return R.layout.activity_discount;
    }

    @Override
    protected View getTitleBar() {
        return null;
    }

    protected void initData() {
        // Looks the title bar up directly; the binding class assigns the same view id to this
        // field.
        mTitleBar = (TitleBarLayout) findViewById(R.id.titleBar);
        mTitleBar.setTitle("优惠券管理");
        // Back clicks reach this activity's onClick, which finishes only when the clicked view's
        // id is iv_back.
        mTitleBar.setBackOnClick(this);
        mTitleBar.setBackVisibility(View.VISIBLE);
        validf = new ValidFragment();
        novalid = new NovalidFragment();
        radioGroup = (RadioGroup) findViewById(R.id.rg);
        radioGroup.setOnCheckedChangeListener(this);
        fragments = new ArrayList<>();
        // List order is the page index: page 0 is the valid list and page 1 the invalid one, which
        // both onCheckedChanged and onPageSelected assume.
        fragments.add(validf);
        fragments.add(novalid);
        MainFragAdapter adapter = new MainFragAdapter(getSupportFragmentManager(), fragments);
        vp = (MainViewPager) findViewById(R.id.viewPager);
        // A limit of 2 with only two pages keeps both fragments alive off screen, so swiping back
        // does not rebuild a page and rerun its network request.
        vp.setOffscreenPageLimit(2);
        vp.setAdapter(adapter);
        vp.setNoScroll(false);
        // Must run after vp is assigned, because the listener is attached to it.
        initListener();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Switches on the group's current checked id rather than checkedId; any other id leaves
        // the pager where it is.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.radio_yx:
                vp.setCurrentItem(0);
                break;
            case R.id.radio_wx:
                vp.setCurrentItem(1);
                break;
        }
    }

    private void initListener() {
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Assumes the group's children are RadioButtons in page order. Checking the button
                // fires onCheckedChanged, which sets the pager to the page already shown.
                RadioButton rbn = (RadioButton) radioGroup.getChildAt(position);
                rbn.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
