/*
 * Lists the roles of the LoginInfo passed in the arguments under "loginInfo" and logs in with the
 * role the user taps. The tap posts that role's id, izLeaguer, memberNo and teamName, with
 * clientFlag "1", to roleList. On failReason 0 the reply is parsed as LoginInfo, stored on App
 * with its token and saved through SPUtils. LoginEvent(true) is then posted and the hosting
 * activity is finished. Any other code shows a toast and leaves the list open.
 */
package com.example.nzkjcdz.ui.home.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.home.adapter.IdentitySelectAdapter;
import com.example.nzkjcdz.ui.home.bean.LoginInfo;
import com.example.nzkjcdz.ui.home.event.LoginEvent;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.SPUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 选择登录身份：登录返回40799时列出roleInfoList，点选后以该身份登录
 */
public class IdentitySelectFragment extends BaseFragment implements BGAOnRVItemClickListener {
    @BindView(R.id.titleBar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private IdentitySelectAdapter adapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_identity_select;
    }

    @Override
    protected void initData() {
        mTitleBar.setTitle("选择身份");
        mTitleBar.setBackVisibility(View.VISIBLE);
        mTitleBar.setBackOnClick(this);
        // The arguments must carry a serialized LoginInfo under "loginInfo" before initData runs,
        // because its roleInfoList feeds the adapter.
        LoginInfo loginInfo = (LoginInfo) getArguments().getSerializable("loginInfo");
        adapter = new IdentitySelectAdapter(recyclerView, R.layout.item_identity_select);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        recyclerView.setAdapter(adapter);
        adapter.setData(loginInfo.roleInfoList);
        adapter.setOnRVItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is handled; it closes this fragment without logging in.
        switch (v.getId()) {
            case R.id.iv_back:
                finishFragment();
                break;
        }
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        roleList(adapter.getItem(position));
    }

    //以选中的身份登录
    private void roleList(LoginInfo.RoleInfoList infoList) {
        // The wait dialog is dismissed first in both callbacks, so it is cleared whether the
        // request fails or answers.
        LoadUtils.showWaitProgress(getActivity(), "正在登录,请稍后...");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", infoList.id);
        jsonObject.addProperty("izLeaguer", infoList.izLeaguer);
        jsonObject.addProperty("memberNo", infoList.memberNo);
        jsonObject.addProperty("teamName", infoList.teamName);
        jsonObject.addProperty("clientFlag", "1");

        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.roleList).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                LoadUtils.dissmissWaitProgress();
                showToast("连接失败,请确保网络正常!");
            }

            @Override
            public void onPostResponse(String result) {
                Utils.out("选择身份结果", result);
                LoadUtils.dissmissWaitProgress();
                try {
                    // failReason is read with org.json first, so the full Gson parse runs only on
                    // success. A missing key throws into the catch, and no toast is shown.
                    int failReason = new JSONObject(result).getInt("failReason");
                    if (failReason == 0) {
                        LoginInfo entity = new Gson().fromJson(result, LoginInfo.class);
                        entity.photoPath = "http://" + RequestURL.URL + entity.photoPath;
                        App.getInstance().setLoginInfo(entity);
                        // The token goes both to App and through SPUtils under the key "token".
                        App.getInstance().setToken(entity.token);
                        SPUtils.setSharedStringData(App.getInstance(), "token", entity.token);
                        showToast("登录成功");
                        EventBus.getDefault().post(new LoginEvent(true));
                        // Finishes the hosting activity, so the whole screen closes rather than
                        // only this fragment.
                        getActivity().finish();
                    } else if (failReason == 40702 || failReason == 40742) {
                        showToast("该账号不存在,请先注册!");
                    } else if (failReason == 50703) {
                        showToast("会员状态异常,请联系客服!");
                    } else if (failReason == 10) {
                        showToast("会员账号异常,请联系管理员!");
                    } else {
                        showToast("登录失败,请稍后再试!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).star(socket);
    }
}
