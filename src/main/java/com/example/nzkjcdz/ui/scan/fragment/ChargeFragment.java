/*
 * Hosts one ChargeSonFragment per charging bill in a ViewPager, built from three parallel string
 * lists in the host activity's intent. A page indicator tracks the current page when there is more
 * than one bill. Title-bar back and scan taps arrive in onClick; back and BackEvent both post
 * BackScanEvent and finish, and any BackScanEvent also finishes this activity.
 */
package com.example.nzkjcdz.ui.scan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.ui.scan.activity.ScanActivity;
import com.example.nzkjcdz.ui.scan.event.BackEvent;
import com.example.nzkjcdz.ui.scan.event.BackScanEvent;
import com.example.nzkjcdz.view.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargeFragment extends BaseFragment {

    @BindView(R.id.titleBar)
    TitleBarLayout mTitleBar;//标题栏
    @BindView(R.id.tv_number)
    TextView tv_number;//页码
    @BindView(R.id.view_pager)
    ViewPager mViewPager;//ViewPager
    /**
     * Filled once in initData and handed to the pager adapter, which returns these same instances.
     */
    private ArrayList<BaseFragment> arrayList = new ArrayList<>();

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        mTitleBar.setTitle("充电详情");//标题
        mTitleBar.setBackOnClick(this);//返回键
        mTitleBar.setBackVisibility(View.VISIBLE);
        mTitleBar.setNoticeDrawable(R.mipmap.charge_scan);//图标
        mTitleBar.setNoticeOnClick(this);//图标监听
        mTitleBar.setNoticeVisibility(View.VISIBLE);//图标

        // The three lists are read by the same index, so pileno and gunno must be at least as long
        // as busId, or get throws IndexOutOfBoundsException.
        ArrayList<String> busIdList = getActivity().getIntent().getStringArrayListExtra("busId");
        ArrayList<String> pileNoList = getActivity().getIntent().getStringArrayListExtra("pileno");
        ArrayList<String> gunNoList = getActivity().getIntent().getStringArrayListExtra("gunno");
        for (int i = 0; i < busIdList.size(); i++) {
            ChargeSonFragment monitoringFragment = new ChargeSonFragment();
            Bundle bundle = new Bundle();
            String gunNo = gunNoList.get(i);
            // Each page receives its gun, bill and pile numbers under the keys gunNo, billNo and
            // pileNo.
            bundle.putString("gunNo",gunNo);
            String billNo = busIdList.get(i);
            bundle.putString("billNo",billNo);
            String pileNo = pileNoList.get(i);
            bundle.putString("pileNo",pileNo);
            monitoringFragment.setArguments(bundle);
            arrayList.add(monitoringFragment);
        }
        // A single bill hides the indicator; with three bills it starts at "1/3".
        if (busIdList.size() > 1){
            tv_number.setVisibility(View.VISIBLE);
            tv_number.setText("1/" + busIdList.size());
        }else {
            tv_number.setVisibility(View.GONE);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page indexes start at 0, so selecting the last of three pages shows "3/3".
                tv_number.setText((i + 1) + "/" + busIdList.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Using the child fragment manager keeps the pages owned by this fragment rather than by
        // the activity.
        mViewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(),arrayList));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back://关闭当前页
                // BackScanEvent lets other subscribed screens finish as well before this activity
                // closes.
                EventBus.getDefault().post(new BackScanEvent(true));
                getActivity().finish();
                break;
            case R.id.iv_notice://返回扫码页面
                startActivity(new Intent(App.getInstance(), ScanActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register in initData; EventBus rejects a second register of the same
        // subscriber.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackEvent(BackEvent event) {
        if (event != null && event.isBack()) {
            EventBus.getDefault().post(new BackScanEvent(true));
            getActivity().finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackScanEvent(BackScanEvent event) {
        if (event != null && event.isBack()) {
            getActivity().finish();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_charge;
    }

    /**
     * Returns the prebuilt fragment for each position, and getCount follows the list size, so the
     * pager shows exactly one page per bill.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> list;

        public MyFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public BaseFragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
