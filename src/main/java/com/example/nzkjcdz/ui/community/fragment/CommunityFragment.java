/*
 * Shows a paged feed of community topics in a RecyclerView and lets the user filter it, like
 * topics, reply to them and open their pictures. Topics are fetched over HttpSocket using a mode
 * (recommend or newest), a page number and an optional theme type filter. Refresh, load-more, the
 * radio buttons, the type popup and a new-post event each set the shared fields mode, page, type
 * and isRefresh, then call getDatas. Its callback either replaces or extends topicLists and hands
 * that list to the adapter. Child taps store the tapped topic in topicList, so the like and reply
 * callbacks can update that topic in place and redraw the list.
 */
package com.example.nzkjcdz.ui.community.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.community.activity.NewPostActivity;
import com.example.nzkjcdz.ui.community.adapter.CommunityAdapter;
import com.example.nzkjcdz.ui.community.adapter.TypeAdapter;
import com.example.nzkjcdz.ui.community.bean.CommunityInfo;
import com.example.nzkjcdz.ui.community.bean.TypeInfo;
import com.example.nzkjcdz.ui.community.bean.UploadCommunityInfo;
import com.example.nzkjcdz.ui.community.event.NewPostEvent;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.other.activity.LookBigPictureActivity;
import com.example.nzkjcdz.utils.CommentDialog;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 社区
 */
