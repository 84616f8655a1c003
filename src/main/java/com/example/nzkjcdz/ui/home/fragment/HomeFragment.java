/*
 * Builds the home screen. initData puts six fixed FunctionInfo tiles in the grid and makes this
 * fragment the item-child click listener of the grid, ad and news adapters. getNetworkRequest
 * posts queryDynamicsActivity, and a response whose failReason is 0 fills the ad list, the news
 * list and the banner from one BroadcastInfo. All clicks end in onItemChildClick or the banner
 * listener: a tile starts the activity at its index in functions, and any other item goes to
 * openEvent. The response callback uses the adapters that initData creates, so they must exist by
 * then.
 */
package com.example.nzkjcdz.ui.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.carrenting.activity.AppointmentCarActivity;
import com.example.nzkjcdz.ui.carrenting.activity.CarRentingActivity;
import com.example.nzkjcdz.ui.carrenting.activity.PileBuildingActivity;
import com.example.nzkjcdz.ui.home.activity.EventActivity;
import com.example.nzkjcdz.ui.home.activity.TheirActivity;
import com.example.nzkjcdz.ui.home.adapter.AdvertiseAdapter;
import com.example.nzkjcdz.ui.home.adapter.FunctionAdapter;
import com.example.nzkjcdz.ui.home.adapter.InformationAdapter;
import com.example.nzkjcdz.ui.home.bean.BroadcastInfo;
import com.example.nzkjcdz.ui.home.bean.FunctionInfo;
import com.example.nzkjcdz.ui.kf.activity.KfActivity;
import com.example.nzkjcdz.ui.personal.activity.IntegralActivity;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.NoScrollGridView;
import com.example.nzkjcdz.view.NoScrollListview;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;

/**
 * 首页: the banner items of queryDynamicsActivity, function tiles, then its ads and news; a banner,
 * ad or news item opens its link in EventActivity.
 */
public class HomeFragment extends BaseFragment implements BGAOnItemChildClickListener {

    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.gv_function)
    NoScrollGridView gv_function;
    @BindView(R.id.lv_advertise)
    NoScrollListview lv_advertise;
    @BindView(R.id.lv_information)
    NoScrollListview lv_information;

    private FunctionAdapter functionAdapter;
    private AdvertiseAdapter advertiseAdapter;
    private InformationAdapter informationAdapter;

    /**
     * The screen each tile opens, in tile order.
     */
    private Class<?>[] functions = {CarRentingActivity.class, AppointmentCarActivity.class,
            PileBuildingActivity.class, TheirActivity.class, KfActivity.class, IntegralActivity.class};

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("首页");
        functionAdapter = new FunctionAdapter(getActivity(), R.layout.item_function);
        ArrayList<FunctionInfo> list = new ArrayList<>();
        // Tile order must match the functions array, because the tile at position n opens
        // functions[n]: tile 0 (买/租车) opens CarRentingActivity and tile 5 (我的积分) opens
        // IntegralActivity. Inserting or moving a tile here needs the same change there.
        list.add(new FunctionInfo("买/租车", R.mipmap.home_car_renting));
        list.add(new FunctionInfo("预约试驾", R.mipmap.home_appointment_car));
        list.add(new FunctionInfo("预约建桩", R.mipmap.home_pile_building));
        list.add(new FunctionInfo("绿色家园", R.mipmap.home_their));
        list.add(new FunctionInfo("客服", R.mipmap.home_kf));
        list.add(new FunctionInfo("我的积分", R.mipmap.home_integral));
        functionAdapter.setData(list);
        gv_function.setAdapter(functionAdapter);
        // This registration routes child-view clicks in the grid to onItemChildClick. The ad and
        // news adapters below are registered the same way.
        functionAdapter.setOnItemChildClickListener(this);

        // The ad and news adapters start empty; queryDynamicsActivity fills them when its response
        // arrives.
        advertiseAdapter = new AdvertiseAdapter(getActivity(), R.layout.item_advertise);
        lv_advertise.setAdapter(advertiseAdapter);
        advertiseAdapter.setOnItemChildClickListener(this);
        informationAdapter = new InformationAdapter(getActivity(), R.layout.item_information);
        lv_information.setAdapter(informationAdapter);
        informationAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void getNetworkRequest() {
        queryDynamicsActivity();
    }

    /**
     * 热门动态获取
     */
    private void queryDynamicsActivity() {
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.queryDynamicsActivity)
                .setContentJson("")
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        // A failed request is only logged, so the ad and news lists keep the data
                        // they already had.
                        Utils.out("获取热门动态失败", "");
                    }

                    @Override
                    public void onPostResponse(String data) {
                        Utils.out("获取热门动态成功", data);
                        try {
                            // A parse error lands in the catch below and leaves the screen
                            // unchanged. So does a null info, which Gson returns for an empty
                            // body.
                            BroadcastInfo info = new Gson().fromJson(data, BroadcastInfo.class);
                            // Only failReason 0 updates the screen; any other code is dropped
                            // without a message.
                            if (info.failReason == 0) {
                                advertiseAdapter.setData(info.dynamicsactivityGuangGao);
                                informationAdapter.setData(info.dynamicsactivityNewS);
                                initBanner(info.dynamicsactivityHenghu);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .star(httpSocket);
    }

    /**
     * banner显示: each item's photopath as its image
     */
    private void initBanner(final ArrayList<BroadcastInfo.DynamicsActivity> items) {
        // Builds one photopath per item, in the same order as items, so banner position n maps
        // back to items.get(n) in the click listener.
        ArrayList<String> image_urls = new ArrayList<>();
        for (BroadcastInfo.DynamicsActivity item : items) {
            image_urls.add(item.photopath);
        }
        // Each banner image is loaded through Universal Image Loader with the app's normal
        // options, after its path object is turned into a string.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(path.toString(), imageView, ImageLoadUtils.getNormalOptions());
            }
        });
        banner.setImages(image_urls);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                openEvent(items.get(position));
            }
        });
        // Called after the images, loader and click listener are set, so the banner starts with
        // all three in place.
        banner.start();
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        // Tells the lists apart by their parent view. A tile position is used directly as an index
        // into functions, so it must stay within its six entries.
        if (parent == gv_function) {
            startActivity(new Intent(getActivity(), functions[position]));
            return;
        }
        // Any parent that is neither the grid nor the ad list is treated as the news list.
        openEvent(parent == lv_advertise ? advertiseAdapter.getItem(position) : informationAdapter.getItem(position));
    }

    /**
     * Shared by banner, ad and news clicks: EventActivity receives the item's linkpath as "url"
     * and its title as "title".
     */
    private void openEvent(BroadcastInfo.DynamicsActivity item) {
        Intent intent = new Intent(getActivity(), EventActivity.class);
        intent.putExtra("url", item.linkpath);
        intent.putExtra("title", item.title);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {

    }
}
