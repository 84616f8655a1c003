/*
 * Shows the user's own comments as a paged list with pull-to-refresh and load-more.
 * getNetworkRequest shows a wait dialog and calls getDatas, which posts the token, a fixed
 * dynamics type and the current page. The response either replaces mList on refresh or is appended
 * to it on load-more, and the adapter is given the whole list each time. page and isRefresh are
 * shared between the listeners and the callbacks, so both must be set before getDatas runs.
 * Tapping one of a comment's three photo views opens a full-screen viewer on that comment's
 * photos.
 */
package com.example.nzkjcdz.ui.mydynamic.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.mydynamic.adapter.MyCommentAdpter;
import com.example.nzkjcdz.ui.mydynamic.bean.MyCommentInfo;
import com.example.nzkjcdz.ui.other.activity.LookBigPictureActivity;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyCommentFragment extends BaseFragment implements BGAOnItemChildClickListener {


    /**
     * Accumulates every loaded page; the adapter always receives this same list.
     */
    private List<MyCommentInfo.Comments> mList = new ArrayList<>();
    private MyCommentAdpter myCommentAdpter;
    /**
     * 1-based number of the last requested page, raised by load-more and reset to 1 by refresh.
     */
    private int page = 1;
    /**
     * True for a pull-to-refresh or the first load, false for load-more; it decides whether
     * results replace or extend mList and whether a failure rolls page back.
     */
    private boolean isRefresh = true;
    /**
     * Holds the comment whose photo was last tapped.
     */
    private MyCommentInfo.Comments comments;
    /**
     * Total page count from the last successful reply, compared with page to turn load-more off.
     */
    private int maxIndex = 1;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;


    /**
     * Uses the bound views, so it must run after binding; child-view clicks in the list go to
     * onItemChildClick.
     */
    @Override
    protected void initData() {
        myCommentAdpter = new MyCommentAdpter(recyclerView, R.layout.item_comment);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        recyclerView.setAdapter(myCommentAdpter);
        myCommentAdpter.setOnItemChildClickListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Starts over from page 1 so that the response replaces the list.
                isRefresh = true;
                page = 1;
                getDatas();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                // The page is raised before the request and lowered again on failure, so a failed
                // load is retried next time.
                page++;
                getDatas();
            }
        });

    }

    @Override
    protected void getNetworkRequest() {
        // The dialog is dismissed in both callbacks, including the finally block of
        // onPostResponse.
        LoadUtils.showWaitProgress(getActivity(), "");
        getDatas();
    }

    private void getDatas() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("mdynamicsType", "评论");
        jsonObject.addProperty("page", page);
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setContentJson(jsonObject.toString())
                .setInterfaceName(RequestURL.queryMyDynamics)
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        try {
                            LoadUtils.dissmissWaitProgress();
                            // Only a load-more has raised page, so only then is it undone; a
                            // failed refresh leaves page at 1.
                            if (!isRefresh) {
                                page--;
                            }
                            Utils.out("查询我的评论失败", "");
                            showToast("连接失败,请稍后再试!");
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                            // The empty-state prompt shows only when nothing was loaded before;
                            // pages loaded earlier stay on screen after a failed request.
                            if (mList == null || mList.size() == 0) {
                                tv_prompt.setVisibility(View.VISIBLE);
                            } else {
                                tv_prompt.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPostResponse(String call) {
                        Utils.out("查询我的评论成功",call);
                        try {
                            LoadUtils.dissmissWaitProgress();
                            MyCommentInfo info = new Gson().fromJson(call, MyCommentInfo.class);
                            if (info.failReason == 0) {
                                // On refresh the old items are dropped before the new page is
                                // added, so page 1 replaces the list instead of duplicating it.
                                if (isRefresh) {
                                    mList.clear();
                                }
                                maxIndex =info.totalPage;
                                //根据当前页是否等于最大页来改变上拉加载是否有效
                                if (page == maxIndex){
                                    refreshLayout.setEnableLoadMore(false);
                                }else {
                                    refreshLayout.setEnableLoadMore(true);
                                }
                                // The prompt is decided only on refresh, from this reply alone; a
                                // load-more never shows or hides it.
                                if (isRefresh) {
                                    if (info.commentsNew == null || info.commentsNew.size() == 0) {
                                        tv_prompt.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_prompt.setVisibility(View.GONE);
                                    }
                                }
                                if (info.commentsNew != null) {
                                    mList.addAll(info.commentsNew);
                                }

                            } else if (info.failReason == 40102){
                                UserUtils.clearUserStatus();
                                DialogUtils.show20Dialog(getActivity());
                            } else {
                                showToast("请求失败,请稍后再试!");
                            }
                            // Covers server-side failures, including 40102, for which
                            // onPostFailure is not called.
                            if (info.failReason != 0 && !isRefresh) {
                                page--;
                            }
                            // Called on every reply, so the adapter is given the full list even
                            // when nothing was added.
                            myCommentAdpter.setData(mList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            LoadUtils.dissmissWaitProgress();
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }
                }).star(httpSocket);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_my_comment;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The three photo views differ only in the start index passed to the viewer, 0, 1 or 2; each
     * one opens LookBigPictureActivity with all of the tapped comment's photos.
     */
    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        switch (childView.getId()) {
            case R.id.iv_comment_pto1:
                comments = mList.get(position);
                List<String> photosLst = comments.photosLst;
                ArrayList list = new ArrayList();
                for (String photo : photosLst) {
                    list.add("http://" + RequestURL.URL + photo);
                }
                Intent intent1 = new Intent(App.getInstance(), LookBigPictureActivity.class);
                intent1.putStringArrayListExtra("image_urls", list);
                // image_index picks the photo the viewer opens on, while image_urls is the same
                // full list for all three views.
                intent1.putExtra("image_index", 0);
                startActivity(intent1);
                break;
            case R.id.iv_comment_pto2:
                comments = mList.get(position);
                List<String> photosLst2 = comments.photosLst;
                ArrayList list2 = new ArrayList();
                for (String photo : photosLst2) {
                    list2.add("http://" + RequestURL.URL + photo);
                }
                Intent intent2 = new Intent(App.getInstance(), LookBigPictureActivity.class);
                intent2.putStringArrayListExtra("image_urls", list2);
                // Same as the first photo view, but opening on the second photo.
                intent2.putExtra("image_index", 1);
                startActivity(intent2);
                break;
            case R.id.iv_comment_pto3:
                comments = mList.get(position);
                List<String> photosLst3 = comments.photosLst;
                ArrayList list3 = new ArrayList();
                for (String photo : photosLst3) {
                    list3.add("http://" + RequestURL.URL + photo);
                }
                Intent intent3 = new Intent(App.getInstance(), LookBigPictureActivity.class);
                intent3.putStringArrayListExtra("image_urls", list3);
                // Opens on the third photo of the same list.
                intent3.putExtra("image_index", 2);
                startActivity(intent3);
                break;
            default:
                break;
        }
    }

}
