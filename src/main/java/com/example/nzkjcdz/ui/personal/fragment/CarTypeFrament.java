package com.example.nzkjcdz.ui.personal.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.personal.adapter.CarTypeAdapter;
import com.example.nzkjcdz.ui.personal.bean.CarTypeInfo;
import com.example.nzkjcdz.ui.personal.event.CarEvent;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 选择汽车品牌和型号：左边品牌 (carBrand)，点品牌后右边显示型号 (carBrandType)，点型号发出 CarEvent 并返回
 */
public class CarTypeFrament extends BaseFragment implements BGAOnRVItemClickListener {
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ArrayList<String> brandIds = new ArrayList<>();
    private ArrayList<String> brandNames = new ArrayList<>();
    private ArrayAdapter<String> brandAdapter;
    private CarTypeAdapter adapter;
    private String brandId;
    private String brandName;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_car_type;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("选择车型");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        brandAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_list_sort, R.id.tv_name, brandNames);
        listView.setAdapter(brandAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                brandId = brandIds.get(position);
                brandName = brandNames.get(position);
                queryCarType();
            }
        });
        adapter = new CarTypeAdapter(recyclerView, R.layout.item_car_type);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        recyclerView.setAdapter(adapter);
        adapter.setOnRVItemClickListener(this);
    }

    @Override
    protected void getNetworkRequest() {
        LoadUtils.showWaitProgress(getActivity(), "");
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.carBrand)
                .setContentJson("")
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String result) {
                        Utils.out("汽车品牌", result);
                        LoadUtils.dissmissWaitProgress();
                        try {
                            JSONObject json = new JSONObject(result);
                            if (json.getInt("failReason") == 0) {
                                JSONArray brands = json.getJSONArray("carBrandDtos");
                                brandIds.clear();
                                brandNames.clear();
                                for (int i = 0; i < brands.length(); i++) {
                                    brandIds.add(brands.getJSONObject(i).getString("id"));
                                    brandNames.add(brands.getJSONObject(i).getString("brandName"));
                                }
                                brandAdapter.notifyDataSetChanged();
                            } else {
                                showToast("请求失败,请稍后再试!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).star(socket);
    }

    /**
     * 查询所选品牌的型号
     */
    private void queryCarType() {
        LoadUtils.showWaitProgress(getActivity(), "");
        JsonObject json = new JsonObject();
        json.addProperty("carBrandId", brandId);
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.carBrandType)
                .setContentJson(json.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String result) {
                        Utils.out("汽车型号", result);
                        LoadUtils.dissmissWaitProgress();
                        try {
                            CarTypeInfo info = new Gson().fromJson(result, CarTypeInfo.class);
                            if (info.failReason == 0 && info.brandTypeDtos != null) {
                                adapter.setData(info.brandTypeDtos);
                            } else {
                                showToast("请求失败,请稍后再试!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).star(socket);
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        CarTypeInfo.BrandTypeDtos type = adapter.getItem(position);
        EventBus.getDefault().post(new CarEvent(brandId, brandName, type.id, type.carType));
        finishFragment();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishFragment();
                break;
        }
    }
}
