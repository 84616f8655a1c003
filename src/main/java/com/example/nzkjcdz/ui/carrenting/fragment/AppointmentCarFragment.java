/*
 * Lists the cars open for test-drive booking and opens the details form for the tapped one.
 * initData builds a fixed list, hands it to AppointmentCarAdapter and registers this fragment for
 * row taps. onRVItemClick passes the chosen AppointmentCarInfo to AppointmentCarDetailsFragment in
 * a Bundle, and back finishes the hosting activity.
 */
package com.example.nzkjcdz.ui.carrenting.fragment;

import android.os.Bundle;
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
import com.example.nzkjcdz.ui.carrenting.adapter.AppointmentCarAdapter;
import com.example.nzkjcdz.ui.carrenting.bean.AppointmentCarInfo;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class AppointmentCarFragment extends BaseFragment implements BGAOnRVItemClickListener {

    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    /**
     * 数据适配器
     */
    private AppointmentCarAdapter adapter;

    /**
     * The list given to setData; onRVItemClick reads the car from it by row position, so it must
     * keep the adapter's order.
     */
    private ArrayList<AppointmentCarInfo> list = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_appointment_car;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("预约试驾");
        titleBar.setBackOnClick(this);
        titleBar.setBackVisibility(View.VISIBLE);

        /**
         * 初始化预约车型Adapter
         */
        adapter = new AppointmentCarAdapter(recyclerView, R.layout.item_car_appointment);
        // The layout manager uses the application context from App rather than the activity.
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        recyclerView.setAdapter(adapter);
        adapter.setOnRVItemClickListener(this);

        //设置刷新界面
        mRefreshLayout.setEnableLoadMore(false);
        // With both gestures disabled, the list comes only from the fixed entries added below.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }
        });
        // Six entries, each a display name, brand and mipmap image id; the tapped car's name is
        // later sent to the server as carType.
        list.add(new AppointmentCarInfo("荣威 ERX5", "上汽荣威", R.mipmap.erx5));
        list.add(new AppointmentCarInfo("荣威 EI6", "上汽荣威", R.mipmap.ei6));
        list.add(new AppointmentCarInfo("荣威 EI5", "上汽荣威", R.mipmap.ei5));
        list.add(new AppointmentCarInfo("广汽传祺 GE3", "广汽传祺", R.mipmap.ge3));
        list.add(new AppointmentCarInfo("广汽传祺GS4PHEV", "广汽传祺", R.mipmap.gs4));
        list.add(new AppointmentCarInfo("长城P8", "长城汽车", R.mipmap.p8));

        adapter.setData(list);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back finishes the whole activity, since AppointmentCarActivity shows this list as
            // its page.
            case R.id.iv_back:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // position indexes list directly, and the car goes into the Bundle under the key that
        // AppointmentCarDetailsFragment.initData reads back.
        AppointmentCarInfo carInfo = list.get(position);
        AppointmentCarDetailsFragment fragment = new AppointmentCarDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("appointmentCarInfo", carInfo);
        fragment.setArguments(bundle);
        //切换页面
        switchContentAndAddToBackStack(fragment, "AppointmentCarDetailsFragment");
    }
}