public class CommunityFragment extends BaseFragment implements BGAOnRVItemClickListener, BGAOnItemChildClickListener {


    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.rb_recommend)
    RadioButton rb_recommend;
    @BindView(R.id.rb_newest)
    RadioButton rb_newest;
    @BindView(R.id.rb_site_comment)
    RadioButton rb_site_comment;
    @BindView(R.id.rg_comment)
    RadioGroup rg_comment;
    @BindView(R.id.rtl)
    RelativeLayout rtl;
    @BindView(R.id.iv_release)
    ImageView iv_release;
    private CommunityAdapter adapter;
    /**
     * Theme type id used as the feed filter. -1 means no filter, so getDatas leaves typeListId
     * unset. The type popup sets it from the chosen entry.
     */
    private int type = -1;
    /**
     * Sent unchanged as the request mode: 1 for the recommend button and 2 for the newest button.
     */
    private int mode = 1;
    /**
     * The 1-based page to request next. Load-more increments it before the request, and the
     * failure paths decrement it again so the same page is retried.
     */
    private int page = 1;
    /**
     * Total page count from the last successful response. The response handler compares page
     * against it to decide whether load-more stays enabled.
     */
    private int maxIndex = 1;
    /**
     * True makes the next successful response replace topicLists. False makes it append to the
     * list.
     */
    private boolean isRefresh = true;
    /**
     * Topics accumulated across pages. This same list is passed to the adapter, so list positions
     * from click callbacks index straight into it.
     */
    private ArrayList<CommunityInfo.TopicList> topicLists = new ArrayList<>();
    /**
     * Entries for the type popup. The first is a local "all categories" item with id -1, added in
     * initData. Server types are appended after it.
     */
    private ArrayList<TypeInfo.ThemeTypeList> typeList = new ArrayList<>();
    private PopupWindow popupWindow;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initData() {
        // Registered here so onNewPostEvent receives NewPostEvent; onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        titleBar.setTitle("社区");
        adapter = new CommunityAdapter(recyclerView, R.layout.item_community);
        getTypeDatas();
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        recyclerView.setAdapter(adapter);

        adapter.setOnRVItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // The local "all categories" entry uses id -1 and starts checked, which matches the
        // initial type value of -1 (no filter).
        TypeInfo.ThemeTypeList info = new TypeInfo.ThemeTypeList();
        info.id = -1;
        info.name = "全部类别";
        info.isChecked = true;
        typeList.add(info);

        //RefreshLayout
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            //刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1 in replace mode, keeping the current mode
                // and type filter.
                isRefresh = true;
                page = 1;
                getDatas();
            }
        });
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more switches to append mode with the next page. A failed request
                // decrements page back in the callback.
                isRefresh = false;
                page++;
                getDatas();
            }
        });
    }

    @Override
    protected void getNetworkRequest() {
        // The first load uses the field defaults: mode 1, page 1 and no type filter.
        getDatas();
    }

    /**
     * Takes no parameters and reads mode, page, type and isRefresh from fields, so every caller
     * sets those before calling it.
     */
    private void getDatas() {
        HttpSocket httpSocket = new HttpSocket();
        //创建对象
        UploadCommunityInfo info = new UploadCommunityInfo();
        info.mode = mode;
        info.page = page;
        // For example, type 3 sends typeListId ["3"]. A type of -1 sends no type list at all.
        if (type != -1) {
            info.typeListId = new ArrayList<>();
            info.typeListId.add(type + "");
        }
        // The token is attached only when one is stored, so a guest gets the feed without it.
        if (App.getInstance().getToken() != null) {
            info.token = App.getInstance().getToken();
        }
        //socket
        httpSocket.setInterfaceName(RequestURL.getTopicList)
                .setContentJson(info.toJson())
                .setPostCallback(new HttpSocket.SocketPostCallback() {

                    @Override
                    public void onPostFailure() {
                        Utils.out("获取社区失败", "");
                        showToast("连接失败,请稍后再试");
                        // Only a load-more failure undoes its page++. For example, page 3 fails,
                        // page goes back to 2, and the next load-more asks for 3 again.
                        if (!isRefresh) {
                            page--;
                        }
                        // Both indicators are finished because this callback cannot tell whether a
                        // refresh or a load-more started the request.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        // The empty prompt appears only when nothing is cached, so a failed
                        // refresh keeps the previous topics visible.
                        if (topicLists == null || topicLists.size() == 0) {
                            tv_prompt.setVisibility(View.VISIBLE);
                        } else {
                            tv_prompt.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onPostResponse(final String result) {
                        Utils.out("获取社区成功", result);
                        try {
                            if (result != null) {
                                CommunityInfo info = new Gson().fromJson(result, CommunityInfo.class);
                                // A failReason of 0 means the page was returned. Any other value
                                // leaves topicLists untouched.
                                if (info.failReason == 0) {
                                    // Cleared only after a successful response, so a refresh that
                                    // fails or returns an error keeps the old list.
                                    if (isRefresh) {
                                        topicLists.clear();
                                    }
                                    maxIndex = info.totalpage;
                                    // Load-more stays enabled while the loaded page differs from
                                    // totalpage. For example, with totalpage 3, page 2 enables it
                                    // and page 3 disables it.
                                    if (!(page == maxIndex)) {
                                        mRefreshLayout.setEnableLoadMore(true);
                                    } else {
                                        mRefreshLayout.setEnableLoadMore(false);
                                    }
                                    // The empty prompt is decided only on refresh. Appended pages
                                    // never change it.
                                    if (isRefresh) {
                                        if (info.topicList == null || info.topicList.size() == 0) {
                                            tv_prompt.setVisibility(View.VISIBLE);
                                        } else {
                                            tv_prompt.setVisibility(View.GONE);
                                        }
                                    }
                                    topicLists.addAll(info.topicList);
                                } else if (!isRefresh) {
                                    page--;
                                }
                            }
                            // Runs even when result is null, which re-pushes the current list to
                            // the adapter.
                            adapter.setData(topicLists);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                    }
                }).star(httpSocket);
    }

    /**
     * Fetches theme types with an empty body and appends them to typeList. It also dismisses the
     * wait progress that onClick shows before calling it.
     */
    private void getTypeDatas() {
        HttpSocket httpSocket = new HttpSocket();
        //socket
        httpSocket.setInterfaceName(RequestURL.getThemeType)
                .setContentJson("")
                .setPostCallback(new HttpSocket.SocketPostCallback() {

                    @Override
                    public void onPostFailure() {
                        try {
                            LoadUtils.dissmissWaitProgress();
                            Utils.out("获取类型失败", "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPostResponse(final String result) {
                        Utils.out("获取类型成功", result);
                        try {
                            LoadUtils.dissmissWaitProgress();
                            if (result != null) {
                                TypeInfo info = new Gson().fromJson(result, TypeInfo.class);
                                if (info.failReason == 0) {
                                    // Appends after the existing entries, keeping the local "all
                                    // categories" item first.
                                    typeList.addAll(info.themeTypeList);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).star(httpSocket);
    }


    @Override
    @OnClick({R.id.rb_recommend, R.id.rb_newest, R.id.rb_site_comment, R.id.iv_release})
    public void onClick(View view) {
        switch (view.getId()) {
            // Switching to recommend restarts at page 1 in replace mode with mode 1. The type
            // filter is kept.
            case R.id.rb_recommend:
                isRefresh = true;
                page = 1;
                mode = 1;
                getDatas();
                break;
            case R.id.rb_newest:
                // Same as recommend, but with mode 2.
                isRefresh = true;
                page = 1;
                mode = 2;
                getDatas();
                break;
            case R.id.rb_site_comment:
                // Opens the popup when typeList has entries. Otherwise it shows progress and
                // fetches the types, without opening the popup in the same tap.
                if (typeList.size() > 0) {
                    showSortPopup();
                } else {
                    LoadUtils.showWaitProgress(getActivity(), "");
                    getTypeDatas();
                }
                break;
            case R.id.iv_release:
                // Posting needs a stored token. Without one, the user is sent to LoginActivity
                // instead.
                if (App.getInstance().getToken() != null) {
                    Intent it = new Intent(getActivity(), NewPostActivity.class);
                    startActivity(it);
                } else {
                    Intent it = new Intent(getActivity(), LoginActivity.class);
                    startActivity(it);
                }
                break;
        }
    }

    /**
     * Builds a full-screen, focusable popup listing typeList. Picking an entry makes it the only
     * checked one, stores its id in type, and reloads the first page in replace mode.
     */
    private void showSortPopup() {
        View contentView = View.inflate(getActivity(), R.layout.view_list_sort, null);
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background drawable is set together with outside-touchable so the popup can be
        // dismissed by taps outside its content.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        ListView listView = (ListView) contentView.findViewById(R.id.listView);
        LinearLayout ll_main = (LinearLayout) contentView.findViewById(R.id.ll_main);
        TypeAdapter typeAdapter = new TypeAdapter(getActivity(), typeList);
        listView.setAdapter(typeAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TypeInfo.ThemeTypeList info = typeList.get(position);
                // Each entry is compared with the tapped one using equals. The match is checked
                // and supplies the button label and the type id; every other entry is unchecked so
                // TypeAdapter shows one selection.
                for (TypeInfo.ThemeTypeList ii : typeList) {
                    if (ii.equals(info)) {
                        ii.isChecked = true;
                        rb_site_comment.setText(ii.name);
                        type = ii.id;
                    } else {
                        ii.isChecked = false;
                    }
                }
                popupWindow.dismiss();
                isRefresh = true;
                page = 1;
                getDatas();
                rg_comment.check(R.id.rb_newest);
            }
        });
        // ll_main comes from the popup layout. Tapping it closes the popup without changing the
        // filter.
        ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // On Android N and above, the popup height is set to the space below the radio group. For
        // example, a 1920 px screen with the group's bottom at 400 gives a height of 1520.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            rg_comment.getGlobalVisibleRect(visibleFrame);

            int height = rg_comment.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(rg_comment, 0, 0);
        } else {
            popupWindow.showAsDropDown(rg_comment, 0, 0);
        }
    }

    /**
     * Tapping an item only reports a page view. The try block absorbs a position that is no longer
     * in topicLists.
     */
    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        try {
            updatePageView(topicLists.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the topic id, with its current pageView value under "content". Both callbacks only
     * log, so the local count does not change.
     */
    private void updatePageView(CommunityInfo.TopicList info) {
        //创建对象
        JsonObject object = new JsonObject();
        object.addProperty("id", info.id);
        object.addProperty("content", info.pageView);
        HttpSocket httpSocket = new HttpSocket();
        //socket
        httpSocket.setInterfaceName(RequestURL.updatePageView)
                .setContentJson(object.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {

                    @Override
                    public void onPostFailure() {
                        Utils.out("点击量上传失败", "");
                    }

                    @Override
                    public void onPostResponse(final String result) {
                        Utils.out("点击量上传成功", result);
                    }
                }).star(httpSocket);
    }


    /**
     * The topic from the most recent child tap. The like and reply callbacks update whatever this
     * holds when their response arrives.
     */
    CommunityInfo.TopicList topicList;

    @Override
    public void onItemChildClick(ViewGroup viewGroup, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_comment:
                // Commenting requires a stored token. Without one, the user is sent to
                // LoginActivity and the dialog is not shown.
                if (App.getInstance().getToken() == null) {
                    Intent it = new Intent(App.getInstance(), LoginActivity.class);
                    startActivity(it);
                    return;
                }
                topicList = topicLists.get(position);
                showPOpView();
                break;
            case R.id.iv_likeSum:
            case R.id.ll_likeSum:
                if (App.getInstance().getToken() == null) {
                    Intent it = new Intent(App.getInstance(), LoginActivity.class);
                    startActivity(it);
                    return;
                }
                topicList = topicLists.get(position);
                // The like request is sent only if the topic is not already liked, but the page
                // view is reported either way.
                if (!topicList.isCommentLike) {
                    fabulousOfMember();
                }
                updatePageView(topicList);
                break;
            case R.id.iv_head:
                topicList = topicLists.get(position);
                String urlPath = topicList.icon;
                if (urlPath != null && !urlPath.equals("")) {
                    ArrayList<String> photos = new ArrayList<>();
                    photos.add("http://" + RequestURL.URL + urlPath);
                    Intent it = new Intent(App.getInstance(), LookBigPictureActivity.class);
                    it.putStringArrayListExtra("image_urls", photos);
                    it.putExtra("image_index", 1);
                    startActivity(it);
                }
                break;
            case R.id.iv_imageView:
                topicList = topicLists.get(position);
                ArrayList<String> ss = topicList.photos;
                ArrayList<String> urls = new ArrayList<>();
                for (String ll : ss) {
                    urls.add("http://" + RequestURL.URL + ll);
                }
                updatePageView(topicList);
                Intent it = new Intent(App.getInstance(), LookBigPictureActivity.class);
                it.putStringArrayListExtra("image_urls", urls);
                it.putExtra("image_index", 1);
                startActivity(it);
                break;
        }
    }

    /**
     * Likes topicList with type "评论" and the stored token. On success it adds 1 to likeSum and
     * sets isCommentLike locally, so the list updates without reloading.
     */
    private void fabulousOfMember() {
        LoadUtils.showWaitProgress(getActivity(), "");
        JsonObject object = new JsonObject();
        object.addProperty("id", topicList.id);
        object.addProperty("type", "评论");
        object.addProperty("token", App.getInstance().getToken());
        HttpSocket httpSocket = new HttpSocket();
        //socket
        httpSocket.setInterfaceName(RequestURL.fabulousOfMember)
                .setContentJson(object.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        Utils.out("评论点赞失败", "");
                        showToast("连接失败,请稍后再试!");
                        LoadUtils.dissmissWaitProgress();
                    }

                    @Override
                    public void onPostResponse(final String result) {
                        Utils.out("评论点赞成功", result);
                        LoadUtils.dissmissWaitProgress();
                        try {
                            JSONObject obj = new JSONObject(result);
                            if (obj.getInt("failReason") == 0) {
                                topicList.likeSum = topicList.likeSum + 1;
                                topicList.isCommentLike = true;
                                adapter.notifyDataSetChangedWrapper();//刷新
                            } else if (obj.getInt("failReason") == 40102) {
                                UserUtils.clearUserStatus();
                                DialogUtils.show20Dialog(getActivity());
                            } else {
                                showToast("点赞失败,请稍后再试!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).star(httpSocket);
    }


    /**
     * Kept as a field so commitSubComment can close it once the reply succeeds.
     */
    CommentDialog dialog;

    /**
     * Shows CommentDialog and passes its final text to commitSubComment when the dialog reports
     * that it has been dismissed.
     */
    private void showPOpView() {
        FragmentManager fm = getFragmentManager();
        dialog = new CommentDialog();
        dialog.show(fm, "commentDialog");
        dialog.setDismissListener(new CommentDialog.DismissListener() {
            @Override
            public void onDismissComplete(String finalStr) {
                commitSubComment(finalStr);
            }
        });
    }

    private void commitSubComment(final String finalStr) {
        // Empty text only shows a toast and sends nothing.
        if (TextUtils.isEmpty(finalStr)) {
            showToast("请输入评论内容");
            return;
        }
        // The token is checked again here, because this runs from the dialog callback rather than
        // from the tap itself.
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            showToast("您当前暂未登录");
            Intent it = new Intent(App.getInstance(), LoginActivity.class);
            startActivity(it);
            return;
        }
        LoadUtils.showWaitProgress(getActivity(), "正在发表评论,请稍后...");
        JsonObject object = new JsonObject();
        // The reply is sent to the topic held in topicList, with the topic id under "commentId".
        object.addProperty("commentId", topicList.id);
        object.addProperty("content", finalStr);
        object.addProperty("token", App.getInstance().getToken());

        HttpSocket httpSocket = new HttpSocket();
        //socket
        httpSocket.setInterfaceName(RequestURL.reply)
                .setContentJson(object.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        Utils.out("发布子评论失败", "");
                        showToast("连接失败,请稍后再试!");
                        LoadUtils.dissmissWaitProgress();
                    }

                    @Override
                    public void onPostResponse(final String result) {
                        Utils.out("发布子评论成功", result);
                        LoadUtils.dissmissWaitProgress();
                        try {
                            JSONObject obj = new JSONObject(result);
                            if (obj.getInt("failReason") == 0) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                showToast("评论成功!");
                                // mPopupWindow is only dismissed when it is non-null and showing.
                                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                                    mPopupWindow.dismiss();
                                }
                                // The new reply is inserted locally at index 0 with the user's
                                // name, and replyCount goes up by 1. The adapter then redraws, so
                                // no feed reload is needed.
                                CommunityInfo.TopicList.Replys info = new CommunityInfo.TopicList.Replys();
                                info.content = finalStr;
                                info.memberName = App.getInstance().getPersonInfo().name;
                                topicList.replys.add(0, info);
                                topicList.replyCount = topicList.replyCount + 1;
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            } else if (obj.getInt("failReason") == 40102) {
                                UserUtils.clearUserStatus();
                                DialogUtils.show20Dialog(getActivity());
                            } else {
                                showToast("评论失败,请稍后再试!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }).star(httpSocket);
    }

    public PopupWindow mPopupWindow;

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the register call in initData, so events stop before the
        // views go away.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Runs on the main thread. When a post has been created, the feed reloads page 1 in newest
     * mode, keeping the type filter, and the newest button is checked to match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewPostEvent(NewPostEvent event) {
        if (event.isNewPost()) {
            isRefresh = true;
            page = 1;
            mode = 2;
            getDatas();
            rg_comment.check(R.id.rb_newest);
        }
    }

}
