/*
 * Runs the password-recovery screen: the user enters a phone number, requests an SMS verification
 * code, then submits the number and the code to reset the password. Both requests are JSON posts
 * through HttpSocket. Each shows a wait dialog that its callbacks dismiss. One 60-second countdown
 * timer, created in initData, disables the get-code button and shows the seconds left. It starts
 * on an accepted code response and is cancelled on failure and in onDestroyView, which also nulls
 * it so that late responses return early. After a successful reset, a dialog states the new
 * password rule and either button closes the fragment.
 */
package com.example.nzkjcdz.ui.home.fragment;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Md5Security;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.JsonObject;
import com.rengwuxian.materialedittext.MaterialEditText;

import org.json.JSONObject;

public class FindBackPwdFragment extends BaseFragment {


    @BindView(R.id.titleBar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.et_find_tel)
    MaterialEditText mEtFindTel;
    @BindView(R.id.et_find_code)
    MaterialEditText mEtFindCode;
    @BindView(R.id.btn_get_code)
    Button mBtnGetCode;
    @BindView(R.id.btn_find_commit)
    Button mBtnFindCommit;
    /**
     * Created in initData and set to null in onDestroyView; the network callbacks test it for null
     * before touching it.
     */
    private MyCountDownTimer timer;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_find_back_pwd;
    }

    @Override
    protected void initData() {
        mTitleBar.setTitle("找回密码");
        mTitleBar.setBackOnClick(this);
        // 60000 ms total with 1000 ms ticks; the first tick shows 60 because onTick divides the
        // remaining milliseconds by 1000 with integer division.
        timer = new MyCountDownTimer(60000, 1000);

    }

    @OnClick({R.id.btn_get_code, R.id.btn_find_commit})
    @Override
    public void onClick(View v) {
        // The keyboard is hidden for every click before the switch dispatches it.
        Utils.hideSoftKeyBoard(mEtFindTel, getActivity());
        switch (v.getId()) {
            case R.id.btn_get_code://获取验证码
                getCodeFromServer();
                break;
            case R.id.btn_find_commit://完成
                commit();
                break;
            case R.id.iv_back://返回
                finishFragment();
                break;

        }
    }

    //完成
    private void commit() {
        String phone = mEtFindTel.getText().toString().trim();
        String code = mEtFindCode.getText().toString().trim();
        // Only emptiness is checked here, while getCodeFromServer also requires exactly 11
        // characters.
        if(TextUtils.isEmpty(phone)||TextUtils.isEmpty(code)){
            showToast("手机号或短信验证码不能为空");
            return;
        }
        LoadUtils.showWaitProgress(getActivity(), "");
        JsonObject json = new JsonObject();
        json.addProperty("memberNo", phone);
        json.addProperty("idCode", code);
        HttpSocket socket = new HttpSocket();
        // The body is {"memberNo": phone, "idCode": code}, and the callbacks below handle the
        // reply.
        socket.setInterfaceName("resetPassword").setContentJson(json.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                showToast("连接失败,请稍后再试!");
                LoadUtils.dissmissWaitProgress();
                Utils.out("重置密码失败", "");
            }

            @Override
            public void onPostResponse(String result) {
                Utils.out("重置密码成功", result);
                try {
                    LoadUtils.dissmissWaitProgress();
                    JSONObject json = new JSONObject(result);
                    // A failReason of 0 means success; any other value shows a toast. A missing
                    // field makes getInt throw, which the catch only prints, so no toast appears.
                    if (json.getInt("failReason") == 0) {
                        showPrompt();
                    } else {
                        showToast("重置密码失败,请稍后再试!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).star(socket);
    }

    //获取验证码
    private void getCodeFromServer() {
        String phone = mEtFindTel.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号码不能为空");
            return;
        } else if (phone.length() != 11) {
            showToast("手机号码不正确");
            return;
        }
        LoadUtils.showWaitProgress(getActivity(), "正在获取验证码");
        JsonObject json = new JsonObject();
        json.addProperty("memberNo", phone);
        // vcode is the MD5 of a fixed prefix joined to the phone number, so it differs for each
        // number.
        json.addProperty("vcode", Md5Security.getMD5("nzkj" + phone));
        json.addProperty("busType", "ResetPassword");

        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.idCode).setContentJson(json.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                LoadUtils.dissmissWaitProgress();
                if (timer != null) timer.cancel();
                showToast("获取验证码失败,请稍后再试!");
            }

            @Override
            public void onPostResponse(String result) {
                System.out.println("=======获取验证码成功==" + result);
                try {
                    LoadUtils.dissmissWaitProgress();
                    // The view is gone, so no toast is shown and the timer is neither started nor
                    // cancelled.
                    if (timer == null) return;
                    // A null result is ignored silently, and the timer stays as it was.
                    if (result != null) {
                        JSONObject json = new JSONObject(result);
                        // Three failReason values start the countdown: 0, "member not registered"
                        // and "member does not belong to this merchant", each with its own toast.
                        // Any other value cancels the timer and reports failure.
                        if (json.getInt("failReason") == 0) {
                            showToast("获取验证码成功,请注意查收!");
                            timer.start();
                        }else if(json.getInt("failReason") == 50741){
                            showToast("会员还未注册,请先注册!");
                            timer.start();
                        }else if(json.getInt("failReason") == 50206){
                            showToast("会员不属于该商家!");
                            timer.start();
                        }else {
                            timer.cancel();
                            showToast("获取验证码失败,请稍后再试!");
                        }

                    }
                } catch (Exception e) {
                    // A parse error, such as a non-JSON reply, also cancels the countdown so the
                    // button does not stay locked.
                    e.printStackTrace();
                    if (timer != null) timer.cancel();
                }
            }
        }).star(socket);
    }

    private void showPrompt() {
        DialogUtils utils = new DialogUtils();
        utils.showDialog(getActivity(), "重置密码", "重置后的密码为手机号后6位,建议登录后在个人中心修改", "确定", null);
        // The listener is set after showDialog; both callbacks close the fragment, so the dialog
        // always leaves the screen.
        utils.setListener(new DialogUtils.OnDialogClickListener() {
            @Override
            public void onSave() {
                finishFragment();
            }

            @Override
            public void onCancel() {
                finishFragment();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops further ticks, and nulling the field tells pending network callbacks
        // that the view is gone.
        timer.cancel();
        timer = null;
    }

    /**
     * Declared as an inner class so its callbacks can reach the fragment's mBtnGetCode, which is
     * null after unbinding, hence the checks below.
     */
    class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    倒计时的总时间，单位是毫秒
         * @param countDownInterval 间隔时间，单位是毫秒
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (mBtnGetCode != null) {
                mBtnGetCode.setText("获取验证码");
                // Re-enables the button only after the full minute has run.
                mBtnGetCode.setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mBtnGetCode != null) {
                // For example, 45300 ms left gives 45300 / 1000 = 45, shown as 倒计时(45).
                mBtnGetCode.setText("倒计时(" + millisUntilFinished / 1000 + ")");
                mBtnGetCode.setClickable(false);
            }
        }

    }
}
