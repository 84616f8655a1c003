/*
 * Shows a wallet screen with the cash and reward balances and a paged list of transaction records
 * fetched from the server. Loading is a two-step chain: getDatas queries the account, writes both
 * balances, picks the account of type "ShouJiHao", and then getFlowingWater requests one page of
 * records for that account. The paging state (index, maxIndex, lastBalance) is shared by
 * pull-to-refresh, load-more and the payment-success event, and each of them resets or advances it
 * before calling getDatas. A failReason of 40102 from either request clears the user status and
 * opens a dialog.
 */
package com.example.nzkjcdz.ui.money.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.home.bean.PersonInfo;
import com.example.nzkjcdz.ui.money.activity.PayActivity;
import com.example.nzkjcdz.ui.money.adapter.MoneyAdapter;
import com.example.nzkjcdz.ui.money.bean.AccountInfo;
import com.example.nzkjcdz.ui.money.bean.MoneyInfo;
import com.example.nzkjcdz.ui.money.event.PayMoneyEvent;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with EventBus from initData until onDestroyView, so a finished payment can reload the
 * wallet while the view exists.
 */
public class MoneyFragment extends BaseFragment {

    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_reward)
    TextView tv_reward;
    @BindView(R.id.bt_pay_money)
    Button bt_pay_money;
    /**
     * Set from the last account whose type equals "ShouJiHao", and sent as accountId with every
     * record request; if no account matches, it keeps the value from the previous load.
     */
    private String accountId;


    /**
     * One-based page number sent as "page". Refresh and the payment event reset it to 1, and a
     * network failure steps it back by one but never below 1.
     */
    private int index = 1;//当前页面
    /**
     * Page count reported by the server as maxtotel; load-more is switched off once index equals
     * it.
     */
    private int maxIndex = 1;
    /**
     * Holds the records of every loaded page. It is cleared only when a page-1 response arrives,
     * so old rows stay on screen until a refresh succeeds.
     */
    private List<MoneyInfo.Money> mList = new ArrayList<>();
    private MoneyAdapter adapter;
    private MoneyInfo mMoneyInfo;
    /**
     * Paging cursor sent with each record request and replaced by the value the server returns;
     * "0" is the starting value used for page 1.
     */
    private String lastBalance = "0";

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_money;
    }


    @Override
    protected void initData() {
        // Paired with the unregister in onDestroyView; registering the same instance twice without
        // it would make EventBus throw.
        EventBus.getDefault().register(this);
        titleBar.setTitle("钱包");
        titleBar.setBackVisibility(View.VISIBLE);
        // Back clicks are delivered to this fragment's onClick.
        titleBar.setBackOnClick(this);


        adapter = new MoneyAdapter(recyclerView, R.layout.item_money);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts paging from page 1 with the initial cursor before reloading the
                // account and records.
                index = 1;
                lastBalance = "0";
                getDatas();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request; a network failure steps it back, so the next
                // load-more asks for the same page again.
                index++;
                getDatas();
            }
        });

        // The top-up button is hidden for members (izLeaguer true); when no person info is loaded,
        // it stays visible.
        PersonInfo personInfo = App.getInstance().getPersonInfo();
        if (personInfo != null) {
            if (personInfo.izLeaguer) {
                bt_pay_money.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void getNetworkRequest() {
        // The dialog is dismissed by whichever callback ends the getDatas/getFlowingWater chain.
        LoadUtils.showWaitProgress(getActivity(), "");
        getDatas();
    }


    @OnClick({R.id.bt_pay_money})
    @Override
    public void onClick(View v) {
        // ButterKnife binds only bt_pay_money; the iv_back case is reached through
        // titleBar.setBackOnClick(this).
        switch (v.getId()) {

            case R.id.bt_pay_money:
                startActivity(new Intent(getActivity(), PayActivity.class));
                break;
            case R.id.iv_back:
                getActivity().finish();
                break;
        }
    }


    private void getDatas() {
        JsonObject jsonObject = new JsonObject();
        // Only the token is sent: the account query is not paged, so it is repeated unchanged on
        // every load-more.
        jsonObject.addProperty("token", App.getInstance().getToken());
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.queryAccount).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                Utils.out("账号列表失败", "");
                // Undoes the load-more increment so the failed page can be requested again.
                if (index > 1) {
                    index--;
                }
                LoadUtils.dissmissWaitProgress();
                showToast("连接失败,请稍后再试!");
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onPostResponse(String response) {
                try {
                    Utils.out("账号列表成功", response);
                    if (response != null) {
                        Gson gson = new Gson();
                        AccountInfo accountInfo = gson.fromJson(response, AccountInfo.class);
                        if (accountInfo.failReason == 0) {
                            // Exceptions here (such as a null person info or an unparseable
                            // balance string) are caught below, which dismisses the progress
                            // dialog and finishes the refresh indicators.
                            App.getInstance().getPersonInfo().accountBalance = accountInfo.accblance;
                            // The pattern keeps one to two decimals, e.g. 12345 becomes 123.45 and
                            // 1200 becomes 12.0.
                            DecimalFormat df = new DecimalFormat("######0.0#");
                            if (accountInfo.accounts != null) {
                                //当前余额
                                double Balance = Double.parseDouble(accountInfo.cashBlance == null ? "0" : accountInfo.cashBlance) / 100;
                                tv_money.setText(df.format(Balance) + "");
                                //当前奖励
                                double Bonus = Double.parseDouble(accountInfo.rewardBlance == null ? "0" : accountInfo.rewardBlance) / 100;
                                tv_reward.setText(df.format(Bonus) + "");

                                // Every entry is checked, so when several accounts have this type,
                                // the last one wins.
                                for (AccountInfo.Accounts accounts : accountInfo.accounts) {
                                    if (accounts.type.equals("ShouJiHao")) {
                                        accountId = accounts.accountId;
                                    }
                                }
                                // On this path the progress dialog and refresh indicators are
                                // closed by getFlowingWater's callbacks, not here.
                                getFlowingWater();
                            }

                        } else if (accountInfo.failReason == 40102) {   //身份失效重新登录
                            LoadUtils.dissmissWaitProgress();
                            UserUtils.clearUserStatus();
                            DialogUtils.show20Dialog(getActivity());
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                        } else {
                            LoadUtils.dissmissWaitProgress();
                            showToast("获取账户失败,请稍后再试!");
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadUtils.dissmissWaitProgress();
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }
            }
        }).star(socket);
    }

    /**
     * 获取流水
     */
    private void getFlowingWater() {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("accountId", accountId);
        jsonObject.addProperty("lastBalance", lastBalance);
        jsonObject.addProperty("page", index);
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.querRevenue).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                Utils.out("获取流水失败", "");
                if (index > 1) {
                    index--;
                }
                showToast("连接失败,请稍后再试!");
                LoadUtils.dissmissWaitProgress();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onPostResponse(String response) {
                Utils.out("获取流水成功", response);
                LoadUtils.dissmissWaitProgress();
                try {
                    Gson gson = new Gson();
                    mMoneyInfo = gson.fromJson(response, MoneyInfo.class);
                    if (mMoneyInfo.failReason == 0) {
                        // E.g. maxtotel 3: on page 3 load-more is disabled, and on page 2 it stays
                        // enabled.
                        maxIndex = mMoneyInfo.maxtotel;
                        if (index == maxIndex) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                        List<MoneyInfo.Money> revenuelist = mMoneyInfo.revenuelist;
                        // A page-1 response replaces the list, and later pages append to it, in
                        // the order the server returns.
                        if (index == 1) {
                            mList.clear();
                        }
                        for (MoneyInfo.Money list : revenuelist) {
                            mList.add(list);
                        }
                        // Stores the server's cursor for the next page request, e.g. a following
                        // load-more.
                        lastBalance = mMoneyInfo.lastBalance;
                        // The same mList instance is passed on every update.
                        adapter.setData(mList);
                    } else if (mMoneyInfo.failReason == 40102) {   //身份失效重新登录
                        // Clears login state and opens the dialog; the finally block closes the
                        // refresh indicators.
                        LoadUtils.dissmissWaitProgress();
                        UserUtils.clearUserStatus();
                        DialogUtils.show20Dialog(getActivity());
                    } else {
                        showToast("请求失败,请稍后再试!");
                    }
                } catch (Exception e) {
                    // A parse failure leaves mList, maxIndex and lastBalance unchanged.
                    e.printStackTrace();
                } finally {
                    // Runs on every response outcome, including 40102, other failure codes and
                    // exceptions, so the indicators never keep spinning after a reply.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                }
            }
        }).star(socket);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery once the view is gone, since the handler touches views and starts a
        // request.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN mode delivers the event on the UI thread, which the progress dialog and view updates
     * need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayMoneyEvent(PayMoneyEvent payMoneyEvent) {
        try {
            // Only a successful payment triggers a reload; other events are ignored.
            if (payMoneyEvent.isPayOK()) {
                LoadUtils.showWaitProgress(getActivity(), "");
                // lastBalance is reset here, as on pull-to-refresh, so the first page is
                // requested with the initial cursor.
                index = 1;
                lastBalance = "0";
                getDatas();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
