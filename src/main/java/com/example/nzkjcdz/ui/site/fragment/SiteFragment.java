/*
 * Shows a site screen: the site name and id are read from the hosting activity's intent and passed
 * to three pages (details, electric and comments) held in a ViewPager. The pager and a radio group
 * keep each other in step in both directions. The title bar offers back, a feedback screen and a
 * collect toggle. The collect state comes from SiteDetailInfo delivered by StakeEvent over
 * EventBus. A click sends a collect or cancel request through HttpSocket, and on success the
 * cached flag and button drawable are updated and RefreshMyEvent is posted. EventBus registration
 * happens in initData and is undone in onDestroy.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.personal.event.RefreshMyEvent;
import com.example.nzkjcdz.ui.site.activity.FeedbackActivity;
import com.example.nzkjcdz.ui.site.adapter.MyFragmentAdapter;
import com.example.nzkjcdz.ui.site.bean.SiteDetailInfo;
import com.example.nzkjcdz.ui.site.event.StakeEvent;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SiteFragment extends BaseFragment {

    @BindView(R.id.btn_back)
    Button mBtnBack;
    @BindView(R.id.tv_site_name)
    TextView mTvSiteName;
    @BindView(R.id.btn_site_fix_error)
    Button mBtnSiteFixError;
    @BindView(R.id.btn_site_collection)
    Button mBtnSiteCollection;
    @BindView(R.id.rb_site_details)
    RadioButton mRbSiteDetails;
    @BindView(R.id.rb_site_electric)
    RadioButton mRbSiteElectric;
    @BindView(R.id.rb_site_comment)
    RadioButton mRbSiteComment;
    @BindView(R.id.rg_comment)
    RadioGroup mRgComment;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;


    /**
     * Site id from the activity intent. It is passed to each page and sent as collectTypeId in
     * collect requests.
     */
    private String siteId;

    private SiteDetailsFragment siteDetailsFragment;
    private SiteElectricFragment123 siteElectricFragment;
    /**
     * The list order sets the indices both linkage listeners assume: 0 details, 1 electric, 2
     * comments.
     */
    List<BaseFragment> fragmentList = new ArrayList<>();
    private String siteName;
    /**
     * The last SiteDetailInfo received from a StakeEvent. It is null until one arrives, and while
     * it is null the collect button does nothing.
     */
    private SiteDetailInfo mSiteDetailInfo;
    private CommentFragment commentFragment;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_site;
    }


    @Override
    protected void initData() {
        // Registered here so onStakeEvent can receive site info; balanced by unregister in
        // onDestroy.
        EventBus.getDefault().register(this);

        // Either extra may be null if the intent lacks it. Both are read before initFragment so
        // the page arguments carry them.
        siteName = getActivity().getIntent().getStringExtra("name");
        siteId = getActivity().getIntent().getStringExtra("siteId");
        mTvSiteName.setText(siteName);

        initFragment();


    }

    @OnClick({R.id.btn_back, R.id.btn_site_fix_error, R.id.btn_site_collection})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                getActivity().finish();
                break;
            case R.id.btn_site_fix_error:
                Intent intent = new Intent(App.getInstance(), FeedbackActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("currencyId", siteId);
                startActivity(intent);
                break;
            case R.id.btn_site_collection:
                // A null token counts as logged out: the user is sent to login and no request is
                // made.
                if (App.getInstance().getToken() == null) {
                    showToast("您当前未登录,请先登录!");
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                    return;
                }
                // isCollected "0" means collected, matching the values the two request callbacks
                // set, so it triggers cancelCollect. Any other value, or null, triggers
                // commitCollection. Before any site info arrives the click is ignored.
                if (mSiteDetailInfo != null) {
                    String isCollected = mSiteDetailInfo.isCollected;
                    if (isCollected != null) {
                        if (isCollected.equals("0")) {
                            cancelCollect();
                        } else {
                            commitCollection();
                        }
                    } else {
                        commitCollection();
                    }
                }
                break;
        }
    }

    private void initFragment() {
        siteDetailsFragment = new SiteDetailsFragment(); //详情
        siteElectricFragment = new SiteElectricFragment123(); //电量
        commentFragment = new CommentFragment();

        // One Bundle is shared by all three pages, so each reads the same siteId and name.
        Bundle bundle = new Bundle();
        bundle.putString("siteId", siteId);
        bundle.putString("name", siteName);
        siteDetailsFragment.setArguments(bundle);
        siteElectricFragment.setArguments(bundle);
        commentFragment.setArguments(bundle);
        fragmentList.add(siteDetailsFragment);
        fragmentList.add(siteElectricFragment);
        fragmentList.add(commentFragment);
        MyFragmentAdapter adapter = new MyFragmentAdapter(getFragmentManager(), fragmentList);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0); //设置第一页
        // A limit of 3 exceeds the at most two neighbours any of the three pages can have, so
        // every page stays alive while swiping.
        mViewPager.setOffscreenPageLimit(3);
        //设置viewPager联动RadioButton
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Any index other than 0 or 1 selects the comment tab, for example 2.
                if (i == 0) {
                    mRbSiteDetails.setChecked(true);
                } else if (i == 1) {
                    mRbSiteElectric.setChecked(true);
                } else {
                    mRbSiteComment.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        //设置RadioButton联动VIewPager
        mRgComment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Ids not listed leave the page unchanged.
                switch (checkedId) {
                    case R.id.rb_site_details:
                        mViewPager.setCurrentItem(0);
                        break;
                    case R.id.rb_site_electric:
                        mViewPager.setCurrentItem(1);
                        break;
                    case R.id.rb_site_comment:
                        mViewPager.setCurrentItem(2);
                        break;
                }
            }
        });

        mViewPager.setCurrentItem(0);
    }

    //取消收藏
    private void cancelCollect() {
        // Request body is the user's token, type "1" and the site id as collectTypeId.
        // commitCollection sends the same body to a different interface.
        JsonObject object = new JsonObject();
        object.addProperty("token", App.getInstance().getToken());
        object.addProperty("type", "1");
        object.addProperty("collectTypeId", siteId);

        final HttpSocket socket = new HttpSocket();
        socket
                .setInterfaceName(RequestURL.cancelCollect)
                .setContentJson(object.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback()
                {
                    @Override
                    public void onPostFailure()
                    {
                        // On failure the wait progress is dismissed and a toast shown; the cached
                        // flag and the button stay as they were.
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String result)
                    {
                        Utils.out("站点取消收藏", result);
                        LoadUtils.dissmissWaitProgress();
                        try
                        {
                            // A parse error or a missing failReason lands in the catch below and
                            // leaves the state unchanged.
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getInt("failReason") == 0)
                            {
                                // On success RefreshMyEvent(true) is posted for other subscribers,
                                // the flag becomes "1" (not collected) and the button shows the
                                // not-collected drawable.
                                EventBus.getDefault().post(new RefreshMyEvent(true));

                                showToast("取消收藏成功");
                                mSiteDetailInfo.isCollected = "1";
                                mBtnSiteCollection.setBackgroundResource(R.drawable.selector_title_bar_collection_no);
                            } else if (jsonObject.getInt("failReason") == 40102)
                            {
                                // 清除用户登录状态
                                UserUtils.clearUserStatus();
                                // Code 40102 clears the stored user status and shows a dialog; the
                                // collect flag is not touched.
                                DialogUtils.show20Dialog(getActivity());
                            } else
                            {
                                showToast("取消收藏失败!");
                            }

                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }
                }).star(socket);

    }

    //收藏提交
    private void commitCollection() {
        JsonObject object = new JsonObject();
        object.addProperty("token", App.getInstance().getToken());
        object.addProperty("type", "1");
        object.addProperty("collectTypeId", siteId);

        // Responses arrive through the callback, and both paths dismiss the wait progress before
        // anything else.
        final HttpSocket httpSocket = new HttpSocket();
        httpSocket
                .setInterfaceName(RequestURL.collect)
                .setContentJson(object.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostResponse(String result) {
                        Utils.out("站点收藏", result);
                        LoadUtils.dissmissWaitProgress();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Codes 0, 17 and 51402 all leave the site marked collected. Each
                            // posts RefreshMyEvent, sets the flag to "0" and shows the collected
                            // drawable; only the toast differs, success for 0 and
                            // already-collected for the other two.
                            if (jsonObject.getInt("failReason") == 0) {
                                EventBus.getDefault().post(new RefreshMyEvent(true));

                                showToast("收藏成功");
                                mSiteDetailInfo.isCollected = "0";
                                mBtnSiteCollection.setBackgroundResource(R.drawable.selector_title_bar_collection_yes);
                            } else if (jsonObject.getInt("failReason") == 17) {
                                EventBus.getDefault().post(new RefreshMyEvent(true));

                                showToast("该站点已收藏");
                                mSiteDetailInfo.isCollected = "0";
                                mBtnSiteCollection.setBackgroundResource(R.drawable.selector_title_bar_collection_yes);
                            } else if (jsonObject.getInt("failReason") == 51402) {
                                EventBus.getDefault().post(new RefreshMyEvent(true));

                                showToast("该站点已收藏");
                                mSiteDetailInfo.isCollected = "0";
                                mBtnSiteCollection.setBackgroundResource(R.drawable.selector_title_bar_collection_yes);
                            } else if (jsonObject.getInt("failReason") == 40102) {
                                // 清除用户登录状态
                                UserUtils.clearUserStatus();
                                DialogUtils.show20Dialog(getActivity());
                            } else {
                                // Any other failReason only shows a failure toast.
                                showToast("收藏失败!");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请稍后再试!");

                    }
                })
                .star(httpSocket);

    }
    /**
     * Delivered on the main thread, so the button can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStakeEvent(StakeEvent event) {
        SiteDetailInfo info = event.getInfo();
        // A null info is ignored and the previous state is kept.
        if (info != null) {
            try {
                mSiteDetailInfo = info;
                String isCollected = mSiteDetailInfo.isCollected;
                // A null or empty isCollected shows the not-collected drawable. "0" shows
                // collected, and any other value shows not collected, for example "1" after a
                // successful cancel.
                if (TextUtils.isEmpty(isCollected))
                {
                    mBtnSiteCollection.setBackgroundResource(R.drawable.selector_title_bar_collection_no);
                }
                else
                    {
                        if (isCollected.equals("0"))
                        {
                            mBtnSiteCollection.setBackgroundResource(R.drawable.selector_title_bar_collection_yes);
                        } else
                        {
                            mBtnSiteCollection.setBackgroundResource(R.drawable.selector_title_bar_collection_no);
                        }

                    }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData so EventBus keeps no reference to this fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
