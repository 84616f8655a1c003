/*
 * Builds the service screen. Three groups are assembled from string-array resources and parallel
 * icon arrays, then shown as rows of a vertical RecyclerView. A radio group stays in sync with the
 * list both ways: tapping a button scrolls its row to the top, and scrolling checks the button for
 * the first visible row. The fragment registers on EventBus in initData and unregisters in
 * onDestroyView, and while registered, a tap on any grid cell arrives here and starts
 * UnrealizedActivity. Row positions 0, 1 and 2 depend on the order in which init adds the groups.
 */
package com.example.nzkjcdz.ui.service.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.ui.UnrealizedActivity;
import com.example.nzkjcdz.ui.service.adapter.ServiceAdapter;
import com.example.nzkjcdz.ui.service.bean.ServiceListInfo;
import com.example.nzkjcdz.ui.service.event.ServiceSubEvent;
import com.example.nzkjcdz.view.TitleBarLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceFragment extends BaseFragment{

    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rg_comment)
    RadioGroup mRgComment;

    private ServiceAdapter adapter;

    /**
     * Backing list for the adapter, filled by init; each index equals a row position, which
     * onScrolled and onClick rely on.
     */
    private ArrayList<ServiceListInfo> list = new ArrayList<>();

    /**
     * Icon ids paired by index with the R.array.vehicle strings; init reads vehicleInt[i] for each
     * string, so that array must not be longer than this one.
     */
    private int[] vehicleInt = {R.mipmap.service_car_icon1,R.mipmap.service_car_icon2,R.mipmap.service_car_icon3,R.mipmap.service_car_icon4,R.mipmap.service_car_icon5,R.mipmap.service_car_icon6};
    /**
     * The same index pairing holds for insuranceInt with R.array.insurance and for facilitateInt
     * with R.array.facilitate.
     */
    private int[] insuranceInt = {R.mipmap.service_safe_icon1,R.mipmap.service_safe_icon2,R.mipmap.service_safe_icon3};
    private int[] facilitateInt = {R.mipmap.service_quick_icon1,R.mipmap.service_quick_icon2,R.mipmap.service_quick_icon3,R.mipmap.service_quick_icon4};
    private LinearLayoutManager mLayoutManager;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_service;
    }

    @Override
    protected void initData() {
        // Pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        titleBar.setTitle("服务");
        // Fills list with the three groups before the adapter is created and handed that list.
        init();
        adapter = new ServiceAdapter(recyclerView,R.layout.item_service);
        mLayoutManager = new LinearLayoutManager(App.getInstance());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setData(list);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Scroll-state changes are only logged; they do not affect the radio selection.
                switch (newState){
                    case RecyclerView.SCROLL_STATE_IDLE:
                        System.out.println("recyclerview已经停止滚动");
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        System.out.println("recyclerview正在被拖拽");
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        System.out.println("recyclerview正在依靠惯性滚动");
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: once the second group's row is at the top, the position is 1 and the
                // insurance button is checked. NO_POSITION (-1) for an empty list, or any position
                // above 2, leaves the selection unchanged.
                int findFirstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                if (findFirstVisibleItemPosition == 0) {
                    // RadioGroup.check does not invoke the buttons' click listeners, so syncing
                    // the selection here never triggers onClick and a scroll back.
                    mRgComment.check(R.id.rb_vehicle);
                } else if (findFirstVisibleItemPosition == 1) {
                    mRgComment.check(R.id.rb_insurance);
                } else if (findFirstVisibleItemPosition == 2) {
                    mRgComment.check(R.id.rb_facilitate);
                }
            }
        });
    }

    /**
     * Builds the three groups in a fixed order; the sub-item made from string i takes the icon at
     * index i of the matching array.
     */
    private void init() {
        ArrayList<ServiceListInfo.ServiceSubInfo> vehicleList = new ArrayList<>();
        ArrayList<ServiceListInfo.ServiceSubInfo> insuranceList = new ArrayList<>();
        ArrayList<ServiceListInfo.ServiceSubInfo> facilitateList = new ArrayList<>();
        String[] vehicleString = getResources().getStringArray(R.array.vehicle);
        String[] insuranceString = getResources().getStringArray(R.array.insurance);
        String[] facilitateString = getResources().getStringArray(R.array.facilitate);

        for (int i = 0;i<vehicleString.length;i++){
            ServiceListInfo.ServiceSubInfo info = new ServiceListInfo.ServiceSubInfo();
            info.name = vehicleString[i];
            info.url = vehicleInt[i];
            vehicleList.add(info);
        }

        for (int i = 0;i<insuranceString.length;i++){
            ServiceListInfo.ServiceSubInfo info = new ServiceListInfo.ServiceSubInfo();
            info.name = insuranceString[i];
            info.url = insuranceInt[i];
            insuranceList.add(info);
        }

        for (int i = 0;i<facilitateString.length;i++){
            ServiceListInfo.ServiceSubInfo info = new ServiceListInfo.ServiceSubInfo();
            info.name = facilitateString[i];
            info.url = facilitateInt[i];
            facilitateList.add(info);
        }

        ServiceListInfo vehicleInfo = new ServiceListInfo();
        vehicleInfo.name = "车辆";
        vehicleInfo.list = vehicleList;
        ServiceListInfo insuranceInfo = new ServiceListInfo();
        insuranceInfo.name = "保险";
        insuranceInfo.list = insuranceList;
        ServiceListInfo facilitateInfo = new ServiceListInfo();
        // This name must match the string compared in ServiceAdapter for this row to get the
        // match-parent height.
        facilitateInfo.name = "便利";
        facilitateInfo.list = facilitateList;
        // This add order fixes the row positions 0, 1 and 2 used by onScrolled and onClick.
        list.add(vehicleInfo);
        list.add(insuranceInfo);
        list.add(facilitateInfo);
    }

    @OnClick({R.id.rb_vehicle,R.id.rb_insurance,R.id.rb_facilitate})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rb_vehicle:
                mLayoutManager.scrollToPositionWithOffset(0,0);
                break;
            case R.id.rb_insurance:
                mLayoutManager.scrollToPositionWithOffset(1,0);
                break;
            case R.id.rb_facilitate:
                mLayoutManager.scrollToPositionWithOffset(2,0);
                break;
        }
    }

    /**
     * Delivered on the main thread so startActivity runs there; the event's item is not read, so
     * every cell opens the same activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceSubEvent(ServiceSubEvent event){
        startActivity(new Intent(getActivity(), UnrealizedActivity.class));
    }

    @Override
    public void onDestroyView() {
        // Stops event delivery along with the view that initData registered for.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
