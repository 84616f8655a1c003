/*
 * Two-step car picker. getNetworkRequest loads the brands into a ListView; tapping a brand stores
 * it and calls getCarTypes, which fills the recycler with that brand's types and hides the brand
 * list. Tapping a type posts a CarEvent with both ids and names and closes the fragment. Back
 * returns from the types to the brands first, then closes.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.personal.adapter.CarTypeAdapter;
import com.example.nzkjcdz.ui.personal.bean.CarBrandInfo;
import com.example.nzkjcdz.ui.personal.bean.CarTypeInfo;
import com.example.nzkjcdz.ui.personal.event.CarEvent;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择车辆品牌，再选车型；选中后发 CarEvent 并返回
 */
public class CarTypeFrament extends BaseFragment implements BGAOnRVItemClickListener {
    /**
     * Its visibility doubles as the step flag: visible means the brand step, GONE means the type
     * step, and onClick checks this.
     */
    private ListView lv_brand;
    private RecyclerView recyclerView;
    private CarTypeAdapter adapter;
    /**
     * The brand tapped last. It is set before getCarTypes and read again in onRVItemClick, so a
     * type can only be chosen after a brand.
     */
    private CarBrandInfo.BrandDtos brand;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_car_type;
    }

    @Override
    protected void initData() {
        // These views are looked up by hand from rootView, not through a binding.
        TitleBarLayout titleBar = (TitleBarLayout) rootView.findViewById(R.id.titleBar);
        titleBar.setTitle("选择车型");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        lv_brand = (ListView) rootView.findViewById(R.id.listView);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        adapter = new CarTypeAdapter(recyclerView, R.layout.item_car_type);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        recyclerView.setAdapter(adapter);
        adapter.setOnRVItemClickListener(this);
    }

    @Override
    protected void getNetworkRequest() {
        HttpSocket httpSocket = new HttpSocket();
        // The brand request sends an empty body.
        httpSocket.setInterfaceName(RequestURL.carBrand).setContentJson("")
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        showToast("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String response) {
                        Utils.out("车辆品牌", response);
                        final CarBrandInfo info = new Gson().fromJson(response, CarBrandInfo.class);
                        // A non-zero failReason or a missing list shows a toast and leaves any
                        // current brand list unchanged.
                        if (info.failReason != 0 || info.brandDtos == null) {
                            showToast("获取品牌失败,请稍后再试!");
                            return;
                        }
                        // Names are added in list order, so a ListView position is the same index
                        // in info.brandDtos, which the click listener relies on.
                        ArrayList<String> names = new ArrayList<>();
                        for (CarBrandInfo.BrandDtos dto : info.brandDtos) {
                            names.add(dto.brandName);
                        }
                        lv_brand.setAdapter(new ArrayAdapter<>(App.getInstance(), R.layout.itme_search, R.id.tv_name, names));
                        // The listener captures this reply's info, so the list positions and the
                        // data it indexes always come from the same reply.
                        lv_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                brand = info.brandDtos.get(position);
                                getCarTypes();
                            }
                        });
                    }
                }).star(httpSocket);
    }

    /**
     * 所选品牌的车型
     */
    private void getCarTypes() {
        JsonObject jsonObject = new JsonObject();
        // Sends the stored brand's id as carBrandId.
        jsonObject.addProperty("carBrandId", brand.id);
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.carBrandType).setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        showToast("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String response) {
                        Utils.out("车型", response);
                        CarTypeInfo info = new Gson().fromJson(response, CarTypeInfo.class);
                        // The brand list is hidden only on success. On failure the user stays on
                        // the brand step and sees a toast.
                        if (info.failReason == 0 && info.brandTypeDtos != null) {
                            // setData replaces any types left from an earlier brand.
                            adapter.setData(info.brandTypeDtos);
                            lv_brand.setVisibility(View.GONE);
                        } else {
                            showToast("获取车型失败,请稍后再试!");
                        }
                    }
                }).star(httpSocket);
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // The position indexes the types currently held by the adapter.
        CarTypeInfo.BrandTypeDtos dto = adapter.getItem(position);
        // Posts to the default EventBus with the brand id and name, then the type id and name.
        EventBus.getDefault().post(new CarEvent(brand.id, brand.brandName, dto.id, dto.carType));
        finishFragment();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            // 车型列表时回到品牌列表
            if (lv_brand.getVisibility() == View.GONE) {
                // Clearing the adapter empties the type list, so an old brand's types don't show
                // if the next type request fails.
                adapter.clear();
                lv_brand.setVisibility(View.VISIBLE);
            } else {
                finishFragment();
            }
        }
    }
}
