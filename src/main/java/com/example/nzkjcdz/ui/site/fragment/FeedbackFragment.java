/*
 * Collects feedback text from the user and posts it with the type and currencyId extras taken from
 * the host activity's intent. onClick handles both the back button and the release button. Release
 * checks the token and then calls submission, which rejects blank text before it sends anything.
 * When the server returns success, a dialog opens, and both of its buttons finish the activity.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.JsonObject;

import org.json.JSONObject;

/**
 * 类描述：反馈
 */

public class FeedbackFragment extends BaseFragment{

    @BindView(R.id.et_release_content)
    EditText et_release_content;
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;

    /**
     * Both come from the host activity's intent extras and are sent unchanged with the feedback.
     */
    private String currencyId;
    private String type;

    @Override
    protected void initData() {
        titleBar.setTitle("电桩反馈");
        // The fragment is also the title bar's back listener; the iv_back case in onClick finishes
        // the host activity.
        titleBar.setBackOnClick(this);
        titleBar.setBackVisibility(View.VISIBLE);
        Intent intent = getActivity().getIntent();
        type = intent.getStringExtra("type");
        currencyId = intent.getStringExtra("currencyId");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_feedback;
    }

    @OnClick(R.id.btn_release)
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.btn_release://提交
                // A null token clears the user status and shows the login dialog instead of
                // submitting.
                if (App.getInstance().getToken() == null){
                    UserUtils.clearUserStatus();
                    DialogUtils.show20Dialog(getActivity());
                }else {
                    submission();
                }
                break;
        }
    }

    //提交
    private void submission() {
        // Trimming means input made only of whitespace counts as empty.
        String content = et_release_content.getText().toString().trim();
        if (content.equals("")){
            showToast("请填写反馈内容!");
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("content", content);
        jsonObject.addProperty("type",type);
        jsonObject.addProperty("currencyId",currencyId);
        // The wait dialog is shown only after the content check, so empty input just shows a
        // toast.
        LoadUtils.showWaitProgress(getActivity(), "正在提交,请稍等!");
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.addFeedback).setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                LoadUtils.dissmissWaitProgress();
                Utils.out("反馈数据失败","");
                showToast("连接失败,请稍后再试!");
            }

            @Override
            public void onPostResponse(String reslut) {
                Utils.out("反馈数据成功",reslut);
                try {
                    // Dismissed before parsing, so the dialog closes even when the reply is not
                    // valid JSON.
                    LoadUtils.dissmissWaitProgress();
                    JSONObject json = new JSONObject(reslut);
                    if (json.getInt("failReason") == 0){
                        DialogUtils dialog = new DialogUtils();
                        dialog.showDialog(getActivity(),"反馈成功","感谢您的反馈,如约充电有你而更精彩！","返回",null);
                        // Both buttons finish the host activity, so the user leaves the screen
                        // whichever one is pressed.
                        dialog.setListener(new DialogUtils.OnDialogClickListener() {
                            @Override
                            public void onSave() {
                                getActivity().finish();
                            }

                            @Override
                            public void onCancel() {
                                getActivity().finish();
                            }
                        });
                    }else if (json.getInt("failReason") == 40102){//登录失效
                        UserUtils.clearUserStatus();
                        DialogUtils.show20Dialog(getActivity());
                    }else {
                        showToast("反馈失败,请稍后再试!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).star(httpSocket);
    }
}
