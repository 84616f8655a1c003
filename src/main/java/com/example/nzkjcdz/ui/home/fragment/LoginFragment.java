/*
 * Runs the phone-number sign-in screen. It offers login by SMS verification code or by password,
 * sends each request through HttpSocket with a JSON body, and on success stores the returned
 * LoginInfo in App and SharedPreferences before closing the activity. The isCode flag chooses
 * which input row is shown, which server interface login() calls and which JSON fields it sends. A
 * 60-second MyCountDownTimer locks the get-code button after the server accepts a code request.
 * ShareSDK callbacks copy the platform identity into shared fields and hand them to mHandler,
 * which calls authByService.
 */
package com.example.nzkjcdz.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.http.okhttp.GetHttp;
import com.example.nzkjcdz.http.okhttp.HttpUtils;
import com.example.nzkjcdz.ui.UnrealizedActivity;
import com.example.nzkjcdz.ui.home.activity.RegisterActivity;
import com.example.nzkjcdz.ui.home.bean.LoginInfo;
import com.example.nzkjcdz.ui.home.event.LoginEvent;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Md5Security;
import com.example.nzkjcdz.utils.SPUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Also acts as the ShareSDK PlatformActionListener, so third-party authorisation results come back
 * to onComplete, onError and onCancel on this instance.
 */
public class LoginFragment extends BaseFragment implements PlatformActionListener{
    @BindView(R.id.titleBar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.et_login_tel)
    MaterialEditText mEtLoginTel;
    @BindView(R.id.et_login_pwd)
    MaterialEditText mEtLoginPwd;
    @BindView(R.id.tv_login_forget)
    TextView mTvLoginForget;
    @BindView(R.id.ll_login_qq)
    LinearLayout mLlLoginQq;
    @BindView(R.id.ll_login_weixin)
    LinearLayout mLlLoginWeixin;
    @BindView(R.id.ll_login_weibo)
    LinearLayout mLlLoginWeibo;


    /**
     * Parsed server reply from the most recent login response; saveUserData reads it after a
     * failReason 0 reply.
     */
    private LoginInfo mLoginInfo;
    /**
     * mUserName, passWord and mCode are captured in login() and read later by the response
     * callback and saveUserData.
     */
    private String mUserName;
    private String passWord;


    @BindView(R.id.btn_login)
    Button nBtnLogin;
    private String mCode;

