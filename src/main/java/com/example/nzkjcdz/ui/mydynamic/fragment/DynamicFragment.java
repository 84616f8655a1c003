/*
 * Hosts MyCommentFragment and MyCommunityFragment as two pages of a ViewPager under a RadioGroup
 * with one button per page, and keeps the selected page and the checked button in step in both
 * directions. initData sets up the title bar and then initFragment builds the pages, the adapter
 * and both listeners. The back arrow finishes the hosting activity.
 */
package com.example.nzkjcdz.ui.mydynamic.fragment;

import android.support.annotation.IdRes;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.ui.site.adapter.MyFragmentAdapter;
import com.example.nzkjcdz.view.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends BaseFragment {

    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.rg_comment)
    RadioGroup mRgComment;
    //显示碎片的容器
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.rb_comment)
    RadioButton rb_comment;
    @BindView(R.id.rb_community)
    RadioButton rb_community;

    //Fragment的集合
    List<BaseFragment> fragmentList = new ArrayList<BaseFragment>();

    private MyCommentFragment commentFragment;
    private MyCommunityFragment communityFragment;




    @Override
    protected void initData() {
        titleBar.setTitle("我的动态");
        // Routes back-arrow clicks to this fragment's onClick, which finishes the activity when
        // the clicked view is iv_back.
        titleBar.setBackOnClick(this);
        titleBar.setBackVisibility(View.VISIBLE);
        initFragment();
    }



    //初始化所有碎片并把碎片加入集合
    private void initFragment() {
        commentFragment = new MyCommentFragment();
        communityFragment = new MyCommunityFragment();
        // The list order fixes the page indices: 0 is the comment page and 1 the community page,
        // matching the indices used in both listeners below.
        fragmentList.add(commentFragment);
        fragmentList.add(communityFragment);
        // getChildFragmentManager keeps the nested pages under this fragment's own manager.
        MyFragmentAdapter adapter = new MyFragmentAdapter(getChildFragmentManager(),fragmentList);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        // With only two pages, a limit of 2 keeps both fragments in place, so neither page is torn
        // down while the other is shown.
        mViewPager.setOffscreenPageLimit(2);

        //RadioButton和ViewPage的联动
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking an already-checked button does not fire the group listener, so this
                // call and the RadioGroup listener below do not bounce back and forth.
                if (position == 0) {
                    rb_comment.setChecked(true);

                } else if (position == 1) {
                    rb_community.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //选中的RadioButton切换ViewPager对应页面
        mRgComment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Ids other than the two buttons are ignored, and setCurrentItem on the page
                // already showing does not fire onPageSelected again.
                switch (checkedId) {
                    case R.id.rb_comment:
                        mViewPager.setCurrentItem(0);
                        break;
                    case R.id.rb_community:
                        mViewPager.setCurrentItem(1);
                        break;
                }
            }
        });

        mViewPager.setCurrentItem(0);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dynamic;
    }
}
