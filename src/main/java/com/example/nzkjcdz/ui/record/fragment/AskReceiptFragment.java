/*
 * Screen where the user requests an electronic invoice for bills chosen earlier. It reads the
 * amount in cents, the bill ids and an item label from its arguments and shows the amount in yuan.
 * The user picks a title type, fills in the title, tax number and email, and on submit the fields
 * are checked and, when valid, sent as one JSON request. The reply either opens a success dialog
 * that leads to the invoice history or shows the server message. Either way the screen closes and
 * back events go out over EventBus, which this fragment also listens to so that it closes itself.
 */
package com.example.nzkjcdz.ui.record.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.Constants;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.invoicebillhistory.activity.MyInvoiceHistoryActivity;
import com.example.nzkjcdz.ui.record.bean.AskReceiptInfo;
import com.example.nzkjcdz.ui.record.event.AskReceiptBackEvent;
import com.example.nzkjcdz.ui.scan.event.BackEvent;
import com.example.nzkjcdz.ui.scan.event.BackScanEvent;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.ScrollListView;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AskReceiptFragment extends BaseFragment {
    @BindView(R.id.rb_myself)
    RadioButton rbMyself;
    @BindView(R.id.rb_invoiceRise)
    RadioButton rbInvoiceRise;
    @BindView(R.id.et_invoiceRise)
    EditText etInvoiceRise;
    @BindView(R.id.et_dutyParagraph)
    EditText etDutyParagraph;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.btn_askbill)
    Button btnAskbill;
    Unbinder unbinder;
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.enterprise_layout)
    LinearLayout enterpriseLayout;
    @BindView(R.id.sl_consumption_details)
    ScrollListView slConsumptionDetails;
    @BindView(R.id.tv_invoiceMoney)
    TextView tvInvoiceMoney;
    @BindView(R.id.empty)
    LinearLayout mViewEmpty;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.prompt)
    TextView prompt;

    @BindView(R.id.ll_empty)
    RelativeLayout llEmpty;
    @BindView(R.id.qqqq)
    LinearLayout qqqq;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    Unbinder unbinder1;
    @BindView(R.id.invoiceItemEnum)
    TextView invoiceItemEnum;
    /**
     * Total invoice amount in cents, taken from the arguments and sent unchanged as invoiceMoney.
     */
    private int num;
    /**
     * Bill ids as strings; StartorderInvoice turns each into a Long, so an id that is not a number
     * throws NumberFormatException there.
     */
    List<String> billIds = new ArrayList<String>();
    /**
     * Prints at least one integer digit and two to three decimals, so 1234 cents shows as 12.34
     * and 5 cents as 0.05.
     */
    DecimalFormat df = new DecimalFormat("######0.00#");

    @Override
    protected void initData() {

        // Registration is undone in onDestroyView; without it the two subscriber methods below
        // would never be called.
        EventBus.getDefault().register(this);
        titleBar.setTitle("开具电子发票");
        titleBar.setBackOnClick(this);
        titleBar.setBackVisibility(View.VISIBLE);
        num = getArguments().getInt("allprice");
        billIds = getArguments().getStringArrayList("billIds");

        // Converts cents to yuan for display: 1999 gives 19.99.
        double a = (double) num / 100;
        double b = a + 0;
        tvInvoiceMoney.setText(df.format(b));
        // The item label is passed in under the key tvInvoiceMoney and shown in the
        // invoiceItemEnum view.
        invoiceItemEnum.setText(getArguments().getString("tvInvoiceMoney"));

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_ask_receipt;
    }

    @Override
    protected void getNetworkRequest() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishFragment();
                break;
        }
    }

    //刷新页面
    private void showEmpty(boolean isShow) {
        // Swaps the form for the empty layout, or back; any exception is printed and ignored so a
        // failed request cannot crash the screen.
        try {
            if (isShow) {
                mViewEmpty.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            } else {
                mViewEmpty.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes away so later events cannot reach a fragment whose
        // views are unbound.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder1.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackScanEvent(BackScanEvent event) {
        finishFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAskReceiptBackEvent(AskReceiptBackEvent event) {
        finishFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds views to the view created by the base class; the fields annotated above are only
        // usable after this.
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Title type: 0 until a radio button is picked, 1 for rb_myself, 2 for rb_invoiceRise; it is
     * sent as invoiceRiseTypeEnum.
     */
    int msg = 0;
    private String InvoiceRise, dutyParagraph, Email;
    private void StartorderInvoice() {
        // Clears the button's click listener so further taps cannot send the request again.
        btnAskbill.setOnClickListener(null);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("sellerNo", Constants.SELLERNO);
        jsonObject.addProperty("invoiceRiseTypeEnum", msg);
        jsonObject.addProperty("invoiceRise", InvoiceRise);
        jsonObject.addProperty("invoiceMoney", num);
        jsonObject.addProperty("email", Email);
        // The tax number is only sent for type 2; for type 1 it is left out even if the field has
        // text.
        if (msg == 2) {
            jsonObject.addProperty("dutyParagraph", dutyParagraph);
        }
        JsonArray billIdsArry = new JsonArray();
        // Builds a numeric JSON array, so "123" goes out as 123.
        for (int i = 0; i < billIds.size(); i++) {
            billIdsArry.add(Long.valueOf(billIds.get(i)));
        }

        jsonObject.add("billIds", billIdsArry);

        Utils.out("", "   jsonObject:" + jsonObject.toString());
        HttpSocket s = new HttpSocket();
        s.setInterfaceName(RequestURL.orderInvoice)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        // On connection failure the wait dialog is closed, a toast is shown and
                        // the form is replaced by the empty layout.
                        try {
                            LoadUtils.dissmissWaitProgress();
                            Utils.out("开具发票连接失败", "");
                            showToast("连接失败,请稍后再试!");
                            showEmpty(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPostResponse(String response) {
                        try {
                            Utils.out("开具发票请求成功", response);
                            LoadUtils.dissmissWaitProgress();
                            Utils.idd("wxc1552", "  " + response);
                            // A null response sends nothing and closes nothing; only the finally
                            // block runs.
                            if (response != null) {
                                AskReceiptInfo info = new Gson().fromJson(response, AskReceiptInfo.class);
                                Utils.idd("开具发票请求成功", "  完成解析  进入判断");
                                // 200 means the invoice request was accepted; any other value
                                // shows the server's message and closes the screen.
                                if (info.appReason == 200) {
                                    //弹出提交成功对话框
                                    final DialogUtils utils = new DialogUtils();
                                    utils.showReceiptDialog(getActivity(), "提交成功", "开票历史",
                                            getResources().getDrawable(R.mipmap.chenggong));
                                    // Both dialog choices post the same three events and close the
                                    // screen; only the confirm choice also opens the invoice
                                    // history.
                                    utils.setDialogOnClick(new DialogUtils.OnClickDiglog() {
                                        @Override
                                        public void onClick() {
                                            //跳转到发票历史
                                            startActivity(new Intent(getActivity(),MyInvoiceHistoryActivity.class));
                                            finishFragment();
                                            EventBus.getDefault().post(new BackEvent(true));
                                            EventBus.getDefault().post(new BackScanEvent(true));
                                            EventBus.getDefault().post(new AskReceiptBackEvent(true));
                                            finishFragment();
                                        }

                                        @Override
                                        public void onClose() {
                                            finishFragment();
                                            EventBus.getDefault().post(new BackEvent(true));
                                            EventBus.getDefault().post(new BackScanEvent(true));
                                            EventBus.getDefault().post(new AskReceiptBackEvent(true));
                                            finishFragment();
                                        }
                                    });
                                } else {
                                    showToast(info.message);
                                    EventBus.getDefault().post(new BackEvent(true));
                                    EventBus.getDefault().post(new BackScanEvent(true));
                                    EventBus.getDefault().post(new AskReceiptBackEvent(true));
                                    finishFragment();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            LoadUtils.dissmissWaitProgress();
                        }
                    }
                }).star(s);
    }



    @OnClick({2131689817, 2131689818, 2131689819, 2131689821, 2131689820, 2131689823, 2131689824, 2131689826,
            2131689827})
    public void onViewClicked(View view) {
        // Only the two radio buttons and the submit button are handled; any other click that
        // reaches here does nothing.
        switch (view.getId()) {
            case R.id.rb_myself:
                msg = 1;
                // Personal titles need no tax number, so the enterprise fields are hidden.
                enterpriseLayout.setVisibility(View.GONE);
                break;
            case R.id.rb_invoiceRise:
                msg = 2;
                enterpriseLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_askbill:
                // The fields are read and trimmed only on submit, and kept in fields for
                // StartorderInvoice to send.
                InvoiceRise = etInvoiceRise.getText().toString().trim();
                dutyParagraph = etDutyParagraph.getText().toString().trim();
                Email = etEmail.getText().toString().trim();
                // Shows a toast for the first failing check only, in order: type, title, tax
                // number for type 2, empty email, email format.
                if (msg == 0) {
                    showToast("请选择抬头类型");
                } else if (InvoiceRise.trim().length() == 0) {
                    showToast("发票抬头不能为空，请重新填写");
                } else if (msg == 2 && dutyParagraph.trim().length() == 0) {
                    showToast("企业纳税人识别号不能为空，请重新填写");
                } else if (Email.length() == 0) {
                    showToast("电子邮箱不能为空，请重新填写");
                } else if (!Utils.isEmail(Email)) {
                    showToast("电子邮箱格式不正确，请重新填写");
                }
                // Submits only when the same checks all pass: for type 1 title and a valid email,
                // for type 2 also a tax number; with type 0 nothing is sent.
                if (InvoiceRise.length() > 0 && Email.length() > 0 && msg == 1 && Utils.isEmail(Email)) {
                    StartorderInvoice();
                    // The wait dialog is shown after the request is started, and both callbacks
                    // close it.
                    LoadUtils.showWaitProgress(getActivity(), "开具发票中，请稍后...");
                } else if (InvoiceRise.length() > 0 && Email.length() > 0 && msg == 2 && Utils.isEmail(Email) && dutyParagraph.length() > 0) {
                    StartorderInvoice();
                    LoadUtils.showWaitProgress(getActivity(), "开具发票中，请稍后...");
                }
                break;
        }
    }
}
