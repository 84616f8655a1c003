/*
 * Registers a new member by phone number and SMS code. getCodeFromServer validates the number and
 * posts a code request through HttpSocket. Only a zero failReason starts a 60 second countdown
 * that locks the get-code control. register posts the number and code once the agreement box is
 * checked, and a zero failReason opens a dialog whose buttons finish the activity. Each request
 * shows a wait dialog that its callbacks dismiss, and the timer created in initData is cancelled
 * and dropped in onDestroyView.
 */
package com.example.nzkjcdz.ui.home.fragment;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.home.activity.AgreeActivity;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Md5Security;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.JsonObject;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.json.JSONObject;

public class RegisterFragment extends BaseFragment {
    @BindView(R.id.titleBar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.et_register_tel)
    MaterialEditText mEtRegisterTel;
    @BindView(R.id.et_register_code)
    MaterialEditText mEtRegisterCode;
    @BindView(R.id.btn_get_code)
    TextView mBtnGetCode;
    @BindView(R.id.cb_checkBox)
    CheckBox mCheckBox;
    @BindView(R.id.tv_register_use_agree)
    TextView mTvRegisterUseAgree;
    @BindView(R.id.btn_register)
    Button mBtnRegister;
    /**
     * Created in initData and set to null in onDestroyView; the failure paths test it for null
     * before cancelling.
     */
    private MyCountDownTimer timer;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initData() {
        mTitleBar.setTitle("注册");
        mTitleBar.setBackVisibility(View.VISIBLE);
        mTitleBar.setBackOnClick(this);
        // The timer runs 60 * 1000 ms in total with 1000 ms ticks. A tick arriving at 59,980 ms
        // left shows 59, and onFinish re-enables the control after about one minute.
        timer = new MyCountDownTimer(60 * 1000, 1000);
    }

    @OnClick({R.id.btn_get_code, R.id.tv_register_use_agree, R.id.btn_register})
    @Override
    public void onClick(View view) {
        // The keyboard is hidden for every click, including back, before the switch picks the
        // action by view id.
        Utils.hideSoftKeyBoard(mEtRegisterTel, getActivity());
        switch (view.getId()) {
            case R.id.btn_get_code: //获取短信验证码
                getCodeFromServer();
                break;
            case R.id.tv_register_use_agree: //用户协议
                startActivity(new Intent(App.getInstance(), AgreeActivity.class));
                break;
            case R.id.btn_register: //注册
                // The agreement checkbox gates registration. When it is unchecked, only a toast is
                // shown and nothing is sent.
                if (mCheckBox.isChecked()) {
                    register();
                } else {
                    showToast("必须同意用户协议才允许被注册!");
                }
                break;
            case R.id.iv_back:
                getActivity().finish();
                break;
        }
    }

