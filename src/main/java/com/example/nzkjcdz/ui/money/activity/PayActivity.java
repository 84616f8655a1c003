/*
 * Lets a logged-in user top up their account balance through WeChat Pay or Alipay. initData
 * registers for EventBus, sets up the amount input filter and the grid of six preset amounts, and
 * fetches the current balance for display. The pay button disables itself and calls payMoney,
 * which picks the amount (a checked preset wins over typed text) and asks the server for a WeChat
 * or Alipay order priced in cents. Alipay results return through mHandler and WeChat results
 * through onFinishActivityEvent. Success posts PayMoneyEvent and closes the screen, while failure
 * sends the stored orderNo and auditopinion to queryRechargeAudit.
 */
package com.example.nzkjcdz.ui.money.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.alipay.sdk.app.PayTask;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.money.adapter.AmountMoneyAdapter;
import com.example.nzkjcdz.ui.money.bean.AccountInfo;
import com.example.nzkjcdz.ui.money.bean.AmountMoneyInfo;
import com.example.nzkjcdz.ui.money.bean.WxPayInfo;
import com.example.nzkjcdz.ui.money.event.FinishActivityEvent;
import com.example.nzkjcdz.ui.money.event.PayMoneyEvent;
import com.example.nzkjcdz.ui.money.pay.ali.PayResult;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.EditFilterUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PayActivity extends BaseActivity implements BGAOnItemChildClickListener {

    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.btn_pay)
    Button btn_pay;
    @BindView(R.id.et_pay_money)
    EditText et_pay_money;
    @BindView(R.id.ll_pay_weixin)
    LinearLayout mLlpayWeixin;
    @BindView(R.id.ll_pay_zfb)
    LinearLayout mLlPayZfb;
    @BindView(R.id.rb_pay_we_chat)
    RadioButton mRbPayWeChat;
    @BindView(R.id.rb_pay_zfb)
    RadioButton mRbPayZfb;

    /**
     * Message tag that startAliPay puts on the Alipay result; mHandler only handles messages
     * carrying this value.
     */
    private final int SDK_PAY_FLAG = 1;
    /**
     * Order number from the most recent successful order request; queryRechargeAudit sends it when
     * reporting a failed or cancelled payment.
     */
    private String orderNo;
    private IWXAPI api;
    /**
     * Failure text chosen by the failing branch just before queryRechargeAudit is called, which
     * sends it as auditopinion.
     */
    private String auditopinion;
    /**
     * Amount the user chose, in yuan as typed or preset; it is reused in PayMoneyEvent once
     * payment succeeds.
     */
    private String payMoney;
    private String orderInfo;//订单
    private String outTradeNo;//订单号
    /**
     * Selected payment method; starts true so WeChat is used until the Alipay row or radio button
     * is tapped.
     */
    private boolean isPayForWX = true;
    /**
     * Created while the activity is constructed, so it delivers the Alipay result from the
     * background pay thread back to the UI thread.
     */
    Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // The button is enabled again here as well, because this message is the point
                    // where the Alipay SDK call has finished.
                    btn_pay.setClickable(true);
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    System.out.println("=======resultInfo===" + resultInfo + "=====resultStatus====" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showShortToast("支付成功");
                        EventBus.getDefault().post(new PayMoneyEvent(true, payMoney));
                        finishActivity();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // Pending result: only a toast is shown, the screen stays open and nothing
                        // is reported to the server.
                        showShortToast("支付结果确认中");
                    } else {
                        showShortToast("支付失败");
                        // Any status other than the two above counts as a failure; total is reset
                        // so queryRechargeAudit may retry once.
                        auditopinion = "支付宝支付失败";
                        total = 0;
                        queryRechargeAudit();
                    }
                    break;
            }
        }
    };
    /**
     * Preset amounts shared with the adapter; the isChecked flag of an item is the only record of
     * which preset is selected.
     */
    private ArrayList<AmountMoneyInfo> moneyList = new ArrayList<>();
    private AmountMoneyAdapter adapter;
    /**
     * Tracks whether the field already holds a dot, so the input filter is swapped only when that
     * state changes.
     */
    private boolean isDian = false;

    @Override
    protected View getTitleBar() {
        return titleBar;
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy; needed so WeChat results reach
        // onFinishActivityEvent.
        EventBus.getDefault().register(this);
        titleBar.setTitle("充值");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        //注册到微信
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");//初始化 WXAPIFactory

        // The same app id string is set on every PayReq in startWeChatPay.
        api.registerApp("YOUR_WECHAT_APP_ID"); // 将app注册到微信

        //设置小数点
        setPricePoint();
        // Fills moneyList before the adapter is created and given the list.
        addMoney();
        adapter = new AmountMoneyAdapter(PayActivity.this);
        gridView.setAdapter(adapter);
        adapter.setData(moneyList);
        adapter.setOnItemChildClickListener(this);

        //隐藏键盘
        ll_root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the layout still handles it
                // after the keyboard is hidden.
                Utils.hideSoftKeyBoard(et_pay_money, PayActivity.this);
                return false;
            }
        });
        //查询余额
        getAccount();
    }

    /**
     * Posts the login token and, on failReason 0, shows the balance and stores the raw value in
     * the person info; 40102 clears the user status and opens the dialog.
     */
    private void getAccount() {
        final JsonObject object = new JsonObject();
        object.addProperty("token", App.getInstance().getToken());
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.queryAccount).setContentJson(object.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostResponse(String response) {
                try {
                    Utils.out("账号列表成功", response);
                    if (response != null) {
                       AccountInfo accountInfo = new Gson().fromJson(response, AccountInfo.class);
                        if (accountInfo.failReason == 0) {
                            // Pattern shows one or two decimals: 1000 becomes 10.0 and 12345
                            // becomes 123.45.
                            DecimalFormat df = new DecimalFormat("######0.0#");
                            String accblance= accountInfo.accblance;
                            // The balance string is divided by 100 for display, while the
                            // undivided string is what gets saved below.
                            double i= Double.parseDouble(accountInfo.accblance)/100;
                            String value=i+"";
                            tv_pay_money.setText(df.format(Double.parseDouble(value)));
                            // 保存余额
                            App.getInstance().getPersonInfo().accountBalance = accblance;
                        }else if (accountInfo.failReason==40102){
                            // Clears the login state and opens the dialog from
                            // DialogUtils.show20Dialog; the balance text is left unchanged.
                            LoadUtils.dissmissWaitProgress();
                            UserUtils.clearUserStatus();
                            DialogUtils.show20Dialog(PayActivity.this);
                        } else{
                            LoadUtils.dissmissWaitProgress();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPostFailure() {
                Utils.out("账号列表失败", "");
                LoadUtils.dissmissWaitProgress();
            }
        }).star(httpSocket);
    }

    /**
     * Builds six unchecked presets, from 10 to 500 yuan.
     */
    private void addMoney() {
        String[] moneys = {"10", "20", "50", "100", "200", "500"};
        for (int i = 0; i < moneys.length; i++) {
            AmountMoneyInfo info = new AmountMoneyInfo();
            info.isChecked = false;
            info.money = moneys[i];
            moneyList.add(info);
        }

    }

    /**
     * Works like a radio group: tapping an item toggles it and unchecks every other one, and the
     * typed amount is cleared.
     */
    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        try {
            Utils.hideSoftKeyBoard(et_pay_money, PayActivity.this);
            // Clearing the field runs the text watcher, which unchecks every preset before the
            // loop below toggles the tapped item.
            et_pay_money.setText("");
            AmountMoneyInfo info = moneyList.get(position);
            for (AmountMoneyInfo temp : moneyList) {
                if (temp == info) {
                    if (temp.isChecked == true) {
                        temp.isChecked = false;
                    } else {
                        temp.isChecked = true;
                    }
                } else {
                    temp.isChecked = false;
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Limits input to a positive amount with at most two decimals, and unchecks every preset
     * whenever the typed text changes.
     */
    private void setPricePoint() {
        EditFilterUtils.onFilterAddSubtract(et_pay_money, new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '.'});
        et_pay_money.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once a dot is present the filter drops '.', so a second dot cannot be typed;
                // deleting the dot puts it back.
                if (s.toString().contains(".")) {
                    if (!isDian) {
                        isDian = true;
                        EditFilterUtils.onFilterAddSubtract(et_pay_money, new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'});
                    }
                } else {
                    if (isDian) {
                        isDian = false;
                        EditFilterUtils.onFilterAddSubtract(et_pay_money, new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '.'});
                    }
                }
                if (s.toString().contains(".")) {
                    // Keeps only two digits after the dot: "12.345" has its dot at index 2 and
                    // 6-1-2=3 digits after it, so it is cut to subSequence(0,5), "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        // Calling setText inside onTextChanged runs this watcher again with the
                        // shortened text.
                        et_pay_money.setText(s);
                        et_pay_money.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_pay_money.setText(s);
                    et_pay_money.setSelection(2);
                }
                // A leading zero must be followed by a dot: "05" is cut back to "0".
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_pay_money.setText(s.subSequence(0, 1));
                        et_pay_money.setSelection(1);
                        // The early return skips unchecking the presets, since the nested setText
                        // call has already done it.
                        return;
                    }
                }
                // Typing a custom amount cancels any preset choice.
                for (AmountMoneyInfo info : moneyList) {
                    info.isChecked = false;
                }
                adapter.notifyDataSetChanged();
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Every early return re-enables the pay button, because onClick disabled it before calling
     * this method.
     */
    private void payMoney() {
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            showShortToast("您当前未登录，请先登录");
            btn_pay.setClickable(true);
            // Without a token no order can be requested, so the user is sent to the login screen
            // instead.
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        payMoney = et_pay_money.getText().toString().trim();
        // A checked preset replaces the typed value; typing unchecks presets and choosing a preset
        // clears the field, so normally only one source is set.
        for (AmountMoneyInfo info : moneyList) {
            if (info.isChecked) {
                payMoney = info.money;
            }
        }
        if (TextUtils.isEmpty(payMoney)) {
            showShortToast("金额不能为空！");
            btn_pay.setClickable(true);
            return;
        }
        // Values below one cent are rejected before any order is requested.
        if (Double.parseDouble(payMoney) < 0.01) {
            showShortToast("最小金额不能低于0.01元！");
            btn_pay.setClickable(true);
            return;
        }
        if (isPayForWX) {
            startWeChatPay(payMoney);
        } else {
            getAliPayOrder(payMoney);
        }

    }

    /**
     * 获取支付宝订单
     *
     * @param payMoney
     */
    private void getAliPayOrder(final String payMoney) {
        double price = Double.parseDouble(payMoney);
        final JsonObject object = new JsonObject();
        object.addProperty("token", App.getInstance().getToken());
        // The price is sent in cents, rounded to a whole number. For example, 12.34 becomes 1234.
        object.addProperty("price", Math.round(price * 100));
        // The progress dialog is dismissed in both callbacks below.
        LoadUtils.showWaitProgress(this, "");
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.aliPay).setContentJson(object.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostResponse(String response) {
                Utils.out("获取支付宝订单成功", response);
                try {
                    LoadUtils.dissmissWaitProgress();
                    JSONObject object = new JSONObject(response);
                    // failReason 0 means the order was created; 40102, 50204 and 50241 each get
                    // their own handling, and any other value shows a generic error.
                    int reason = object.getInt("failReason");
                    if (reason == 0) {
                        String signOrderStr = object.getString("signOrderStr");
                        // Kept so a later Alipay failure can be reported for this order.
                        orderNo = object.getString("orderNo");
                        startAliPay(signOrderStr);
                    } else if (object.getInt("failReason") == 40102) {
                        UserUtils.clearUserStatus();
                        DialogUtils.show20Dialog(PayActivity.this);
                    } else if (object.getInt("failReason") == 50204) {
                        showShortToast("商家未配置支付信息!");
                    } else if (object.getInt("failReason") == 50241) {
                        showShortToast("商家未启用支付宝支付!");
                    } else {
                        showShortToast("请求支付失败,请稍后再试!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every outcome, including parse errors, so the button never stays
                    // disabled after a response.
                    btn_pay.setClickable(true);
                }
            }

            @Override
            public void onPostFailure() {
                try {
                    LoadUtils.dissmissWaitProgress();
                    Utils.out("获取支付宝订单失败", "");
                    btn_pay.setClickable(true);
                    showShortToast("连接失败,请稍后再试!");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).star(httpSocket);

    }

    /**
     * 支付宝支付
     */

    private void startAliPay(final String signOrderStr) {
        Utils.out("支付宝支付payInfo", signOrderStr);
        // PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread and the
        // result string comes back through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(signOrderStr, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 获取微信订单
     *
     * @param payMoney
     */
    private void startWeChatPay(String payMoney) {
        // The client check comes first, so no order is requested when WeChat is not installed.
        if (!isWXAppInstalledAndSupported()) {
            btn_pay.setClickable(true);
            showShortToast("请先安装微信客户端");
            return;
        }
        double price = Double.parseDouble(payMoney);
        final JsonObject object = new JsonObject();
        object.addProperty("token", App.getInstance().getToken());
        // The amount is sent in cents under the key totalFee: 0.5 yuan becomes 50.
        object.addProperty("totalFee", Math.round(price * 100));
        LoadUtils.showWaitProgress(this, "");
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.unifiedOrder).setContentJson(object.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostResponse(String response) {
                Utils.out("获取微信订单成功", response);
                try {
                    LoadUtils.dissmissWaitProgress();
                    Gson gg = new Gson();
                    WxPayInfo wxPayInfo = gg.fromJson(response, WxPayInfo.class);
                    // Error codes are handled the same way as in getAliPayOrder, only with the
                    // WeChat wording.
                    if (wxPayInfo.failReason == 0) {
                        orderNo = wxPayInfo.orderNo;
                        PayReq request = new PayReq();
                        request.appId = "YOUR_WECHAT_APP_ID";
                        request.partnerId = wxPayInfo.partnerId;
                        request.prepayId = wxPayInfo.prepayId;
                        // Fixed package value; the other request fields come from the server
                        // response.
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = wxPayInfo.nonceStr;
                        request.timeStamp = wxPayInfo.timestamp;
                        request.sign = wxPayInfo.sign;
                        showShortToast("正在支付，请稍后...");
                        // sendReq only hands the request to the WeChat client, so no payment
                        // result is read here.
                        api.sendReq(request);
                    } else if (wxPayInfo.failReason == 40102) {
                        UserUtils.clearUserStatus();
                        DialogUtils.show20Dialog(PayActivity.this);
                    } else if (wxPayInfo.failReason == 50204) {
                        showShortToast("商家未设置支付信息!");
                    } else if (wxPayInfo.failReason == 50241) {
                        showShortToast("商家未启用微信支付!");
                    } else {
                        showShortToast("请求支付失败,请稍后再试!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The button is re-enabled once the order response is handled, whatever its
                    // outcome.
                    btn_pay.setClickable(true);
                }


            }

            @Override
            public void onPostFailure() {
                try {
                    LoadUtils.dissmissWaitProgress();
                    Utils.out("获取微信订单失败", "");
                    btn_pay.setClickable(true);
                    showShortToast("连接失败,请稍后再试!");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).star(httpSocket);


    }


    /**
     * The row and its radio button do the same thing, so the two methods stay mutually exclusive
     * and isPayForWX follows what is shown.
     */
    @OnClick({R.id.ll_pay_weixin, R.id.rb_pay_we_chat, R.id.ll_pay_zfb, R.id.rb_pay_zfb, R.id.btn_pay})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back view is not in the @OnClick list; it reaches here because initData passes
            // this activity to titleBar.setBackOnClick.
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_pay_weixin:
                mRbPayWeChat.setChecked(true);
                mRbPayZfb.setChecked(false);
                isPayForWX = true;
                break;
            case R.id.rb_pay_we_chat:
                mRbPayWeChat.setChecked(true);
                mRbPayZfb.setChecked(false);
                isPayForWX = true;
                break;

            case R.id.ll_pay_zfb:
                mRbPayZfb.setChecked(true);
                mRbPayWeChat.setChecked(false);
                isPayForWX = false;
                break;
            case R.id.rb_pay_zfb:
                mRbPayZfb.setChecked(true);
                mRbPayWeChat.setChecked(false);
                isPayForWX = false;
                break;
            case R.id.btn_pay:
                // Disabled before payMoney so a second tap cannot request a duplicate order; each
                // path in payMoney and the order callbacks enables it again.
                btn_pay.setClickable(false);
                payMoney();
                break;
        }
    }

    /**
     * 判断微信客户端是否已安装
     */
    private boolean isWXAppInstalledAndSupported() {
        // Only checks that the client is installed; the API version is not checked.
        boolean sIsWXAppInstalledAndSupported;
        sIsWXAppInstalledAndSupported = api.isWXAppInstalled();
        return sIsWXAppInstalledAndSupported;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the EventBus would keep a reference to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the toasts and finish calls below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishActivityEvent(FinishActivityEvent event) {
        // Events whose isFinish is false, and codes other than 0, -1 and -2, are ignored.
        if (event.isFinish()) {
            int code = event.getCode();
            switch (code) {
                case 0:
                    // Code 0 is handled like Alipay success: the top-up amount is posted and the
                    // screen closes.
                    EventBus.getDefault().post(new PayMoneyEvent(true, payMoney));
                    finish();
                    break;
                case -1:
                    // Codes -1 and -2 differ only in toast and auditopinion text; both report the
                    // stored orderNo.
                    showShortToast("支付失败!");
                    auditopinion = "微信支付失败";
                    total = 0;
                    queryRechargeAudit();
                    break;
                case -2:
                    showShortToast("取消支付!");
                    auditopinion = "微信支付取消";
                    total = 0;
                    queryRechargeAudit();
                    break;
            }
        }
    }

    /**
     * Retry counter for queryRechargeAudit: callers set it to 0, and the first 50006 response sets
     * it to 1 and sends once more, so at most two reports go out per failure.
     */
    private int total;

    /**
     * 通知后台支付失败
     */
    private void queryRechargeAudit() {
        // Sends the token, orderNo, a fixed code of 1 and auditopinion; nothing is shown to the
        // user apart from the progress dialog.
        JsonObject object = new JsonObject();
        object.addProperty("token", App.getInstance().getToken());
        object.addProperty("orderNo", orderNo);
        object.addProperty("code", 1);
        object.addProperty("auditopinion", auditopinion);
        LoadUtils.showWaitProgress(this, "");
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.queryRechargeAudit).setContentJson(object.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {

            @Override
            public void onPostResponse(String response) {
                Utils.out("通知后台支付失败成功", response);
                LoadUtils.dissmissWaitProgress();
                try {
                    JSONObject object = new JSONObject(response);
                    int recodeTemp = object.getInt("failReason");
                    // Only 50006 triggers the single retry; any other failReason is ignored.
                    if (recodeTemp == 50006) {
                        if (total == 0) {
                            total = 1;
                            //请求两次
                            queryRechargeAudit();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPostFailure() {
                // A failed connection is only logged and not retried.
                LoadUtils.dissmissWaitProgress();
                Utils.out("通知后台支付失败gg", "");
            }
        }).star(socket);


    }

    /**
     * Layout resource for this screen, supplied to BaseActivity.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

}
