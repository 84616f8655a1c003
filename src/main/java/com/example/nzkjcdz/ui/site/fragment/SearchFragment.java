/*
 * Lets the user search by keyword and shows two kinds of result in one sorted list. Type 1 rows
 * come from the tips in a PoiItemEvent, and type 2 rows come from a station request whose names
 * contain the keyword. A search starts from the keyboard's search key, the search button or any
 * non-empty edit; each one posts a SearchEvent, clears the shared list and bumps searchSeq. The
 * event handler and the request callback both append to the same list field and hand it to the
 * adapter, and a tapped row is read back from that list by position. Type 2 rows open
 * SiteDetailActivity according to the site's opening state; other rows open SearchListFragment.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.amap.api.services.help.Tip;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.site.activity.SiteDetailActivity;
import com.example.nzkjcdz.ui.site.adapter.SearchAdpter;
import com.example.nzkjcdz.ui.site.bean.AllSiteInfo;
import com.example.nzkjcdz.ui.site.bean.SearchInfo;
import com.example.nzkjcdz.ui.site.bean.SiteInfo;
import com.example.nzkjcdz.ui.site.event.PoiItemEvent;
import com.example.nzkjcdz.ui.site.event.SearchEvent;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.LogUtils;
import com.example.nzkjcdz.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索界面
 */
