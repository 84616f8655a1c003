/*
 * Lists the user's own community posts page by page. initData sets up the recycler and the refresh
 * listeners, and getNetworkRequest runs the first load. Each pull-down or pull-up sets page and
 * isRefresh before getDatas posts a queryMyDynamics request. The reply handler replaces or appends
 * to mList, switches load-more and the empty prompt, and steps page back when a load-more fails.
 * Tapping a post image opens LookBigPictureActivity with that post's photo URLs.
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
import com.example.nzkjcdz.ui.mydynamic.adapter.MyCommunityAdapter;
import com.example.nzkjcdz.ui.mydynamic.bean.MyCommunityInfo;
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

/**
 * 我的动态 -- 社区：我发的话题，下拉刷新、上拉加载、看大图
 */
public class MyCommunityFragment extends BaseFragment implements BGAOnItemChildClickListener {

    /**
     * The list the adapter shows. The same instance goes to setData every time: it is cleared on
     * refresh and appended to on load-more.
     */
    private List<MyCommunityInfo.CommentsNew> mList = new ArrayList<>();
    private MyCommunityAdapter adapter;
    /**
     * One-based page number sent to the server. Load-more raises it before the request, and the
     * failure paths lower it again so the next pull-up asks for the same page.
     */
    private int page = 1;
    /**
     * True when the current request replaces the list (first load or pull-down) and false when it
     * appends (pull-up). The callbacks read it to decide whether to clear the list and whether to
     * undo the page step.
     */
    private boolean isRefresh = true;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_my_comment;
    }

    @Override
    protected void initData() {
        adapter = new MyCommunityAdapter(recyclerView, R.layout.item_community);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                page = 1;
                getDatas();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                // Raised before the request. onPostFailure and any non-zero failReason lower it
                // again.
                page++;
                getDatas();
            }
        });
    }

    @Override
    protected void getNetworkRequest() {
        getDatas();
    }

    private void getDatas() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        // Limits the query to dynamics of the 社区 type.
        jsonObject.addProperty("mdynamicsType", "社区");
        jsonObject.addProperty("page", page);
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setContentJson(jsonObject.toString())
                .setInterfaceName(RequestURL.queryMyDynamics)
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        showToast("连接失败,请稍后再试!");
                        // Only a load-more undoes its page step, because a refresh keeps page at
                        // 1. Example: a failed pull-up from page 2 to page 3 leaves page at 2.
                        if (!isRefresh) {
                            page--;
                        }
                        // Both finish calls run so that whichever animation is active, refresh or
                        // load-more, stops.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // After a failure the prompt reflects what is still in mList, so earlier
                        // pages stay on screen.
                        tv_prompt.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onPostResponse(String call) {
                        Utils.out("查询我的社区成功", call);
                        try {
                            MyCommunityInfo info = new Gson().fromJson(call, MyCommunityInfo.class);
                            // On success a refresh clears mList first, and load-more stays on only
                            // while page differs from totalPage. With totalPage 3, page 3 turns it
                            // off; a null commentsNew adds nothing.
                            if (info.failReason == 0) {
                                if (isRefresh) {
                                    mList.clear();
                                }
                                //当前页等于最大页时不能再上拉加载
                                refreshLayout.setEnableLoadMore(page != info.totalPage);
                                if (info.commentsNew != null) {
                                    mList.addAll(info.commentsNew);
                                }
                                tv_prompt.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
                            } else if (info.failReason == 40102) {
                                // For failReason 40102, stored user state is cleared through
                                // UserUtils and the DialogUtils.show20Dialog dialog is shown. No
                                // posts are added.
                                UserUtils.clearUserStatus();
                                DialogUtils.show20Dialog(getActivity());
                            } else {
                                showToast("请求失败,请稍后再试!");
                            }
                            // Any non-zero failReason on a load-more moves page back, the same as
                            // onPostFailure does.
                            if (info.failReason != 0 && !isRefresh) {
                                page--;
                            }
                            // setData runs even after a failed reply, which redraws the current
                            // list.
                            adapter.setData(mList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // This runs after success, failure and a swallowed exception alike: it
                            // hides the wait progress and stops both refresh animations.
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
    public void onClick(View v) {

    }

    /**
     * 点图片看大图
     */
    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        if (childView.getId() == R.id.iv_imageView) {
            ArrayList<String> list = new ArrayList<>();
            for (String photo : mList.get(position).photosLst) {
                list.add("http://" + RequestURL.URL + photo);
            }
            Intent intent = new Intent(App.getInstance(), LookBigPictureActivity.class);
            intent.putStringArrayListExtra("image_urls", list);
            intent.putExtra("image_index", 0);
            startActivity(intent);
        }
    }
}
