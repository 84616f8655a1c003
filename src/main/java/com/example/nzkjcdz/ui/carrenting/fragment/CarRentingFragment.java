/*
 * Shows a fixed list of six cars to buy or rent, and opens a car's web page when its row is
 * tapped. initData sets up the title bar, wires the adapter to the recycler view, fills list in
 * code and hands it to the adapter. onRVItemClick reads entries back from the same list by
 * position, so the list and the adapter must stay in the same order. Pull-to-refresh and load-more
 * are both switched off.
 */
package com.example.nzkjcdz.ui.carrenting.fragment;

import android.content.Intent;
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
import com.example.nzkjcdz.ui.carrenting.adapter.CarRentingAdapter;
import com.example.nzkjcdz.ui.carrenting.bean.CarRentingInfo;
import com.example.nzkjcdz.ui.home.activity.EventActivity;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class CarRentingFragment extends BaseFragment implements BGAOnRVItemClickListener {

    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;
    /**
     * Backing data for the adapter; recycler view positions index straight into this list.
     */
    private ArrayList<CarRentingInfo> list = new ArrayList<>();
    private CarRentingAdapter adapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_car_renting;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("买/租车");
        titleBar.setBackVisibility(View.VISIBLE);
        // Taps on the back arrow reach onClick below with the id iv_back.
        titleBar.setBackOnClick(this);
        adapter = new CarRentingAdapter(recyclerView, R.layout.item_car_renting);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        recyclerView.setAdapter(adapter);
        adapter.setOnRVItemClickListener(this);

        // With both gestures disabled the user cannot pull to refresh or load more, so pulling
        // never reaches the empty listener.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

            }
        });

        // Each entry passes, in order, a title, a brand, an image resource, the price and subsidy
        // texts, and a detail URL. Only this first entry has a rental text; the other entries pass
        // an empty string.
        CarRentingInfo info = new CarRentingInfo("荣威 ERX5", "上汽荣威", R.mipmap.erx5, "指导价28.59万起", "补贴:3000元", "购买:23.29万起", "租贷:4800元起", "http://cars.example/wechat/index.php/Home/wechat/detail");
        list.add(info);
        info = new CarRentingInfo("荣威 EI6", "上汽荣威", R.mipmap.ei6, "指导价18.58万起", "补贴:1000元", "购买:15.68万起", "", "http://cars.example/wechat/index.php/Home/wechat/dfgei6");
        list.add(info);
        info = new CarRentingInfo("荣威 EI5", "上汽荣威", R.mipmap.ei5, "指导价21.38万起", "补贴:3000元", "购买:14.98万起", "", "http://cars.example/wechat/index.php/Home/wechat/dfgei5");
        list.add(info);
        info = new CarRentingInfo("广汽传祺 GE3", "广汽传祺", R.mipmap.ge3, "指导价22.28万起", "补贴:3000元", "购买:13.99万起", "", "http://cars.example/wechat/index.php/Home/wechat/dfgge3");
        list.add(info);
        info = new CarRentingInfo("广汽传祺GS4PHEV", "广汽传祺", R.mipmap.gs4, "指导价20.98万起", "补贴:3000元", "购买:16.38万起", "", "http://cars.example/wechat/index.php/Home/wechat/dfggs4");
        list.add(info);
        info = new CarRentingInfo("长城P8", "长城汽车", R.mipmap.p8, "指导价21.38万起", "补贴:3000元", "购买:14.98万起", "", "http://cars.example/wechat/index.php/Home/wechat/dfgp8");
        list.add(info);

        adapter.setData(list);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            getActivity().finish();
        }
    }

    @Override
    public void onRVItemClick(ViewGroup viewGroup, View view, int i) {
        // Position i maps directly to list: tapping the third row (i = 2) opens the EI5 entry's
        // URL in EventActivity with the page title 买/租车.
        CarRentingInfo info = list.get(i);
        Intent intent = new Intent(App.getInstance(), EventActivity.class);
        intent.putExtra("url", info.url);
        intent.putExtra("title", "买/租车");
        startActivity(intent);
    }
}