    @BindView(R.id.et_code)
    MaterialEditText et_code;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.rl_code)
    RelativeLayout rl_code;
    @BindView(R.id.rl_pass)
    RelativeLayout rl_pass;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    /**
     * True means SMS-code login mode, false means password mode; login() branches on it for
     * validation, URL and request fields.
     */
    private boolean isCode = true;

    /**
     * Created in initData with a 60 s span and 1 s ticks; started only after a successful code
     * request.
     */
    private MyCountDownTimer timer;



    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_login;
    }


    /**
     * Sets up the title bar, picks the initial login mode and restores saved credentials.
     */
    @Override
    protected void initData() {

        mTitleBar.setTitle("登录");
        mTitleBar.setMenu("注册");
        // Back and menu clicks from the title bar are routed to onClick, which is how iv_back and
        // tv_menu reach it without being listed in @OnClick.
        mTitleBar.setBackOnClick(this);
        mTitleBar.setBackVisibility(View.VISIBLE);
        mTitleBar.setMenuOnClick(this);

        // When RequestURL.isBoss is set, the screen opens in password mode and the mode toggle is
        // shown. Otherwise it opens in code mode and the toggle stays hidden, so users cannot
        // switch to password login.
        if (RequestURL.isBoss){
            isCode=false;
            tv_code.setVisibility(View.VISIBLE);
            rl_pass.setVisibility(View.VISIBLE);
            rl_code.setVisibility(View.GONE);
        }else {
            isCode=true;
            tv_code.setVisibility(View.GONE);
            rl_pass.setVisibility(View.GONE);
            rl_code.setVisibility(View.VISIBLE);
        }

        timer=new MyCountDownTimer(60000,1000);

        //还原保存的账号密码信息
        String account= SPUtils.getSharedStringData(App.getInstance(),"account");
        String psw= SPUtils.getSharedStringData(App.getInstance(),"passWord");
        mEtLoginTel.setText(account);
        mEtLoginPwd.setText(psw);
        Utils.setSelection(mEtLoginTel);
        mEtLoginTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Any edit to the phone field clears the password field first, so a saved password
                // is never submitted with a different account.
                mEtLoginPwd.setText("");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @OnClick({R.id.btn_login, R.id.tv_login_forget, R.id.ll_login_qq, R.id.ll_login_weixin,
            R.id.ll_login_weibo,R.id.tv_get_code
            ,R.id.tv_code
    })
    @Override
    public void onClick(View v) {
        // The soft keyboard is hidden before every click is handled, whichever view was clicked.
        Utils.hideSoftKeyBoard(mEtLoginPwd,getActivity());
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.tv_code://切换验证码/密码登录

                // Flips between modes. Switching into password mode labels the toggle with the
                // code-login option, and switching back labels it with the password option, so the
                // label always names the other mode.
                if (isCode){
                    tv_code.setText("验证码登录");
                    isCode=false;
                    rl_pass.setVisibility(View.VISIBLE);
                    rl_code.setVisibility(View.GONE);
                }else {
                    tv_code.setText("密码登录");
                    isCode=true;
                    rl_code.setVisibility(View.VISIBLE);
                    rl_pass.setVisibility(View.GONE);
                }


                break;
            case R.id.tv_menu://注册
                startActivity(new Intent(getActivity(), RegisterActivity.class));
                break;

            case R.id.tv_get_code://获取验证码

                getCodeFromServer();

                break;

            case R.id.btn_login://登录
                login();

                break;
            case R.id.tv_login_forget:
                switchContentAndAddToBackStack(new FindBackPwdFragment(),"FindBackPwdFragment");
                break;
            case R.id.ll_login_qq:
                // All three social-login rows open UnrealizedActivity instead of starting a
                // platform authorisation.
                startActivity(new Intent(App.getInstance(), UnrealizedActivity.class));
                break;
            case R.id.ll_login_weixin:
                startActivity(new Intent(App.getInstance(), UnrealizedActivity.class));
                break;
            case R.id.ll_login_weibo:
                startActivity(new Intent(App.getInstance(), UnrealizedActivity.class));
                break;
        }
    }

    //倒计时
    class MyCountDownTimer extends CountDownTimer{

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (tv_get_code != null) {
                tv_get_code.setText("获取验证码");
                tv_get_code.setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tv_get_code != null) {
                // Shows whole seconds left using integer division, for example 45300 ms remaining
                // displays 45. Clickable is set false on every tick, so the button cannot trigger
                // a second request during the countdown.
                tv_get_code.setText("倒计时(" + millisUntilFinished / 1000 + ")");
                tv_get_code.setClickable(false);
            }

        }
    }

    /**
     * 获取验证码接口
     */
    private void getCodeFromServer() {

        // Applies the same checks as login(): a trimmed value that is non-empty and exactly 11
        // characters long, before any network call.
        String phone=mEtLoginTel.getText().toString().trim();

        if(TextUtils.isEmpty(phone)){

            showToast("手机号码不能为空");
            return;
        }

        if (phone.length() != 11) {
            showToast("手机号码不正确");
            return;
        }
        LoadUtils.showWaitProgress(getActivity(), "获取验证码中");


        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("memberNo", phone);
        // vcode is the MD5 of a fixed prefix joined to the phone number; busType marks the code as
        // one for login.
        jsonObject.addProperty("vcode",Md5Security.getMD5("nzkj"+phone));//验证
        jsonObject.addProperty("busType", "LOGIN");

        HttpSocket httpSocket=new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.idCode)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        showToast("获取验证码失败,请稍后再试!");
                        LoadUtils.dissmissWaitProgress();
                        // Cancelling here only stops a countdown that may still be running; a
                        // failed request never starts a new one.
                        timer.cancel();

                    }

                    @Override
                    public void onPostResponse(String response) {

                        System.out.println("=======获取验证码成功=="+response);
                        try {
                            LoadUtils.dissmissWaitProgress();

                            if (response != null) {
                                JSONObject object = new JSONObject(response);
                                // Only failReason 0 starts the countdown. Every other code, and
                                // any parse exception, shows a message and cancels the timer so
                                // the button stays usable.
                                if (object.getInt("failReason")==0) { //获取验证码成功
                                    showToast("获取验证码成功,请注意查收!");
                                    timer.start();

                                } else if (object.getInt("failReason")==50741) {
                                    showToast("该手机还未注册,请先注册!");
                                    timer.cancel();

                                } else if (object.getInt("failReason")==40705) {
                                    showToast("该手机已注册会员,无需再注册!");
                                    timer.cancel();

                                }else if (object.getInt("failReason")==50705){
                                    showToast("账户已存在,无需再注册!");
                                    timer.cancel();
                                }else {

                                    showToast("获取验证码失败,请稍后再试!");

                                    timer.cancel();

                                }

                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            timer.cancel();

                        }
                    }
                }).star(httpSocket);
    }



    /**
     * If the platform already holds a valid authorisation with a user id, the stored token goes
     * straight to authByService with a type code: "1" for QQ, "2" for Wechat (the only one passing
     * unionid) and "3" for SinaWeibo. Otherwise it registers this fragment as listener and calls
     * showUser, so the result arrives in onComplete.
     */
    private void authorize(Platform plat) {
        if (plat == null) {
            return;
        }
        if (plat.isAuthValid()) {
            String token = plat.getDb().getToken();
            String userId = plat.getDb().getUserId();
            String userNickName = plat.getDb().getUserName();
            String mPlatform = plat.getDb().getPlatformNname();
            String unionid = plat.getDb().get("unionid");

            // A valid authorisation with a null user id falls through to a fresh showUser request.
            if (userId != null) {
                showToast("当前已经授权过，正在为您登录，请稍后..."
                );
                if (mPlatform.equals(SinaWeibo.NAME)) {
                    authByService(token, userId, "3", "", userNickName);

                } else if (mPlatform.equals(QQ.NAME)) {
                    authByService(token, userId, "1", "", userNickName);

                } else if (mPlatform.equals(Wechat.NAME)) {
                    authByService(token, userId, "2", unionid, userNickName);
                }
                return;
            }
        }
        plat.SSOSetting(false);

        plat.setPlatformActionListener(this);
        plat.showUser(null);

    }

    /**
     * Sends a GET and parses the JSON reply's status. Status 0 shows the server's msg; status 2
     * packs the identity fields into a Bundle. Other statuses and failures produce no visible
     * result.
     */
    private void authByService(String token, String userId, String type, String unionid, String name) {

        HttpUtils.getInstance().get("", new GetHttp.HttpGetCallback() {
            @Override
            public void onGetResponse(String response) {
                try {
                    JSONObject jo = new JSONObject(response);
                    if (jo.getInt("status") == 0) {
                        showToast(jo.getString("msg"));
                    } else if (jo.getInt("status") == 2) {
                        Bundle args = new Bundle();
                        args.putString("userId", userId);
                        args.putString("type", type);
                        args.putString("unionid", unionid);
                        args.putString("name", name);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onGetFailure() {

            }
        });
    }
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that built
     * the fragment. It reads the token, userId, name and unionid fields, which onComplete must
     * fill before posting. The message number selects the same type codes used in authorize.
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    authByService(token, userId, "1", "", name);
                    break;
                case 2:
                    authByService(token, userId, "2", unionid, name);
                    break;
                case 3:
                    authByService(token, userId, "3", "", name);
                    break;
            }

        }
    };
    String token;
    String userId;
    String name = null;
    private PlatformDb platDB;
    String unionid;

    /**
     * Validates input for the current mode, posts to RequestURL.vcodeLogin or RequestURL.login,
     * and interprets failReason in the reply.
     */
    private void login() {

        mUserName = mEtLoginTel.getText().toString().trim();
        passWord = mEtLoginPwd.getText().toString().trim();
        mCode=et_code.getText().toString().trim();
        //验证手机号登录
        if (TextUtils.isEmpty(mUserName)) {
            showToast(getString(R.string.string_login_empty_toast));
            return;
        }

        // Phone numbers must be exactly 11 characters after trimming; for example, 10 or 12
        // characters are rejected locally.
        if (mUserName.length() != 11) {
            showToast(getString(R.string.string_number_error));
            return;
        }

        String url = null;
        if (isCode){
            if (TextUtils.isEmpty(mCode)) {
                showToast("验证码不能为空!");
                return;
            }
            url=RequestURL.vcodeLogin;

        }else {
            //验证密码
            if (TextUtils.isEmpty(passWord)) {
                showToast("登录密码不能为空!");
                return;
            }

            // Password length is accepted from 6 to 16 characters inclusive; 5 or 17 characters
            // are rejected before any request.
            if (passWord.length() < 6 || passWord.length() > 16) {
                showToast(getString(R.string.string_pass_word_error));
                return;
            }

            url=RequestURL.login;
        }
        LoadUtils.showWaitProgress(getActivity(),"正在为您登录，请稍后...");

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("clientFlag", "1");
        jsonObject.addProperty("memberNo",mUserName);
        // Code mode sends loginType and the raw code as idcode. Password mode sends only the MD5
        // of the password, never the plain text.
        if (isCode){
            jsonObject.addProperty("loginType","LOGIN");
            jsonObject.addProperty("idcode", mCode);
        }else {
            jsonObject.addProperty("password",Md5Security.getMD5(passWord));
        }

        HttpSocket httpSocket=new HttpSocket();
        httpSocket.setInterfaceName(url)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请确保网络正常!");
                    }

                    @Override
                    public void onPostResponse(String response) {
                        Utils.out("登录结果",response);
                        // The progress dialog is dismissed before parsing, so it closes even when
                        // the response is null or the JSON cannot be parsed.
                        LoadUtils.dissmissWaitProgress();

                        if (response != null) {
                            try {
                                JSONObject object = new JSONObject(response);
                                 if (object.getInt("failReason")==0){
                                     Gson gson=new Gson();
                                     mLoginInfo = gson.fromJson(response, LoginInfo.class);
                                     mLoginInfo.photoPath = "http://" + RequestURL.URL + mLoginInfo.photoPath;

                                     showToast("登录成功");
                                     // Saving runs before the LoginEvent is posted, so subscribers
                                     // reading App already see the new login info and token.
                                     saveUserData();
                                     EventBus.getDefault().post(new LoginEvent(true));
                                     getActivity().finish();

                                 }else if (object.getInt("failReason")==40799){
                                     Gson gson=new Gson();

                                     SPUtils.setSharedStringData(App.getInstance(),"account",mUserName);
                                     mLoginInfo = gson.fromJson(response, LoginInfo.class);
                                     if (mLoginInfo.roleInfoList!=null){

                                         Bundle bundle=new Bundle();
                                         bundle.putSerializable("loginInfo",mLoginInfo);
                                         IdentitySelectFragment identitySelectFragment=new IdentitySelectFragment();
                                         identitySelectFragment.setArguments(bundle);

                                         switchContentAndAddToBackStack(identitySelectFragment,"IdentitySelectFragment");

                                     }


                                }else if (object.getInt("failReason")==40702){
                                     showToast("该账号不存在,请先注册!");
                                     return;

                                 }else if (object.getInt("failReason")==40742){
                                     showToast("该账号不存在,请先注册!");
                                     return;

                                 }
                                 else if (object.getInt("failReason")==40741){
                                     showToast("账号或密码有误!");
                                     return;
                                 }
                                 else if (object.getInt("failReason")==50703){
                                     showToast("会员状态异常,请联系客服!");
                                     return;
                                 }else if (object.getInt("failReason")==40904){
                                     showToast("验证码过期,请重新获取!");
                                     return;
                                 }else if (object.getInt("failReason")==10){
                                     showToast("会员账号异常,请联系管理员!");
                                     return;
                                 }
                                 else {

                                     showToast("登录失败,请稍后再试!");
                                     return;
                                 }
                            }catch (Exception e){e.printStackTrace();}
                        }
                    }
                }).star(httpSocket);


    }

    /**
     * 保存用户信息
     */
    private void saveUserData() {
        // Sets the in-memory session in App first, then persists name, account, token and the
        // trimmed password text. In code mode that is whatever the hidden password field held.
        App.getInstance().setLoginInfo(mLoginInfo);
        App.getInstance().setToken(mLoginInfo.token);

        SPUtils.setSharedStringData(App.getInstance(),"userName", mUserName);
        SPUtils.setSharedStringData(App.getInstance(), "passWord", passWord);
        SPUtils.setSharedStringData(App.getInstance(), "account", mUserName);
        SPUtils.setSharedStringData(App.getInstance(), "token", mLoginInfo.token);
    }


    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> hashMap) {
        // Only callbacks whose action equals 8 are handled; all others are ignored.
        if (action == 8) {

            platDB = plat.getDb();
            if (plat.getName().equals(Wechat.NAME)) {

                token = platDB.getToken();
                userId = platDB.getUserId();
                name = platDB.getUserName();
                unionid = platDB.get("unionid");
                // Fields are assigned before the message is sent, because the handler reads them
                // when the message is processed.
                mHandler.sendEmptyMessage(2);

            } else if (plat.getName().equals(SinaWeibo.NAME)) {

                token = platDB.getToken();
                userId = platDB.getUserId();
                name = platDB.getUserName();
                mHandler.sendEmptyMessage(3);


            } else if (plat.getName().equals(QQ.NAME)) {

                token = platDB.getToken();
                userId = platDB.getUserId();
                // QQ takes the display name from the callback map's "nickname" entry instead of
                // from PlatformDb.
                name = hashMap.get("nickname").toString();
                mHandler.sendEmptyMessage(1);

            }

        }
    }

    @Override
    public void onError(Platform plat, int action, Throwable t) {
        // onError and onCancel only show a toast; no retry or fallback is started.
        showToast("很抱歉，第三方登录错误，请联系客服！或者尝试使用手机号码登录，谢谢！");
    }



    @Override
    public void onCancel(Platform plat, int action) {
        showToast("您取消第三方登录！");
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
