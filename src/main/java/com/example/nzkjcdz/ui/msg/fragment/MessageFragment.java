/*
 * Shows the user's message list and keeps a local table of message ids already received.
 * getNetworkRequest shows a wait dialog and pull-to-refresh does not, but both call getDatas,
 * which posts the app token to querySellerMessage. The response is parsed into MessageInfo, and
 * each entry's isRead flag is set by checking its id against the MessageDBInfo table, inserting
 * ids not yet stored. The entries then replace the field list that the adapter displays. Item
 * clicks read that same list by position, clear isRead and open a non-empty link in
 * MsgDetailsActivity.
 */
package com.example.nzkjcdz.ui.msg.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.db.DaoSession;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.msg.activity.MsgDetailsActivity;
import com.example.nzkjcdz.ui.msg.adapter.MessageAdapter;
import com.example.nzkjcdz.ui.msg.bean.MessageDBInfo;
import com.example.nzkjcdz.ui.msg.bean.MessageInfo;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.LogUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：我的消息
 */
public class MessageFragment extends BaseFragment implements BGAOnRVItemClickListener {

    @BindView(R.id.titleBar) TitleBarLayout titleBar;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.refreshLayout) RefreshLayout mRefreshLayout;
    @BindView(R.id.tv_prompt) TextView tv_prompt;

    private MessageAdapter adapter;
    /**
     * Backing list handed to the adapter after each successful load; onRVItemClick indexes into it
     * by position, so it must keep the adapter's order. It starts empty, so a failed first request
     * shows the empty prompt.
     */
    private ArrayList<MessageInfo.MessageReports> list  = new ArrayList<>();
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("我的消息");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);

        // The fragment registers itself as the item click listener, so taps arrive in
        // onRVItemClick below.
        adapter = new MessageAdapter(recyclerView,R.layout.item_message);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        recyclerView.setAdapter(adapter);
        adapter.setOnRVItemClickListener(this);

        // Only pull-down refresh is used; each refresh fetches the whole list again rather than a
        // further page.
        mRefreshLayout.setEnableLoadMore(false);

        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout a_refreshLayout) {
                getDatas();
            }
        });
    }

    @Override
    protected void getNetworkRequest() {
        // The wait dialog is shown only on this first load; both callbacks dismiss it whichever
        // path started the request.
        LoadUtils.showWaitProgress(getActivity(),"");
        getDatas();
    }

    private void getDatas(){
        // The request body carries only the token, e.g. {"token":"<value>"}.
        JsonObject obj = new JsonObject();
        obj.addProperty("token", App.getInstance().getToken());

        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.querySellerMessage)
                .setContentJson(obj.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        try {
                            Utils.out("我的消息失败", "");
                            showToast("连接失败,请稍后再试!");
                            // Here list is the field, so after a failed refresh the prompt stays
                            // hidden while earlier data is still shown.
                            if (list==null || list.size()==0){
                                tv_prompt.setVisibility(View.VISIBLE);
                            }else {
                                tv_prompt.setVisibility(View.GONE);
                            }
                            // MessageFragment_ViewBinding.unbind sets mRefreshLayout to null, so
                            // this check lets a late callback skip it.
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                            }
                            LoadUtils.dissmissWaitProgress();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPostResponse(String json) {
                        Utils.out("我的消息", json);
                        try{
                            LogUtils.logjson(json);
                            // A null body changes nothing on screen, but the finally block still
                            // stops the dialog and refresh.
                            if (json != null) {
                                MessageInfo info = new Gson().fromJson(json, MessageInfo.class);
                                if (info.failReason == 0) {
                                    ArrayList<MessageInfo.MessageReports> list = info.messageReports;

                                    //第一次数据全部为红点，以后登录就按有几条新消息显示几条红点
                                    DaoSession daoSession = App.getInstance().daoSession;
                                    // Loaded once before the loop, and each entry is matched by a
                                    // linear scan, so the work is entries times stored rows.
                                    List<MessageDBInfo> dbInfoList = daoSession.getMessageDBInfoDao().loadAll();
                                    for (MessageInfo.MessageReports reports : list) {
                                        //先判断是否已经存在消息
                                        boolean exist = false;
                                        for (MessageDBInfo dbInfo : dbInfoList){
                                            if (dbInfo.getMsgId().equals(reports.id)){
                                                exist = true;
                                            }
                                        }
                                        // An id not yet stored is inserted and flagged isRead =
                                        // true; a stored id gets false. Example: stored ids {1, 2}
                                        // and response ids 1, 3 give 1 false and 3 true, and 3 is
                                        // inserted, so the next load flags 3 false.
                                        if (!exist){
                                            MessageDBInfo info1 = new MessageDBInfo();
                                            info1.setMsgId(reports.id);
                                            daoSession.insert(info1);
                                            reports.isRead = true;
                                        }else {
                                            reports.isRead = false;
                                        }
                                    }

                                    // The entries are copied into the field rather than the field
                                    // being replaced, so the adapter and the click handler keep
                                    // sharing one list object.
                                    MessageFragment.this.list.clear();
                                    MessageFragment.this.list.addAll(list);
                                    adapter.setData(MessageFragment.this.list);
                                } else if (info.failReason == 40102){
                                    UserUtils.clearUserStatus();
                                    DialogUtils.show20Dialog(getActivity());
                                }else {
                                    showToast("请求失败,请稍后再试!");
                                }
                                // The local list is scoped to the success branch, so list here is
                                // the field; on error codes the prompt reflects data from an
                                // earlier load.
                                if (list==null || list.size()==0){
                                    tv_prompt.setVisibility(View.VISIBLE);
                                }else {
                                    tv_prompt.setVisibility(View.GONE);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }finally {
                            LoadUtils.dissmissWaitProgress();
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                    }
                }).star(socket);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        try {
            // Any exception, including a position the list does not have, is caught and printed.
            MessageInfo.MessageReports item = list.get(position);
            // Entries with a null linkUrl ignore the tap entirely. A non-null link clears isRead
            // even when empty, but only a non-empty link opens the detail page.
            if (item.linkUrl!=null){
                item.isRead = false;
                if (!item.linkUrl.equals("")){
                    Intent intent = new Intent(App.getInstance(), MsgDetailsActivity.class);
                    intent.putExtra("url", item.linkUrl);
                    startActivity(intent);
                }

                // Redraws the list so the cleared flag shows.
                adapter.notifyDataSetChangedWrapper();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
