/*
 * Shows one invoice's details. initData reads sellerNo and invoiceId from the arguments set by
 * InvoiceListFragment, and getNetworkRequest then queries the same queryInvoiceOrder interface
 * with selectType 2. A successful response fills the text views, turns the amount from hundredths
 * into a decimal string, and keeps the bill ids, which the see_more click hands to
 * InvoiceDetailsListFragment. A failed request or a null response swaps the scroll view for the
 * empty layout. A BackScanEvent, including the one this page's own back button posts, closes the
 * page through finishFragment.
 */
package com.example.nzkjcdz.ui.invoicebillhistory.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.invoicebillhistory.bean.ReceiptDetailsInfo;
import com.example.nzkjcdz.ui.scan.event.BackEvent;
import com.example.nzkjcdz.ui.scan.event.BackScanEvent;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.ScrollListView;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName: ReceiptDetailsFragment
 * @PackageName: com.example.nzkjcdz.ui.invoicebillhistory.fragment
 * @description: 电子发票详情
 */
public class ReceiptDetailsFragment extends BaseFragment {

    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.enterprise_layout)
    LinearLayout enterpriseLayout;
    @BindView(R.id.et_invoiceRise)
    TextView etInvoiceRise;
    @BindView(R.id.et_dutyParagraph)
    TextView etDutyParagraph;
    @BindView(R.id.tv_invoiceMoney)
    TextView tvInvoiceMoney;
    @BindView(R.id.applicationTime)
    TextView applicationTime;
    @BindView(R.id.downTime)
    TextView downTime;
    @BindView(R.id.et_invoiceItemEnum)
    TextView etInvoiceItemEnum;
    @BindView(R.id.invoiceStatusEnum)
    TextView invoiceStatusEnum;
    /**
     * Bill ids of this invoice, replaced by the list from the response and passed on by the
     * see_more click. It stays empty until a successful response arrives.
     */
    List<String> billIds = new ArrayList<>();
    @BindView(R.id.et_email)
    TextView etEmail;
    @BindView(R.id.image_right)
    TextView imageRight;
    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.sl_consumption_details)
    ScrollListView slConsumptionDetails;
    @BindView(R.id.see_more)
    RelativeLayout seeMore;
    @BindView(R.id.prompt)
    TextView prompt;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.qqqq)
    LinearLayout qqqq;
    Unbinder unbinder;
    /**
     * Holds the binding made in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder1;
    @BindView(R.id.empty)
    LinearLayout mViewEmpty;
    @BindView(R.id.ll_empty)
    RelativeLayout llEmpty;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    private String sellerNo;
    /**
     * Prints at least one integer digit and two to three decimals: 1234 hundredths gives 12.34,
     * and 500 gives 5.00.
     */
    DecimalFormat df = new DecimalFormat("######0.00#");


    private String invoiceId;   //发票id

    public ReceiptDetailsFragment() {

    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        titleBar.setTitle("电子发票详情");
        titleBar.setBackOnClick(this);
        titleBar.setBackVisibility(View.VISIBLE);
        // Both arguments must be set before this runs, because getArguments() is used without a
        // null check.
        sellerNo = getArguments().getString("sellerNo");
        invoiceId = getArguments().getString("invoiceId");
    }

    @Override
    protected void getNetworkRequest() {
        // Shown before the request, and both callbacks dismiss it.
        LoadUtils.showWaitProgress(getActivity(), "");
        getDatas();
    }

    private void getDatas() {
        JsonObject params = new JsonObject();
        params.addProperty("token", App.getInstance().getToken());
        params.addProperty("sellerNo", sellerNo);
        // selectType 2 with invoiceId asks for a single record, whereas the list uses selectType 1
        // with a page.
        params.addProperty("selectType", 2);
        params.addProperty("invoiceId", invoiceId);
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.queryInvoiceOrder)
                .setContentJson(params.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请稍后再试!");
                        // On failure, the empty layout replaces the details.
                        showEmpty(true);
                    }

                    @Override
                    public void onPostResponse(String response) {
                        LoadUtils.dissmissWaitProgress();
                        Utils.idd("devlog", "   详情 "+ response);
                        try {
                            if (response != null) {
                                ReceiptDetailsInfo receiptDetailsInfo = new Gson().fromJson(response, ReceiptDetailsInfo.class);
                                // A non-zero failReason leaves the view as it is. Only a null
                                // response shows the prompt text below.
                                if (receiptDetailsInfo.failReason == 0) {
                                    showEmpty(false);
                                    etEmail.setText(receiptDetailsInfo.invoiceRecordDto.email);
                                    etInvoiceRise.setText(receiptDetailsInfo.invoiceRecordDto.invoiceRise);
                                    etDutyParagraph.setText(receiptDetailsInfo.invoiceRecordDto.dutyParagraph);
                                    // actualBalance is divided by 100.0, so 2550, for example, is
                                    // shown as 25.50.
                                    double f1 = receiptDetailsInfo.invoiceRecordDto.actualBalance / 100.0;
                                    tvInvoiceMoney.setText(df.format(f1));
                                    applicationTime.setText(receiptDetailsInfo.invoiceRecordDto.applicationTime);
                                    downTime.setText(receiptDetailsInfo.invoiceRecordDto.downTime);
                                    etInvoiceItemEnum.setText(receiptDetailsInfo.invoiceRecordDto.invoiceItemEnum);
                                    // Only these three status values change the text, and any
                                    // other value leaves the layout's text. A null status throws
                                    // into the catch, leaving billIds and msg unset.
                                    if (receiptDetailsInfo.invoiceRecordDto.invoiceStatusEnum.equals("XiaFaChengGong")) {
                                        invoiceStatusEnum.setText("发票记录 已开票");
                                    } else if (receiptDetailsInfo.invoiceRecordDto.invoiceStatusEnum.equals("XiaFaShiBai") || receiptDetailsInfo.invoiceRecordDto.invoiceStatusEnum.equals("ShenQing")) {
                                        invoiceStatusEnum.setText("发票记录 已申请");
                                    }
                                    // Replaces the field's list. The see_more click casts it to
                                    // ArrayList, which holds for the List that Gson builds by
                                    // default.
                                    billIds = receiptDetailsInfo.invoiceRecordDto.billIds;
                                    msg.setText("1张发票，含" + receiptDetailsInfo.invoiceRecordDto.chargingNum + "个充电订单");

                                }
                            } else {
                                showEmpty(true);
                                prompt.setText("当前暂无发票记录");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            LoadUtils.dissmissWaitProgress();
                        }

                    }
                })
                .star(socket);
    }

    private void showEmpty(boolean needEmpty) {
        // Caught so that a call after unbind, when the views are null, only prints the error.
        try {
            if (needEmpty) {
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


    /**
     * 返回上一个页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackScanEvent(BackScanEvent event) {
        // Also runs for this page's own back-button post, so pressing back here closes this page.
        finishFragment();
    }

    @Override
    @OnClick(R.id.see_more)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Only the two events are posted here. This fragment's onBackScanEvent subscriber
                // performs the close.
                EventBus.getDefault().post(new BackEvent(true));
                EventBus.getDefault().post(new BackScanEvent(true));
                break;
            case R.id.see_more:
                Utils.out("***********************", " updatePinnedHeader ");
                try {
                    InvoiceDetailsListFragment invoiceDetailsListFragment = new InvoiceDetailsListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("billIds", (ArrayList<String>) billIds);
                    invoiceDetailsListFragment.setArguments(bundle);
                    // Added under the tag ReceiptDetailsFragment, the same tag InvoiceListFragment
                    // checks before it finishes the activity on a BackScanEvent.
                    this.switchContentAndAddToBackStack(invoiceDetailsListFragment, "ReceiptDetailsFragment");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistered before unbinding, matching the register in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder1.unbind();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_receipt_details;
    }
}