    /**
     * 注册
     */
    private void register() {
        String useName = mEtRegisterTel.getText().toString().trim();
        final String code = mEtRegisterCode.getText().toString().trim();
        // Both trimmed fields must be non-empty. The phone is not length-checked here, unlike when
        // a code is requested.
        if (TextUtils.isEmpty(useName) || TextUtils.isEmpty(code)) {
            showToast("用户名、短信验证码不能为空");
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("memberNo", useName);
        jsonObject.addProperty("password", Md5Security.getMD5(""));
        jsonObject.addProperty("idcode", code);
        jsonObject.addProperty("memberType", "GeRen");
        jsonObject.addProperty("remark", "");
        // The wait dialog opened here is dismissed in both callbacks.
        LoadUtils.showWaitProgress(getActivity(), "注册中,请稍后。。。");
        HttpSocket httpSocket = new HttpSocket();
        // The request is built by chaining setters on httpSocket, and star is called last with
        // that same instance to send it.
        httpSocket.setContentJson(jsonObject.toString()).setInterfaceName(RequestURL.regist)
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        showToast("注册失败,请稍后再试!");
                        // A failed register also cancels any countdown still running from the code
                        // request.
                        LoadUtils.dissmissWaitProgress();
                        if (timer != null) {
                            timer.cancel();
                        }
                    }

                    @Override
                    public void onPostResponse(String response) {
                        Utils.out("注册成功?", response);
                        // The dialog is dismissed before parsing, so a malformed response, which
                        // lands in the catch block, does not leave it open.
                        LoadUtils.dissmissWaitProgress();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // failReason picks the outcome. 0 opens the success dialog; 40705 and
                            // 40041 show their own messages; any other value shows the generic
                            // failure toast. A missing key or a non-JSON body is only printed.
                            if (jsonObject.getInt("failReason") == 0) {
                                showRegister();
                            } else if (jsonObject.getInt("failReason") == 40705) {
                                showToast("该账号已注册!");
                            } else if (jsonObject.getInt("failReason") == 40041) {
                                showToast("验证码校验失败!");
                            } else {
                                showToast("注册失败,请稍后再试!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).star(httpSocket);
    }

    /**
     * 获取短信验证码
     */
    private void getCodeFromServer() {
        final String tel = mEtRegisterTel.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            showToast("手机号码不能为空");
            return;
        }
        // Exactly 11 characters are required after trimming, so a 10-character entry is rejected.
        // The characters are not checked to be digits.
        if (tel.length() != 11) {
            showToast("手机号码不正确");
            return;
        }
        LoadUtils.showWaitProgress(getActivity(), "获取验证码中");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("memberNo", tel);
        // vcode is the Md5Security hash of a fixed prefix joined with the number, so it differs
        // for each phone number.
        jsonObject.addProperty("vcode", Md5Security.getMD5("nzkj" + tel));
        jsonObject.addProperty("busType", "Regist");
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.idCode).setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        showToast("获取验证码失败,请稍后再试!");
                        LoadUtils.dissmissWaitProgress();
                        if (timer != null) {
                            timer.cancel();
                        }
                    }

                    @Override
                    public void onPostResponse(String response) {
                        System.out.println("=======获取验证码成功==" + response);
                        try {
                            // Dismissed inside the try, ahead of parsing; a null response then
                            // does nothing further.
                            LoadUtils.dissmissWaitProgress();
                            if (response != null) {
                                JSONObject jsonObject = new JSONObject(response);
                                // Only a 0 failReason starts the countdown. Every other value
                                // cancels it, which stops a countdown that was already running.
                                if (jsonObject.getInt("failReason") == 0) {
                                    showToast("获取验证码成功,请注意查收!");
                                    timer.start();
                                } else if (jsonObject.getInt("failReason") == 40705) {
                                    showToast("该手机已注册会员,无需再注册!");
                                    timer.cancel();
                                } else if (jsonObject.getInt("failReason") == 50705) {
                                    showToast("账户已存在,无需再注册!");
                                    timer.cancel();
                                } else {
                                    showToast("获取验证码失败,请稍后再试!");
                                    timer.cancel();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse failure also stops the countdown.
                            if (timer != null) {
                                timer.cancel();
                            }
                        }

                    }
                }).star(httpSocket);
    }

    /**
     * 注册成功
     */
    private void showRegister() {
        // Both dialog buttons finish the host activity, so the user leaves the registration screen
        // whichever one is pressed.
        DialogUtils d = new DialogUtils();
        d.showDialog(getActivity(), "注册成功", "注册成功,初始密码为账号后6位数!", "确定", null);
        d.setListener(new DialogUtils.OnDialogClickListener() {
            @Override
            public void onSave() {
                getActivity().finish();
            }

            @Override
            public void onCancel() {
                getActivity().finish();
            }
        });
    }

    /**
     * Drives the text and clickability of the get-code control while the countdown started after a
     * successful code request runs.
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // mBtnGetCode becomes null when the view is unbound, so both callbacks skip it instead
            // of throwing.
            if (mBtnGetCode != null) {
                mBtnGetCode.setText("获取验证码");
                mBtnGetCode.setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mBtnGetCode != null) {
                // Whole seconds left come from integer division; for example, 42,700 ms shows
                // 倒计时(42).
                mBtnGetCode.setText("倒计时(" + (millisUntilFinished / 1000) + ")");
                mBtnGetCode.setClickable(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // cancel runs before the field is cleared, so no further tick or finish reaches the
        // released control.
        timer.cancel();
        timer = null;
    }
}