public class SearchFragment extends BaseFragment implements BGAOnRVItemClickListener {

    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.bt_back)
    TextView bt_back;
    @BindView(R.id.et_list_key)
    EditText et_list_key;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SearchAdpter adpter;
    /**
     * Shared result list that both result sources append to. It is handed to the adapter with
     * setData after each change, and onRVItemClick reads rows from it by position, so the two must
     * stay in the same order.
     */
    private ArrayList<SearchInfo> list = new ArrayList<SearchInfo>();
    /**
     * True while the search box is empty. A station reply that arrives then is discarded, and
     * onPoiItemEvent empties the list instead of showing tips.
     */
    private boolean isClear=false;
    /**
     * Incremented for every station request; only the reply of the latest request is used.
     */
    private int searchSeq=0;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroyView; without it onPoiItemEvent would never
        // receive PoiItemEvent.
        EventBus.getDefault().register(this);

        adpter = new SearchAdpter(recyclerView, R.layout.itme_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        recyclerView.setAdapter(adpter);
        adpter.setOnRVItemClickListener(this);

        et_list_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed by returning true; other actions
                // return false so the editor handles them as usual.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    String keyword=et_list_key.getText().toString().trim();
                    if(keyword.equals("")){
                        showToast("请输入需要搜索的内容!");
                    }else {
                        // The progress dialog shown here is dismissed by onPoiItemEvent or by
                        // either request callback, whichever runs first.
                        LoadUtils.showWaitProgress(getActivity(), "");
                        Utils.hideSoftKeyBoard(et_list_key, getActivity());
                        EventBus.getDefault().post(new SearchEvent(keyword));
                        search(keyword);
                    }
                    return true;
                }else {
                    return false;
                }
            }
        });

        //监听搜索框
        et_list_key.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit triggers a new search, so several requests can be in flight; only the
                // latest station reply is added to the list.
                String keyword=et_list_key.getText().toString().trim();
                // Deleting the last character sets isClear and empties the list at once, so rows
                // of the old keyword vanish without waiting for any reply. Unlike the search key
                // and button, this path shows no progress dialog.
                if(!keyword.equals("")){
                    isClear=false;
                    EventBus.getDefault().post(new SearchEvent(keyword));
                    search(keyword);
                }else {
                    isClear=true;
                    list.clear();
                    adpter.setData(list);
                }
            }
        });
    }

    /**
     * 本地搜索查询
     * @param key
     */
    private void search(String key) {
        // Clears before requesting, so results from the previous keyword are dropped; station
        // results of an older request that arrive later are discarded.
        list.clear();
        adpter.notifyDataSetChangedWrapper();
        // Example: typing "a" then "ab" raises searchSeq to 1 and then 2. When request 1 answers,
        // its captured seq 1 differs from 2, so that reply is dropped.
        searchSeq++;
        getDatas(key);
    }


    /**
     * 点击事件
     */
    @Override
    @OnClick({R.id.tv_search,R.id.bt_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Same steps as the keyboard search action: an empty trimmed keyword only shows a
                // toast.
                String keyword=et_list_key.getText().toString().trim();
                if(keyword.equals("")){
                    showToast("请输入需要搜索的内容!");
                }else {
                    LoadUtils.showWaitProgress(getActivity(), "");
                    Utils.hideSoftKeyBoard(et_list_key, getActivity());
                    EventBus.getDefault().post(new SearchEvent(keyword));
                    search(keyword);
                }
                break;
            case R.id.bt_back:
                // Back closes the whole host activity rather than popping a fragment.
                getActivity().finish();
                break;
        }
    }


    @Override
    public void onDestroyView() {
        // Unregistered before the superclass tears the view down, so no event handler runs against
        // released views.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPoiItemEvent(final PoiItemEvent event) {

        // Dismissed whether or not the tip list is usable.
        LoadUtils.dissmissWaitProgress();

        Utils.out("isClear111111",isClear+"----"+event.getPoiList());
        ArrayList<Tip> poiList =  event.getPoiList();

        // A null tip list adds nothing, but the list is still sorted and handed to the adapter
        // below.
        if(poiList!=null){

            // 最多取前3条
            if(poiList.size() > 3){
                for (int i=0;i<3;i++) {
                    Tip item=poiList.get(i);
                    SearchInfo info=new SearchInfo();
                    info.name=item.getName();
                    // Type 1 marks a tip row; onRVItemClick sends such rows to SearchListFragment
                    // instead of the site detail screen.
                    info.type=1;
                    Double x=item.getPoint().getLatitude();
                    Double y=item.getPoint().getLongitude();
                    // x takes the latitude and y the longitude.
                    info.x=x;
                    info.y=y;
                    list.add(info);
                }
            }else {
                for (Tip item: poiList) {
                    SearchInfo info=new SearchInfo();
                    info.name=item.getName();
                    info.type=1;
                    Double x=item.getPoint().getLatitude();
                    Double y=item.getPoint().getLongitude();
                    info.x=x;
                    info.y=y;
                    list.add(info);
                }


            }


        }

        // Tips are appended after whatever a station reply has already added, then the whole list
        // is re-sorted with SearchInfo's compareTo. Collections.sort requires SearchInfo to be
        // Comparable.
        Collections.sort(list);
        Utils.out("isClear",isClear+"");
        // If the box was emptied after the search started, the collected tips are thrown away and
        // an empty list is shown.
        if(isClear){
            //清空数据
            list.clear();
            adpter.setData(list);
        }else {

            adpter.setData(list);//更新list

            adpter.notifyDataSetChangedWrapper();//刷新适配器

        }
    }


    /**
     * 请求站点
     */
    private void getDatas(final String mKeyWord) {
        final JsonObject jsonObject = new JsonObject();
        // Captures this request's number; onPostResponse compares it with searchSeq to spot a
        // reply overtaken by a newer search.
        final int seq = searchSeq;
        // The body carries only the position, never the keyword. "全国" is sent as "中国" and any
        // other city name as is, and keyword filtering happens on the reply.
        if(App.getInstance().cityName.equals("全国")){
            jsonObject.addProperty("position", "中国");
        }else{
            jsonObject.addProperty("position", App.getInstance().cityName);
        }

        // RequestURL.isBoss chooses between the two search endpoints; both take the same body.
        String URL = RequestURL.isBoss ? RequestURL.queryAllGlobalSearch : RequestURL.queryGlobalSearch;
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(URL);
        httpSocket.setContentJson(jsonObject.toString());
        httpSocket.setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                // A failed request only dismisses the progress dialog; the list keeps whatever the
                // tip handler added.
                try {
                    LoadUtils.dissmissWaitProgress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPostResponse(String response) {
                Utils.out("站点列表", response);
                try {
                    // The dialog is dismissed even for a stale or discarded reply, which may be
                    // while a newer search is still running.
                    LoadUtils.dissmissWaitProgress();
                    LogUtils.logjson(response);
                    if (response == null) {
                        return;
                    }
                    // Drops the reply if a newer search has started or the box has been emptied
                    // meanwhile.
                    if (seq != searchSeq || isClear) {
                        return;
                    }
                    AllSiteInfo siteInfo = new Gson().fromJson(response, AllSiteInfo.class);
                    // Only a failReason of "0" adds stations; otherwise the list is still sorted
                    // and set below, so any tips already in it stay visible.
                    if (siteInfo.failReason.equals("0")) {

                        for (SiteInfo info: siteInfo.stations) {
                            String name=info.name;
                            // contains is a case-sensitive substring test: keyword "ab" keeps
                            // "xaby" but not "AB".
                            if (name.contains(mKeyWord)){
                                SearchInfo searchSiteInfo=new SearchInfo();
                                searchSiteInfo.name=name;
                                searchSiteInfo.type=2;
                                searchSiteInfo.id=info.id;
                                searchSiteInfo.amCloseTime=info.amCloseTime;
                                searchSiteInfo.amOpenTime=info.amOpenTime;
                                searchSiteInfo.pmCloseTime=info.pmCloseTime;
                                searchSiteInfo.pmOpenTime=info.pmOpenTime;
                                list.add(searchSiteInfo);
                            }
                        }
                    }
                    Collections.sort(list);
                    adpter.setData(list);

                } catch (Exception e) {
                    // A parse failure or a null field ends the handler here, before the list is
                    // sorted or set.
                    e.printStackTrace();
                }
            }
        });
        // Starts the request; the callbacks above run when it finishes.
        httpSocket.star(httpSocket);
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        Utils.hideSoftKeyBoard(et_list_key,getActivity());
        // The position indexes the fragment's own list, which matches the adapter's rows only
        // because the adapter is given this list after each change.
        SearchInfo info=list.get(position);

        // Only id, name and the four opening-time fields are copied from the row.
        final SiteInfo finalData=new SiteInfo();
        finalData.id=info.id;
        finalData.name=info.name;
        finalData.amCloseTime=info.amCloseTime;
        finalData.amOpenTime=info.amOpenTime;
        finalData.pmCloseTime=info.pmCloseTime;
        finalData.pmOpenTime=info.pmOpenTime;
        if(info.type==2){
            if (finalData != null) {
                // isAllTimeOpen is evaluated again in each branch. Tags 0 and 3 open the site at
                // once, tag 1 waits 500 ms and adds "tag" = "1", and tag 2 shows the opening hours
                // and waits 3000 ms. Any other tag does nothing.
                if (Utils.isAllTimeOpen(finalData).tag==0){
                    Bundle bundle = new Bundle();
                    bundle.putString("siteId", String.valueOf(finalData.id));
                    bundle.putString("name", finalData.name);
                    bundle.putBoolean("izHaveVendingMachine", finalData.izHaveVendingMachine);

                    Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }else if (Utils.isAllTimeOpen(finalData).tag==1){
                    showLongToast("站点升级中，请选择其他站点");
                    mHandler=new Handler();
                    // The delayed start is skipped if the user has left meanwhile.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the start if the fragment is no longer attached to an activity
                            // when the delay ends.
                            if (getActivity() == null) {
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("siteId", String.valueOf(finalData.id));
                            bundle.putString("name", finalData.name);
                            // Only this branch passes the extra "tag" value to the detail screen.
                            bundle.putString("tag", String.valueOf(1));
                            bundle.putBoolean("izHaveVendingMachine", finalData.izHaveVendingMachine);

                            Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        }
                    }, 500);

                }else if (Utils.isAllTimeOpen(finalData).tag==2){
                    mHandler=new Handler();
                    showLongToast("未在站点运营时间，运营时间为"+Utils.isAllTimeOpen(finalData).allopentime);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Same guard as above, needed because this delay is 3 seconds.
                            if (getActivity() == null) {
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("siteId", String.valueOf(finalData.id));
                            bundle.putString("name", finalData.name);
                            bundle.putBoolean("izHaveVendingMachine", finalData.izHaveVendingMachine);
                            Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                            intent.putExtras(bundle);
                            getActivity().startActivity(intent);
                        }
                    },3*1000);

                }else if (Utils.isAllTimeOpen(finalData).tag==3){
                    Bundle bundle = new Bundle();
                    bundle.putString("siteId", String.valueOf(finalData.id));
                    bundle.putString("name", finalData.name);
                    bundle.putBoolean("izHaveVendingMachine", finalData.izHaveVendingMachine);
                    Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
            }
        }else {
            // Non-station rows are passed whole as the Serializable "SearchInfo" argument. The
            // fragment is added to the back stack, so Back returns to this search screen.
            SearchListFragment fragment=new SearchListFragment();
            Bundle bundle=new Bundle();
            bundle.putSerializable("SearchInfo",info);
            fragment.setArguments(bundle);
            switchContentAndAddToBackStack(fragment,"SearchListFragment");
        }

    }



}
