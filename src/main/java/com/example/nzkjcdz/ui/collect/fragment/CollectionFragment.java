/*
 * Shows the favourite stations saved under the current token. On first load and on
 * pull-to-refresh, getDatas posts the token to the queryCollectionTwo interface over HttpSocket.
 * It parses the reply into CollectionInfo, refills the shared list and hands it to
 * CollectionAdapter, showing tv_prompt when the list is empty. Tapping a "充电" row opens
 * SiteDetailActivity, either at once or after a toast and a delay, depending on the tag that
 * Utils.isAllTimeOpen returns for the station. A RefreshMyEvent reloads the list while a token
 * exists. The EventBus registration made in initData is undone in onDestroyView.
 */
package com.example.nzkjcdz.ui.collect.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.collect.adapter.CollectionAdapter;
import com.example.nzkjcdz.ui.collect.bean.CollectionInfo;
import com.example.nzkjcdz.ui.personal.event.RefreshMyEvent;
import com.example.nzkjcdz.ui.site.activity.SiteDetailActivity;
import com.example.nzkjcdz.ui.site.bean.SiteInfo;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.LogUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionFragment extends BaseFragment implements BGAOnRVItemClickListener {
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;

    /**
     * The one list the adapter shows. getDatas clears and refills it, and onRVItemClick reads it
     * by position, so the two rely on it matching the rows on screen.
     */
    private ArrayList<CollectionInfo.ChargeCollect> list = new ArrayList<>();
    private CollectionAdapter adapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_collection;
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroyView. If initData ran again without it, EventBus
        // would reject the second register of the same subscriber.
        EventBus.getDefault().register(this);

        titleBar.setTitle("我的收藏");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);

        adapter = new CollectionAdapter(recyclerView, R.layout.item_collection);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        recyclerView.setAdapter(adapter);
        adapter.setOnRVItemClickListener(this);

        // getDatas sends no paging fields and replaces the whole list each time, so only
        // pull-to-refresh is enabled.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDatas();
            }

        });

    }

    @Override
    protected void getNetworkRequest() {
        // The wait dialog is shown only on this first-load path. Both callbacks in getDatas
        // dismiss it, so a refresh that never showed it is unaffected.
        LoadUtils.showWaitProgress(getActivity(),"");
        getDatas();
    }
    /**
     * Builds a JSON body holding only the token. Gson's addProperty writes a JSON null if the
     * token is null. The result returns on SocketPostCallback, and every path through it dismisses
     * the dialog and ends the refresh animation.
     */
    private void getDatas() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.queryCollectionTwo).setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {

                    @Override
                    public void onPostFailure() {
                        // mRefreshLayout is null-checked because unbind clears the bound view
                        // fields, and that can happen before this callback arrives. Any exception
                        // in here is caught and printed.
                        try {
                            LoadUtils.dissmissWaitProgress();
                            if (null != mRefreshLayout) {
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                            }
                            // On failure the old list is kept, so the prompt appears only if
                            // nothing was loaded before.
                            if (list == null || list.size() == 0) {
                                tv_prompt.setVisibility(View.VISIBLE);
                            } else {
                                tv_prompt.setVisibility(View.GONE);
                            }
                            showToast("连接失败,请稍后再试!");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPostResponse(String result) {
                        Utils.out("我的收藏", result);
                        try {
                            LogUtils.logjson(result);
                            // A null result skips parsing and the prompt update, but the adapter
                            // below is still given the current list.
                            if (null != result) {
                                CollectionInfo info = new Gson().fromJson(result, CollectionInfo.class);
                                // failReason 0 is the only branch that changes the list. The list
                                // is replaced as a whole, so removed favourites disappear, and a
                                // null collectList leaves it empty.
                                if (info.failReason==0) {
                                    list.clear();
                                     if (info.collectList != null) {
                                        list.addAll(info.collectList);
                                    }
                                } else if (info.failReason==40102) {
                                    // token 失效  token 校验失败
                                    UserUtils.clearUserStatus();
                                    DialogUtils.show20Dialog(getActivity());
                                } else {
                                    // Any other code keeps the previous list and only shows a
                                    // toast.
                                    showToast("请求失败,请稍后再试!");
                                }
                                // Example: a success whose collectList is empty leaves size 0 and
                                // shows tv_prompt. A failure code shows it only if nothing was
                                // loaded earlier.
                                if (list == null || list.size() == 0) {
                                    tv_prompt.setVisibility(View.VISIBLE);
                                } else {
                                    tv_prompt.setVisibility(View.GONE);
                                }
                            }
                            // Called even after a failure code, so in that case the adapter keeps
                            // showing the previous entries.
                            adapter.setData(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs for every response, so a Gson parse exception still closes the
                            // dialog and stops the refresh animation.
                            LoadUtils.dissmissWaitProgress();
                            if (null != mRefreshLayout) {
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                            }
                        }
                    }
                }).star(httpSocket);
    }

    @Override
    public void onClick(View v) {
        // Only R.id.iv_back is handled, and it closes the hosting activity. Other ids are ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        try {
            // position indexes the fragment's list, which was last passed to the adapter through
            // setData. They stay in step as long as only getDatas changes the list.
            CollectionInfo.ChargeCollect data = list.get(position);         //点击场站site
            // Only rows whose category is "充电" and that have a station react to a tap.
            if (data.category.equals("充电")&&data.station!=null) {
                // isAllTimeOpen is called again in each else-if, up to four times per tap. Tag 0
                // opens the site detail at once.
                if (Utils.isAllTimeOpen(data.station).tag == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("siteId", String.valueOf(data.station.id));
                    bundle.putString("name", data.station.name);
                    bundle.putBoolean("izHaveVendingMachine", data.station.izHaveVendingMachine);
                    Intent intent = new Intent(getActivity(), SiteDetailActivity.class);//界面跳转
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                } else if(Utils.isAllTimeOpen(data.station).tag == 1) {
                    showLongToast("站点升级中，请选择其他站点");
                    // The delayed runnable runs even if the user has left the screen, when
                    // getActivity() may be null, so it checks first; the catch below does not
                    // cover it, because it runs later.
                    mHandler = new Handler();
                    // Made final so the delayed runnable can still read the station after this
                    // method has returned.
                    final SiteInfo finalData = data.station;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Bundle bundle = new Bundle();
                            bundle.putString("siteId", String.valueOf(finalData.id));
                            bundle.putString("name", finalData.name);
                            // Only this path adds the extra tag "1". The other paths send just
                            // siteId, name and izHaveVendingMachine.
                            bundle.putString("tag", String.valueOf(1));
                            bundle.putBoolean("izHaveVendingMachine", finalData.izHaveVendingMachine);
                            if (getActivity() == null) {
                                return;
                            }
                            Intent intent = new Intent(getActivity(), SiteDetailActivity.class);//界面跳转
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        }
                    }, 500);
                } else if(Utils.isAllTimeOpen(data.station).tag == 2){
                    // Each tap replaces mHandler, but runnables posted by earlier taps stay queued
                    // and still run. Tag 2 shows allopentime in a long toast and opens the detail
                    // after 3000 ms.
                    mHandler = new Handler();
                    final SiteInfo finalData1 = data.station;
                    showLongToast("未在站点运营时间，运营时间为" +Utils.isAllTimeOpen(finalData1).allopentime);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Bundle bundle = new Bundle();
                            bundle.putString("siteId", String.valueOf(finalData1.id));
                            bundle.putString("name", finalData1.name);
                            bundle.putBoolean("izHaveVendingMachine", finalData1.izHaveVendingMachine);
                            // Same null check as in the tag 1 runnable. The 3000 ms delay gives
                            // the user longer to leave the screen first.
                            if (getActivity() == null) {
                                return;
                            }
                            Intent intent = new Intent(getActivity(), SiteDetailActivity.class);//界面跳转
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        }
                    }, 3000);
                }else if(Utils.isAllTimeOpen(data.station).tag == 3){
                    // Tag 3 behaves like tag 0: it opens the detail at once, with no toast.
                    Bundle bundle = new Bundle();
                    bundle.putString("siteId", String.valueOf(data.station.id));
                    bundle.putString("name", data.station.name);
                    bundle.putBoolean("izHaveVendingMachine", data.station.izHaveVendingMachine);
                    Intent intent = new Intent(getActivity(), SiteDetailActivity.class);//界面跳转
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
            }
        } catch (Exception e) {
            // Any exception, such as a position that is past the end of the list, is only printed
            // and the tap does nothing.
            e.printStackTrace();
        }

    }


    /**
     * 收到刷新事件且已登录时重新加载收藏列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMyEvent(RefreshMyEvent event) {
        // Without a token no request is sent, and the list keeps its last contents.
        if (App.getInstance().getToken() != null) {
            getDatas();
        }
    }

    @Override
    public void onDestroyView() {
        // Matches the register in initData. Without it, EventBus would keep a reference to this
        // fragment and keep delivering events after its views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
