/*
 * Loads a station's comments page by page and shows them in a list with pull-to-refresh and
 * load-more, and lets the user open avatars or photos, like a comment, or reply to it. The station
 * id comes from the host activity's intent, and getDatas posts it with the current page, merging
 * each response into mList, which is handed to the adapter. A tap on an item first stores that
 * item in the comments field. The like request (fabulousOfMember) and the reply request
 * (commitSubComment) then read that field and update it in place when the server succeeds, so the
 * list changes without a reload. A server failReason of 40102 clears the user status and shows the
 * login dialog.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.other.activity.LookBigPictureActivity;
import com.example.nzkjcdz.ui.site.adapter.CommentAdpter;
import com.example.nzkjcdz.ui.site.bean.CommentInfo;
import com.example.nzkjcdz.utils.CommentDialog;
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

import org.json.JSONObject;

/**
 * Implements BGAOnItemChildClickListener so the adapter sends taps on child views of a row to
 * onItemChildClick, with the row's position in mList.
 */
public class CommentFragment extends BaseFragment implements BGAOnItemChildClickListener{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.ll_big)
    LinearLayout ll_big;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;
    private EditText mEtContent;
    private Button mBtnSubmit;
    /**
     * commitSubComment dismisses this popup after a successful reply if it is showing.
     */
    public PopupWindow mPopupWindow;

    /**
     * page is the 1-based page sent with the next request, and maxIndex holds the totalPage from
     * the last successful response.
     */
    private int page = 1,maxIndex = 1;
    private String siteId;
    private CommentAdpter mAdapter;
    /**
     * Holds every loaded page in order; the same instance is passed to the adapter, so positions
     * from onItemChildClick index straight into it.
     */
    private List<CommentInfo.Comments> mList = new ArrayList<>();
    /**
     * The row last tapped; the like and reply callbacks read its id and write their results back
     * into it.
     */
    private CommentInfo.Comments comments;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_comment;
    }

    @Override
    protected void initData() {
        // Sent to the server as stationId in every list request.
        siteId = getActivity().getIntent().getStringExtra("siteId");
        mAdapter = new CommentAdpter(recyclerView,R.layout.item_comment);
        mAdapter.setOnItemChildClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        // Load-more stays off until a response reports that the current page is not the last one.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the next response replace mList rather than append to
                // it.
                page = 1;
                getDatas();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request and rolled back on failure, so a failed
                // load-more is retried next time.
                page++;
                getDatas();
            }
        });
    }

    @Override
    protected void getNetworkRequest() {
        // The first load uses page as it stands, which is 1 unless a refresh or load-more has
        // already changed it.
        getDatas();
    }

    /**
     * Builds the list request from siteId and page, and adds the token only when the user is
     * logged in; both callbacks end the refresh and load-more animations.
     */
    private void getDatas() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("stationId",siteId);
        jsonObject.addProperty("page",page);
        if (App.getInstance().getToken() != null){
            jsonObject.addProperty("token",App.getInstance().getToken());
        }
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setContentJson(jsonObject.toString()).setInterfaceName(RequestURL.queryStationCommentDatil)
                .setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                Utils.out("查询评论失败","");
                // A failed page-1 request leaves page at 1, so it never drops below the first
                // page.
                if (page > 1) {
                    page--;
                }
                // unbind() in CommentFragment_ViewBinding sets refreshLayout to null, so a reply
                // that arrives after the view is gone must not touch it.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onPostResponse(String reslut) {
                Utils.out("查询评论成功",reslut);
                // Any exception from parsing or from the view updates is caught and printed, and
                // the finally block still stops the spinners.
                try {
                    try {
                        CommentInfo commentInfo = new Gson().fromJson(reslut,CommentInfo.class);
                        // Paging and the list change only when failReason is 0; on any other value
                        // the old list stays, but the empty prompt is still re-evaluated below.
                        if (commentInfo.failReason == 0){
                            maxIndex = commentInfo.totalPage;
                            // With totalPage 3, page 1 or 2 turns load-more on and page 3 turns it
                            // off.
                            if (page == maxIndex)
                                refreshLayout.setEnableLoadMore(false);//不可加载更多
                            else
                                refreshLayout.setEnableLoadMore(true);//可加载更多
                            // Page 1 replaces the list, and later pages are appended after what is
                            // already loaded.
                            if (page == 1)
                                mList.clear();
                            if (commentInfo.comments != null)
                                mList.addAll(commentInfo.comments);
                        }
                        // The empty prompt follows the list's size after the merge, so it also
                        // hides when older pages are still shown.
                        if (mList == null || mList.size() == 0){
                            tv_prompt.setVisibility(View.VISIBLE);
                        }else {
                            tv_prompt.setVisibility(View.GONE);
                        }
                        mAdapter.setData(mList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } finally {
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

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        // position indexes mList; each case that needs a row reads it into the comments field
        // before acting.
        Intent intent;
        List<String> imgList;
        ArrayList<String> list;
        switch (childView.getId()){
            case R.id.iv_head://头像
                comments = mList.get(position);
                if (comments.iconUrl != null && !comments.iconUrl.equals("")){
                    list = new ArrayList<>();
                    list.add("http://" + RequestURL.URL + comments.iconUrl);
                    intent = new Intent(App.getInstance(), LookBigPictureActivity.class);
                    intent.putStringArrayListExtra("image_urls", list);
                    intent.putExtra("image_index", 1);
                    startActivity(intent);
                }
                break;
            // Each of the three photo thumbnails opens the whole photos list, and only image_index
            // changes: 0, 1 or 2, matching the thumbnail.
            case R.id.iv_comment_pto1:
                comments = mList.get(position);
                imgList = comments.photos;
                list = new ArrayList<>();
                for (String url : imgList){
                    list.add("http://" + RequestURL.URL + url);
                }
                intent = new Intent(App.getInstance(), LookBigPictureActivity.class);
                intent.putStringArrayListExtra("image_urls", list);
                intent.putExtra("image_index", 0);
                startActivity(intent);
                break;
            case R.id.iv_comment_pto2:
                comments = mList.get(position);
                imgList = comments.photos;
                list = new ArrayList<>();
                for (String url : imgList){
                    list.add("http://" + RequestURL.URL + url);
                }
                intent = new Intent(App.getInstance(), LookBigPictureActivity.class);
                intent.putStringArrayListExtra("image_urls", list);
                intent.putExtra("image_index", 1);
                startActivity(intent);
                break;
            case R.id.iv_comment_pto3:
                comments = mList.get(position);
                imgList = comments.photos;
                list = new ArrayList<>();
                for (String url : imgList){
                    list.add("http://" + RequestURL.URL + url);
                }
                intent = new Intent(App.getInstance(), LookBigPictureActivity.class);
                intent.putStringArrayListExtra("image_urls", list);
                intent.putExtra("image_index", 2);
                startActivity(intent);
                break;
            // The comment icon and the comment text share this branch; without a token the login
            // screen opens and no row is selected.
            case R.id.iv_comment://评论
            case R.id.tv_comment://评论
                if (App.getInstance().getToken() != null) {
                    comments = mList.get(position);
                    //展示评论commentDialog
                    showPOpView();
                }else {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                }
                break;
            case R.id.ll_likeSum://点赞
                if (App.getInstance().getToken() != null) {
                    comments = mList.get(position);
                    // A like is sent only when ispraise is false, so tapping a comment that is
                    // already liked does nothing.
                    if (comments.ispraise == false)
                        fabulousOfMember();
                }else {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                }
                break;
        }
    }

    //点赞
    private void fabulousOfMember() {
        // The wait dialog is dismissed in both callbacks, whether the request succeeds or fails.
        LoadUtils.showWaitProgress(getActivity(), "");
        JsonObject jsonObject = new JsonObject();
        // Sends the selected comment's id, with the type value "评论" telling the server what kind
        // of item is being liked.
        jsonObject.addProperty("id",comments.id);
        jsonObject.addProperty("type","评论");
        jsonObject.addProperty("token", App.getInstance().getToken());
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.fabulousOfMember).setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                Utils.out("评论点赞失败","");
                showToast("连接失败,请稍后再试!");
                LoadUtils.dissmissWaitProgress();
            }

            @Override
            public void onPostResponse(String reslut) {
                Utils.out("评论点赞成功",reslut);
                LoadUtils.dissmissWaitProgress();
                try {
                    JSONObject json = new JSONObject(reslut);
                    // On success the local row is marked liked and its count goes up by one, so
                    // the list updates without a new request.
                    if (json.getInt("failReason") == 0) {
                        comments.ispraise = true;
                        ++comments.praisenum;
                        mAdapter.notifyDataSetChangedWrapper();
                    }else if (json.getInt("failReason") == 40102){
                        UserUtils.clearUserStatus();
                        DialogUtils.show20Dialog(getActivity());
                    }else {
                        showToast("点赞失败,请稍后再试!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).star(httpSocket);
    }

    /**
     * Kept as a field so the reply callback can dismiss the dialog after the server accepts the
     * reply.
     */
    CommentDialog dialog;
    //展示评论弹窗
    private void showPOpView() {
        FragmentManager fm = getFragmentManager();
        dialog = new CommentDialog();
        dialog.show(fm, "commentDialog");
        // The text the dialog hands to its DismissListener goes to commitSubComment, which checks
        // it.
        dialog.setDismissListener(new CommentDialog.DismissListener() {
            @Override
            public void onDismissComplete(String str) {
                commitSubComment(str);
            }
        });
    }

    //提交子评论
    private void commitSubComment(final String finalStr) {
        // Empty input shows a toast and sends nothing.
        if (TextUtils.isEmpty(finalStr)) {
            showToast("请输入评论内容");
            return;
        }
        // TextUtils.isEmpty also rejects an empty token, whereas the tap handler only checks for
        // null.
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            showToast("您当前暂未登录");
            startActivity(new Intent(App.getInstance(), LoginActivity.class));
            return;
        }
        LoadUtils.showWaitProgress(getActivity(), "正在发表评论,请稍后...");
        JsonObject jsonObject = new JsonObject();
        // The reply is attached to the comment stored in the comments field when the row was
        // tapped.
        jsonObject.addProperty("commentId",comments.id);
        jsonObject.addProperty("content",finalStr);
        jsonObject.addProperty("token", App.getInstance().getToken());
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.reply).setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                Utils.out("发布子评论失败","");
                showToast("连接失败,请稍后再试!");
                LoadUtils.dissmissWaitProgress();
            }

            @Override
            public void onPostResponse(String reslut) {
                Utils.out("发布子评论成功",reslut);
                LoadUtils.dissmissWaitProgress();
                try {
                    JSONObject json = new JSONObject(reslut);
                    if (json.getInt("failReason") == 0) {
                        if (dialog != null)
                            dialog.dismiss();
                        showToast("评论成功!");
                        if (mPopupWindow != null && mPopupWindow.isShowing())
                            mPopupWindow.dismiss();
                        // Puts the new reply at the top of the row's replyList under the user's
                        // memberName, or memberno when the name is null, so it appears without
                        // reloading.
                        CommentInfo.Comments.ReplyList replyList = new CommentInfo.Comments.ReplyList();
                        replyList.content = finalStr;
                        String name = App.getInstance().getLoginInfo().memberName;
                        String memberno = App.getInstance().getLoginInfo().memberno;
                        replyList.memberName = name == null ? memberno : name;
                        comments.replyList.add(0,replyList);
                        if(mAdapter != null)
                            mAdapter.notifyDataSetChanged();
                    }else if (json.getInt("failReason") == 40102){
                        UserUtils.clearUserStatus();
                        DialogUtils.show20Dialog(getActivity());
                    }else {
                        showToast("评论失败,请稍后再试!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).star(httpSocket);
    }
}
