/*
 * Shows one community topic. initData reads the topic id from the host Activity's Intent extra
 * "id" and sets up a title bar with an empty title and a back button; getNetworkRequest then shows
 * a wait dialog and posts that id to the getTopicDetail interface. Both callbacks log the outcome
 * and dismiss the dialog.
 */
package com.example.nzkjcdz.ui.community.fragment;

import android.view.View;

import butterknife.BindView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.JsonObject;

public class CommunityDetailsFragment extends BaseFragment {


    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;

    private String id;
    @Override
    protected void initData() {
        // A missing "id" extra leaves id null, and Gson's addProperty then writes "id":null into
        // the request.
        id = getActivity().getIntent().getStringExtra("id");
        titleBar.setTitle("");
        // The fragment itself is the back listener, so taps reach onClick below, which finishes
        // the Activity for R.id.iv_back.
        titleBar.setBackOnClick(this);
        titleBar.setBackVisibility(View.VISIBLE);
    }

    @Override
    protected void getNetworkRequest() {
        LoadUtils.showWaitProgress(getActivity(),"");
        getDatas();
    }


    /**
     * 获取详情
     */

    private void getDatas(){
        HttpSocket socket = new HttpSocket();
        JsonObject jo = new JsonObject();
        jo.addProperty("id", id);
        socket.setInterfaceName("getTopicDetail")
                .setContentJson(jo.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        Utils.out("获取社区详情失败","");
                        // The dialog opened in getNetworkRequest is closed on both failure and
                        // success, so neither path leaves it showing.
                        LoadUtils.dissmissWaitProgress();
                    }

                    @Override
                    public void onPostResponse(String response) {
                        Utils.out("获取社区详情成功",response);
                        LoadUtils.dissmissWaitProgress();
                    }
                }).star(socket);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_community_details;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                getActivity().finish();
                break;
        }
    }
}
