/*
 * Changes the signed-in user's password in two stages. getCodeFromServer checks the entered phone
 * against the bound number, requests a code and, on success, starts a 60-second countdown on the
 * code button; confirmCode then posts the phone and code and, on success, hides the code section
 * and shows the password section. save validates the new password and posts its MD5 with the
 * session token. On success it opens the login screen, clears the user status and finishes the
 * host activity. All three calls show a wait dialog, post JSON through HttpSocket, dismiss the
 * dialog in the callback and branch on failReason.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.home.bean.LoginInfo;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Md5Security;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.JsonObject;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.json.JSONObject;

/**
 * 类描述：修改密码
 */
public class ModifyPwdFragment extends BaseFragment {

    @BindView(R.id.titleBar)
    TitleBarLayout mTitleBar;
    // 输入新密码
    @BindView(R.id.et_modify_pwd_new)
    MaterialEditText et_modify_pwd_new;
    // 再次输入密码
    @BindView(R.id.et_modify_pwd_ok)
    MaterialEditText et_modify_pwd_ok;
    // 电话
    @BindView(R.id.et_find_tel)
    MaterialEditText et_find_tel;
    // 验证码
    @BindView(R.id.et_find_code)
    MaterialEditText et_find_code;
    // 获取验证码
    @BindView(R.id.btn_get_code)
    Button btn_get_code;
    // 验证码All
    @BindView(R.id.ll_code)
    LinearLayout ll_code;
    // 密码All
    @BindView(R.id.ll_pass)
    LinearLayout ll_pass;
    /**
     * Created in initData and shared by the code-request callbacks, which start it on success and
     * cancel it on failure. initData must therefore run before the code button can be tapped.
     */
    private MyCountDownTimer timer;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_modify_pwd;
    }

    @Override
    protected void initData() {
        mTitleBar.setTitle("\u4fee\u6539\u5bc6\u7801");
        mTitleBar.setBackVisibility(View.VISIBLE);
        mTitleBar.setBackOnClick(this);
        //初始化计时器
        timer = new MyCountDownTimer(60000, 1000);

        // 完全透明状态栏
        if (Build.VERSION.SDK_INT >= 20) {
            int statusHeight = getStatusBarHeight(getActivity());
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTitleBar
                    .getLayoutParams();
            layoutParams.setMargins(0, layoutParams.topMargin + statusHeight,
                    0, 0);
            mTitleBar.setLayoutParams(layoutParams);
        }
    }

    @Override
    @OnClick({R.id.btn_get_code, R.id.btn_find_commit, R.id.btn_modify_pwd_save})
    public void onClick(View v) {
        // Back clicks are also handled here by view id, since the title bar is given this fragment
        // as its back listener in initData.
        switch (v.getId()) {
            // 获取验证码
            case R.id.btn_get_code:
                getCodeFromServer();
                break;
            // 确认
            case R.id.btn_find_commit:

                confirmCode();
                break;
            // 保存
            case R.id.btn_modify_pwd_save:
                save();
                break;
            case R.id.iv_back:
                finishFragment();
                break;

        }
    }

    /*
     * 保存密码
     */
    private void save() {

        // Checks run in order: both fields filled, fields equal, length 6 to 16 inclusive. For
        // example, a matching 5-character entry passes the first two checks and fails the length
        // check.
        final String newPwd = et_modify_pwd_new.getText().toString().trim();
        String pwd = et_modify_pwd_ok.getText().toString().trim();

        if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(pwd)) {
            showToast("\u65b0\u5bc6\u7801\u6216\u786e\u8ba4\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }

        if (!newPwd.equals(pwd)) {
            showToast("\u4e24\u6b21\u5bc6\u7801\u4e0d\u4e00\u81f4,\u8bf7\u91cd\u65b0\u8f93\u5165!");
            return;
        }

        int size = newPwd.length();
        if (!(size >= 6 && size <= 16)) {
            showToast("\u8bf7\u6b63\u786e\u8f93\u5165\u5bc6\u7801\uff0c\u957f\u5ea6\u4e3a6-16\u4f4d");
            return;
        }

        LoadUtils.showWaitProgress(getActivity(), "\u6b63\u5728\u4fee\u6539\u5bc6\u7801");

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        // Only the token and an MD5 hash of the new password are sent; the old password is not
        // part of this request.
        jsonObject.addProperty("newpassword", Md5Security.getMD5(newPwd));

        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.passWordModify)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        Utils.out("\u4fee\u6539\u5bc6\u7801\u5931\u8d25", "");
                        showToast("\u8fde\u63a5\u5931\u8d25,\u8bf7\u7a0d\u540e\u518d\u8bd5!");
                        LoadUtils.dissmissWaitProgress();
                    }

                    @Override
                    public void onPostResponse(String result) {
                        Utils.out("\u4fee\u6539\u5bc6\u7801\u6210\u529f", result);

                        // The dialog is dismissed inside the try, before parsing, so it closes
                        // even when the result cannot be parsed; parse errors are only printed,
                        // with no toast.
                        try {
                            LoadUtils.dissmissWaitProgress();

                            JSONObject json = new JSONObject(result);
                            // 请求成功
                            if (0 == json.getInt("failReason")) {
                                showToast("\u5bc6\u7801\u4fee\u6539\u6210\u529f,\u8bf7\u91cd\u65b0\u767b\u5f55");
                                // The login activity is started and the user status cleared before
                                // the host activity finishes, so the user has to sign in again.
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                                UserUtils.clearUserStatus();
                                getActivity().finish();
                            } else if (json.getInt("failReason") == 40741) {
                                showToast("\u539f\u5bc6\u7801\u4e0d\u6b63\u786e!");
                            } else if (json.getInt("failReason") == 40702) {
                                showToast("\u672a\u77e5\u539f\u56e0,\u8bf7\u8054\u7cfb\u5ba2\u670d\u4eba\u5458!");
                            } else if (json.getInt("failReason") == 40102) {
                                UserUtils.clearUserStatus();
                                DialogUtils.show20Dialog(getActivity());
                            } else if (json.getInt("failReason") == 50101) {
                                showToast("\u65b0\u5bc6\u7801\u4e0d\u80fd\u4e0e\u65e7\u5bc6\u7801\u4e00\u81f4!");
                            } else {
                                showToast("\u4fee\u6539\u5bc6\u7801\u5931\u8d25,\u8bf7\u7a0d\u540e\u518d\u8bd5!");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).star(socket);
    }

    /*
     * 确认验证码
     */
    private void confirmCode() {
        final String tel = et_find_tel.getText().toString().trim();
        final String code = et_find_code.getText().toString().trim();

        // Only emptiness is checked here; the 11-character and bound-number rules apply only when
        // requesting a code.
        if (TextUtils.isEmpty(tel)) {
            showToast("\u624b\u673a\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            showToast("\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }

        LoadUtils.showWaitProgress(getActivity(), "\u83b7\u53d6\u9a8c\u8bc1\u7801\u4e2d");
        JsonObject jsonObject = new JsonObject();
        // The body holds clientFlag, memberNo, idcode and a loginType fixed to the password-change
        // flow.
        jsonObject.addProperty("clientFlag", "1");
        jsonObject.addProperty("memberNo", tel);
        jsonObject.addProperty("idcode", code);
        jsonObject.addProperty("loginType", "MODIFYPASSWORD");

        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.vcodeLogin)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        showToast("\u6821\u9a8c\u9a8c\u8bc1\u7801\u5931\u8d25!");
                        LoadUtils.dissmissWaitProgress();
                    }

                    @Override
                    public void onPostResponse(String result) {
                        System.out.println("=======\u6821\u9a8c\u9a8c\u8bc1\u7801\u6210\u529f==" + result);
                        try {
                            LoadUtils.dissmissWaitProgress();

                            JSONObject json = new JSONObject(result);
                            // 请求成功
                            if (0 == json.getInt("failReason")) {
                                ll_code.setVisibility(View.GONE);
                                ll_pass.setVisibility(View.VISIBLE);
                            } else {
                                showToast("\u9a8c\u8bc1\u7801\u6821\u9a8c\u5931\u8d25!");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).star(socket);
    }

    /*
     * 从服务器获取验证码
     */
    private void getCodeFromServer() {
        final String tel = et_find_tel.getText().toString().trim();

        if (TextUtils.isEmpty(tel)) {
            showToast("\u624b\u673a\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }

        // The phone must be exactly 11 characters, so a 10-digit entry is rejected before any
        // network call.
        if (tel.length() != 11) {
            showToast("\u624b\u673a\u53f7\u7801\u4e0d\u6b63\u786e");
            return;
        }


        // When login info exists the number must equal the stored memberno; with no login info
        // this check is skipped.
        LoginInfo info = App.getInstance().getLoginInfo();
        if (info != null) {
            String bindPhone = info.memberno;
            if (!tel.equals(bindPhone)) {
                showToast("\u60a8\u8f93\u5165\u7684\u53f7\u7801\u4e0e\u7ed1\u5b9a\u7684\u53f7\u7801\u4e0d\u4e00\u81f4,\u8bf7\u91cd\u65b0\u8f93\u5165!");
                return;
            }
        }

        LoadUtils.showWaitProgress(getActivity(), "\u83b7\u53d6\u9a8c\u8bc1\u7801\u4e2d");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("memberNo", tel);
        // vcode is the MD5 of a fixed prefix joined to the phone number, computed on the client.
        jsonObject.addProperty("vcode", Md5Security.getMD5(("nzkj" + tel)));
        jsonObject.addProperty("busType", "MODIFYPASSWORD");

        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.idCode)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        showToast("\u83b7\u53d6\u9a8c\u8bc1\u7801\u5931\u8d25,\u8bf7\u7a0d\u540e\u518d\u8bd5!");
                        LoadUtils.dissmissWaitProgress();
                        // Cancelling a timer that never started has no effect, so this is harmless
                        // after a failure.
                        timer.cancel();
                    }

                    @Override
                    public void onPostResponse(String result) {
                        System.out.println("=======\u83b7\u53d6\u9a8c\u8bc1\u7801\u6210\u529f==" + result);
                        try {
                            LoadUtils.dissmissWaitProgress();
                            if (result != null) {
                                JSONObject json = new JSONObject(result);
                                // 请求成功
                                if (0 == json.getInt("failReason")) {
                                    showToast("\u83b7\u53d6\u9a8c\u8bc1\u7801\u6210\u529f,\u8bf7\u6ce8\u610f\u67e5\u6536!");
                                    timer.start();
                                } else if (json.getInt("failReason") == 40705) {
                                    showToast("\u8be5\u624b\u673a\u5df2\u6ce8\u518c\u4f1a\u5458,\u65e0\u9700\u518d\u6ce8\u518c!");
                                    timer.cancel();
                                } else if (json.getInt("failReason") == 50705) {
                                    showToast("\u8d26\u6237\u5df2\u5b58\u5728,\u65e0\u9700\u518d\u6ce8\u518c!");
                                    timer.cancel();
                                } else {
                                    showToast("\u83b7\u53d6\u9a8c\u8bc1\u7801\u5931\u8d25,\u8bf7\u7a0d\u540e\u518d\u8bd5!");
                                    timer.cancel();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            timer.cancel();
                        }
                    }
                }).star(socket);
    }

    /**
     * Counts down on the code button. onTick and onFinish check btn_get_code for null because
     * bound view fields can be cleared before the timer ends.
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (btn_get_code != null) {
                btn_get_code.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                // When the countdown ends the label is reset and the button becomes clickable
                // again, so another code can be requested.
                btn_get_code.setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (btn_get_code != null) {
                // Shows whole seconds remaining, rounded down: 45300 ms left shows 45. Making the
                // button unclickable on each tick blocks repeat requests during the countdown.
                btn_get_code.setText("\u5012\u8ba1\u65f6(" + millisUntilFinished / 1000
                        + ")");
                btn_get_code.setClickable(false);
            }
        }
    }
}
