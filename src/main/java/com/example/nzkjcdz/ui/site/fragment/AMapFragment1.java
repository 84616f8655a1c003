/*
 * Shows a map fragment that tracks the device's position and draws clustered markers for sites
 * that arrive over EventBus. When one site is tapped it opens a bottom popup with that site's
 * details and a navigation sheet. initData registers for events and sets up the map, whose
 * location layer calls activate to start a repeating location client that feeds onLocationChanged.
 * onScreenEvent turns each SiteInfo into a cluster item and builds or refreshes a ClusterOverlay,
 * which calls back getDrawAble for icons and onClick for taps. A single-item tap looks up the
 * SiteInfo by id into mapInfo, fills the popup in showPop and bounces the marker, while the
 * popup's navigate button runs judgeCaution, then showCaution. The App singleton's isFirstLoc flag
 * lets only the first received batch, or the stored user location, move the camera.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.content.Intent;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.model.NaviLatLng;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.ui.site.activity.GPSNaviActivity;
import com.example.nzkjcdz.ui.site.activity.SiteDetailActivity;
import com.example.nzkjcdz.ui.site.bean.SiteInfo;
import com.example.nzkjcdz.ui.site.event.ScreenEvent;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LogUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.utils.gdamap.ClusterClickListener;
import com.example.nzkjcdz.utils.gdamap.ClusterItem;
import com.example.nzkjcdz.utils.gdamap.ClusterOverlay;
import com.example.nzkjcdz.utils.gdamap.ClusterRender;

import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AMapFragment1 extends BaseFragment implements LocationSource, ClusterRender, AMap.OnMapLoadedListener, ClusterClickListener, AMap.OnMapClickListener, AMapLocationListener {
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.fl_near_pop)
    FrameLayout mFlNearPop;

    private AMap mAMap;
    private ClusterOverlay mClusterOverlay;
    /**
     * Cluster radius in dp; onScreenEvent converts it to pixels with Utils.dp2px before handing it
     * to ClusterOverlay.
     */
    private int clusterRadius = 30;
    /**
     * Icon cache for getDrawAble: key 1 holds the single-site icon and key 2 the multi-site icon,
     * so each resource is loaded at most once per fragment instance.
     */
    private Map<Integer, Drawable> mBackDrawAbles = new HashMap<Integer, Drawable>();


    /**
     * Views of the site popup, looked up once when showPop first inflates it and refilled from
     * mapInfo on every later call.
     */
    TextView tv_site_name, tv_distance, tv_address, tv_fast_number, tv_slow_number, tv_price, tv_operator, tv_time_am, tv_time_pm, tv_parking,
            tv_item_subsidy, tv_item_list_nav, tv_vending_machine;
    RatingBar rb_rating_bar;
    RelativeLayout rl_big;
    /**
     * Created lazily by the first showPop call and then reused for every tapped site.
     */
    private PopupWindow mPopupWindow;

    /**
     * Non-null only between activate and deactivate; onLocationChanged forwards fixes only while
     * it is set.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Stays at -1 until the first successful fix and is overwritten by every later fix.
     */
    private double latitude = -1;
    private double longitude = -1;
    public static LatLng userLatLng;
    /**
     * Replaced with a new object on every successful fix rather than updated in place.
     */
    public NaviLatLng userLocation;//定位所在地点

    private boolean isFirstLoc = true;
    /**
     * Site shown in the popup; the popup's click listeners read this field when clicked, so they
     * act on the most recently tapped site.
     */
    SiteInfo mapInfo;
    /**
     * At least five and at most six decimal places, so a total of 1.3 is shown as 1.30000.
     */
    private DecimalFormat df = new DecimalFormat("######0.00000#");
    /**
     * Latest list from onScreenEvent; marker taps match cluster item ids against it to find the
     * full SiteInfo.
     */
    private List<SiteInfo> infoList;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_amap;
    }

    /**
     * The MapView needs onCreate with the saved state before getMap is used in initAMap, and
     * onResume, onPause, onSaveInstanceState and onDestroy below forward the rest of its
     * lifecycle.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mMapView.onCreate(savedInstanceState);

    }

    /**
     * Registration must come before any ScreenEvent is posted, and onDestroy unregisters it.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        initAMap();
    }

    /**
     * 初始化AMap对象
     */
    private void initAMap() {
        // The guard keeps listeners and styling from being applied twice; onDestroyView sets mAMap
        // to null, so a later call rebuilds it from the current MapView.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.setOnMapLoadedListener(this);
            mAMap.setOnMapClickListener(this);
            // 设置定位监听
            mAMap.setLocationSource(this);
            // 设置默认定位按钮是否显示
            mAMap.getUiSettings().setMyLocationButtonEnabled(true);
            // 设置缩放按钮是否显示
            mAMap.getUiSettings().setZoomControlsEnabled(true);
            // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
            mAMap.setMyLocationEnabled(true);
            // 设置定位的类型为定位模式，参见类AMap.MyLocationTyp
            mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
            //设置为true显示比例尺
            mAMap.getUiSettings().setScaleControlsEnabled(true);
            // The accuracy circle gets zero width and fully transparent stroke and fill, so only
            // the custom icon marks the user.
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.map_me));
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
            myLocationStyle.strokeWidth(0.0f);// 设置圆形的边框粗细
            mAMap.setMyLocationStyle(myLocationStyle);
            mAMap.setMyLocationStyle(myLocationStyle.myLocationType(0));
            mAMap.setMyLocationRotateAngle(180);
        }
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onClick(View v) {

    }

    //定位success
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Only a fix with error code 0 arrives while the map has activated location is used: it
        // moves the location dot through mListener, stores the coordinates in latitude, longitude
        // and userLocation, and turns on building display.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                int locationType = amapLocation
                        .getLocationType();
                latitude = amapLocation.getLatitude();// 获取纬度
                longitude = amapLocation.getLongitude();// 获取经度
                amapLocation.getAccuracy();// 获取精度信息
                userLocation = new NaviLatLng(latitude, longitude);
                mAMap.showBuildings(true);

            } else {
                String errText = "定位失败," + amapLocation.getErrorCode()
                        + ": " + amapLocation.getErrorInfo();
            }
        }
    }


    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The map calls this once its location layer is enabled; the listener must be stored
        // before startLocation so the first fix can be forwarded.
        mListener = listener;
        startLocation();
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing the listener first stops onLocationChanged forwarding; the client is stopped,
        // destroyed and nulled so a later activate builds a fresh one.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();

        }
        mLocationClient = null;
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // Builds the client only when none exists, so repeated activate calls do not start a
        // second client; it asks for high-accuracy, continuous fixes with addresses and no mock
        // locations, at a 10-second interval.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(App.getInstance());
            mLocationOption = new AMapLocationClientOption();
            mLocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mAMap.setMyLocationEnabled(true);
            mLocationOption.setNeedAddress(true);
            mLocationOption.setOnceLocation(false);
            mLocationOption.setWifiActiveScan(true);
            mLocationOption.setMockEnable(false);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationOption.setInterval(1000 * 10);
            mLocationClient.startLocation();
        }
    }


    @Override
    public void onMapClick(LatLng latLng) {

    }

    /**
     * The MapView state is saved before the superclass call; the null check covers a call made
     * after the view is gone.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Keeps the MapView's rendering in step with the fragment's resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * Pauses map rendering together with the fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();

    }

    /**
     * Releases the overlay, location client and MapView when the view goes, and nulls mAMap so
     * initAMap treats the next view as new.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mClusterOverlay != null) {
            mClusterOverlay.onDestroy();
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        mAMap = null;
    }

    /**
     * Unregisters from EventBus so no event reaches this fragment after it is destroyed, then
     * releases the overlay, client and MapView if they are still referenced.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mClusterOverlay != null) {
            mClusterOverlay.onDestroy();
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    /**
     * Runs on the main thread because it moves the camera and changes overlay markers; each event
     * replaces infoList and the full set of cluster items.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScreenEvent(ScreenEvent event) {
        infoList = event.getInfoList();
        Utils.out("地图数据", String.valueOf(infoList));
        List<ClusterItem> items = new ArrayList<>();
        // With a non-empty list every site becomes a cluster item; with a null or empty list the
        // overlay still gets an empty item list, which replaces whatever markers it showed before.
        if (infoList != null && infoList.size() > 0) {
            for (int i = 0; i < infoList.size(); i++) {
                SiteInfo bean = infoList.get(i);
                String x = infoList.get(i).x;
                String y = infoList.get(i).y;
                // A missing coordinate becomes "0" so Double.valueOf gets a number string instead
                // of null, which would throw.
                if (x == null) {
                    x = "0";
                }
                if (y == null) {
                    y = "0";
                }
                // 添加聚合点
                double w = Double.valueOf(x);
                double v = Double.valueOf(y);
                // x is used as latitude and y as longitude; the LatLng is stored on the SiteInfo
                // itself, which doubles as the ClusterItem added to items.
                bean.mLatLng = new LatLng(w, v, false);
                items.add(bean);
                // Only the first site of the first non-empty batch centres the camera; clearing
                // the shared App flag stops later batches and the empty-list branch from moving it
                // again.
                if (App.getInstance().isFirstLoc) {
                    mAMap.moveCamera(CameraUpdateFactory.changeLatLng(bean.mLatLng));
                    App.getInstance().isFirstLoc = false;
                }
            }
            // The first event creates the overlay with this fragment as icon renderer and click
            // listener; later events only swap its items.
            if (mClusterOverlay == null) {
                mClusterOverlay = new ClusterOverlay(mAMap, items, Utils.dp2px(getActivity(), clusterRadius),
                        getActivity());
                mClusterOverlay.setClusterRenderer(this);
                mClusterOverlay.setOnClusterClickListener(this);
            } else {
                // Refreshing the existing overlay keeps the renderer and click listener set when
                // it was created.
                mClusterOverlay.setClusterItems(items);
            }
        } else {
            // No sites: the camera falls back to the user location stored on App, but only if it
            // exists and no camera move has happened yet.
            NaviLatLng euserLocation = App.getInstance().userLocation;
            if (euserLocation != null && App.getInstance().isFirstLoc) {
                LogUtils.loge("非法坐标值," + euserLocation);
                mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(euserLocation.getLatitude(), euserLocation.getLongitude())));
                App.getInstance().isFirstLoc = false;
            }
            // Same create-or-refresh step as above, here always with an empty item list.
            if (mClusterOverlay == null) {
                mClusterOverlay = new ClusterOverlay(mAMap, items, Utils.dp2px(getActivity(), clusterRadius),
                        getActivity());
                mClusterOverlay.setClusterRenderer(this);
                mClusterOverlay.setOnClusterClickListener(this);
            } else {
                mClusterOverlay.setClusterItems(items);
            }
        }

    }

    /**
     * Called by ClusterOverlay for each cluster; a count of exactly 1 gets the single-site icon
     * and any other count gets the group icon, each cached in mBackDrawAbles after its first load.
     */
    @Override
    public Drawable getDrawAble(int clusterNum) {
        int radius = Utils.dp2px(getActivity(), 80);
        if (clusterNum == 1) {
            Drawable bitmapDrawable = mBackDrawAbles.get(1);
            if (bitmapDrawable == null) {
                bitmapDrawable =
                        getActivity().getResources().getDrawable(
                                R.drawable.yuan);
                mBackDrawAbles.put(1, bitmapDrawable);
            }
            return bitmapDrawable;
        } else {
            Drawable bitmapDrawable = mBackDrawAbles.get(2);
            if (bitmapDrawable == null) {
                bitmapDrawable =
                        getActivity().getResources().getDrawable(
                                R.mipmap.map_jl);
                mBackDrawAbles.put(2, bitmapDrawable);
            }

            return bitmapDrawable;
        }
    }

    /**
     * Returns a square bitmap 2·radius on a side with a filled disc of the given colour; for
     * example radius 10 gives a 20×20 bitmap whose full 360° arc, drawn with the centre included,
     * fills a circle of diameter 20.
     */
    private Bitmap drawCircle(int radius, int color) {
        Bitmap bitmap = Bitmap.createBitmap(radius * 2, radius * 2, Bitmap.Config.ARGB_8888);
        RectF rectF = new RectF(0, 0, radius * 2, radius * 2);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(color);
        canvas.drawArc(rectF, 0, 360, true, paint);
        return bitmap;
    }

    /**
     * A cluster holding one site opens that site's popup and bounces its marker; a larger cluster
     * zooms the camera instead.
     */
    @Override
    public void onClick(Marker marker, List<ClusterItem> clusterItems) {
        if (clusterItems.size() == 1) {
            ClusterItem clusterItem = clusterItems.get(0);
            String id = clusterItems.get(0).getID();
            LatLng position = clusterItems.get(0).getPosition();
            // Each SiteInfo whose id equals the tapped item's id becomes mapInfo, and for each one
            // the popup is refreshed and the marker animated; if infoList is null nothing happens.
            if (infoList != null) {
                for (SiteInfo siteinfo : infoList) {
                    if (siteinfo.id.equals(id)) {
                        mapInfo = null;
                        mapInfo = siteinfo;
                        showPop();
                        jumpPoint(marker, position);
                    }
                }
            }
        } else {
            // The bounds grow to include every item's position, and animating to them with zero
            // padding zooms until the whole group fits on screen.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (ClusterItem clusterItem : clusterItems) {
                builder.include(clusterItem.getPosition());
            }
            LatLngBounds latLngBounds = builder.build();
            mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 0));
        }
    }

    /**
     * Drops the marker from 50 pixels above its spot back onto latLng over 1500 ms with a bouncing
     * ease, stepping about every 16 ms on the main-thread Handler.
     */
    public void jumpPoint(final Marker marker, final LatLng latLng) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = mAMap.getProjection();
        Point startPoint = proj.toScreenLocation(latLng);
        // The lift is done in screen pixels and converted back to a LatLng, so it looks the same
        // height at any zoom level.
        startPoint.offset(0, -50);
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final long duration = 1500;

        final Interpolator interpolator = new BounceInterpolator();
        // Each run measures elapsed time since start, so the motion follows the clock even when
        // frames run late.
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // t is the bounce-eased fraction of the 1500 ms duration; at 750 ms the raw
                // fraction is 0.5 before easing.
                float t = interpolator.getInterpolation((float) elapsed
                        / duration);
                // Linear blend between the raised start (t = 0) and the real position (t = 1); for
                // example t = 0.25 places the marker a quarter of the way down from the raised
                // point.
                double lng = t * latLng.longitude + (1 - t) * startLatLng.longitude;
                double lat = t * latLng.latitude + (1 - t) * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                // The runnable reposts itself only while t is below 1.0, so the loop ends once the
                // eased value reaches the target.
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }
            }
        });
    }


    /**
     * Fills the shared popup from mapInfo, so mapInfo must be set before this is called; the views
     * are inflated and looked up only on the first call.
     */
    protected void showPop() {
        // On the first call the content view is inflated, its views are cached in fields, and the
        // popup is created and shown from the decor view.
        if (mPopupWindow == null) {
            final View cotentView = View.inflate(getActivity(), R.layout.view_infowindow, null);
            tv_site_name = (TextView) cotentView.findViewById(R.id.tv_site_name);
            rb_rating_bar = (RatingBar) cotentView.findViewById(R.id.rb_rating_bar);
            tv_price = (TextView) cotentView.findViewById(R.id.tv_price);
            tv_address = (TextView) cotentView.findViewById(R.id.tv_address);
            tv_fast_number = (TextView) cotentView.findViewById(R.id.tv_fast_number);
            tv_slow_number = (TextView) cotentView.findViewById(R.id.tv_slow_number);
            tv_distance = (TextView) cotentView.findViewById(R.id.tv_distance);
            tv_operator = (TextView) cotentView.findViewById(R.id.tv_operator);
            tv_time_am = (TextView) cotentView.findViewById(R.id.tv_time_am);
            tv_time_pm = (TextView) cotentView.findViewById(R.id.tv_time_pm);
            tv_parking = (TextView) cotentView.findViewById(R.id.tv_parking);
            tv_item_subsidy = (TextView) cotentView.findViewById(R.id.tv_item_subsidy);
            rl_big = (RelativeLayout) cotentView.findViewById(R.id.rl_big);
            tv_item_list_nav = (TextView) cotentView.findViewById(R.id.tv_item_list_nav);
            tv_vending_machine = (TextView) cotentView.findViewById(R.id.tv_vending_machine);
            // A spec of 0 means UNSPECIFIED with size 0, so the view measures at its natural size
            // in both directions.
            int i = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            cotentView.measure(0, i);
            int ppWidth = cotentView.getMeasuredHeight();
            mPopupWindow = new PopupWindow(cotentView);
            mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setContentView(cotentView);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setFocusable(true);
            mPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
        // Run type "4" shows the payment restriction notice; any other value or null hides it.
        if (mapInfo.stationRunType != null && mapInfo.stationRunType.equals("4")) {
            tv_operator.setVisibility(View.VISIBLE);
            tv_operator.setText("仅支持捷电通支付充电");
        } else {
            tv_operator.setVisibility(View.GONE);
        }
        if (mapInfo.izHaveVendingMachine) {
            tv_vending_machine.setVisibility(View.VISIBLE);
        } else {
            tv_vending_machine.setVisibility(View.GONE);
        }
        // A null subsidy is treated as empty, and an empty subsidy hides the row instead of
        // showing just the label.
        String subsidy = mapInfo.subsidy == null ? "" : mapInfo.subsidy;
        if (subsidy.equals("")) {
            tv_item_subsidy.setVisibility(View.GONE);
        } else {
            tv_item_subsidy.setText("充电优惠：" + subsidy);
            tv_item_subsidy.setVisibility(View.VISIBLE);
        }
        tv_site_name.setText(mapInfo.name);
        tv_distance.setText(mapInfo.distance + " km");
        tv_address.setText("地址：" + mapInfo.stationAddress);
        // A null or empty score becomes "0" so Float.parseFloat always gets a number string.
        String score = mapInfo.score == null || mapInfo.score.equals("") ? "0" : mapInfo.score;
        rb_rating_bar.setRating(Float.parseFloat(score));
        // The free count is coloured through Html.fromHtml and the total follows unstyled, giving
        // for example "3 / 8" with the 3 in blue.
        String str_fast = "<span><font color=\"#1E82EE\">" + mapInfo.fastFreeCount + "</span> / " + mapInfo.fastTotalCount;
        tv_fast_number.setText(Html.fromHtml(str_fast));
        String str_slow = "<span><font color=\"#1E82EE\">" + mapInfo.slowFreeCount + "</span> / " + mapInfo.slowTotalCount;
        tv_slow_number.setText(Html.fromHtml(str_slow));

        // Missing prices count as "0"; each stored value is divided by 10000 and the two are
        // summed, so "5000" and "8000" give 0.5 + 0.8 = 1.3, shown as 1.30000.
        String ordserv = mapInfo.servicePrice == null ? "0" : mapInfo.servicePrice;
        String elepri = mapInfo.eletrPrice == null ? "0" : mapInfo.eletrPrice;
        double serdouble = Double.parseDouble(ordserv) / 10000;
        double elepridouble = Double.parseDouble(elepri) / 10000;
        double servicepri = serdouble + elepridouble;
        tv_price.setText(df.format(servicepri));  //price

        // For flagged sites the parking price is divided by 100, so "250" gives 2.5; the parking
        // row is hidden when that price is above zero and shown when it is zero or when the site
        // has no parking flag.
        if (mapInfo.parkingFlag) {
            String s = mapInfo.parkingPrice == null ? "0" : mapInfo.parkingPrice;
            double parkingPrice = Double.parseDouble(s) / 100;
            String content = mapInfo.startingRestriction + parkingPrice + "元";
            if (parkingPrice > 0) {
                tv_parking.setVisibility(View.GONE);
            } else {
                tv_parking.setVisibility(View.VISIBLE);
            }
        } else {
            tv_parking.setVisibility(View.VISIBLE);
        }

        // Null times become "0"; when all four are null, both halves compare "0" to "0" and the
        // site is shown as closed all day.
        String amOpenTime = mapInfo.amOpenTime == null ? "0" : mapInfo.amOpenTime;
        String amCloseTime = mapInfo.amCloseTime == null ? "0" : mapInfo.amCloseTime;
        String pmOpenTime = mapInfo.pmOpenTime == null ? "0" : mapInfo.pmOpenTime;
        String pmCloseTime = mapInfo.pmCloseTime == null ? "0" : mapInfo.pmCloseTime;
        // Boundary minutes are normalised before comparing: a 11:59/12:00 or 12:00/12:01 gap
        // around noon collapses to 12:00, and a 23:59 close becomes 24:00, so a day split
        // 00:00–11:59 and 12:00–23:59 counts as continuous.
        if (amCloseTime.equals("11:59") && pmOpenTime.equals("12:00")) {
            amCloseTime = "12:00";
        }
        if (amCloseTime.equals("12:00") && pmOpenTime.equals("12:01")) {
            pmOpenTime = "12:00";
        }
        if (pmCloseTime.equals("23:59")) {
            pmCloseTime = "24:00";
        }
        // An empty morning span and an empty afternoon span together mean the site never opens.
        if (amOpenTime.equals(amCloseTime) && pmOpenTime.equals(pmCloseTime)) {
            tv_time_am.setText("全天不开放");
            tv_time_am.setVisibility(View.VISIBLE);
            tv_time_pm.setVisibility(View.GONE);
        } else {
            // When the morning ends where the afternoon starts, one merged range is shown; for
            // example 00:00–12:00 and 12:00–24:00 gives the all-day-open label, while 08:00–12:00
            // and 12:00–18:00 gives 08:00-18:00.
            if (amCloseTime.equals(pmOpenTime)) {
                if (amOpenTime.equals(pmCloseTime)) {
                    tv_time_am.setText("全天不开放");
                    tv_time_am.setVisibility(View.VISIBLE);
                    tv_time_pm.setVisibility(View.GONE);
                } else {
                    if (amOpenTime.equals("00:00") && pmCloseTime.equals("24:00")) {
                        tv_time_am.setText("全天开放");
                    } else if (amOpenTime.equals("00:00") && pmCloseTime.equals("23:59")) {
                        tv_time_am.setText("全天开放");
                    } else {
                        tv_time_am.setText("开放时间 " + amOpenTime + "-" + pmCloseTime);
                    }
                    tv_time_am.setVisibility(View.VISIBLE);
                    tv_time_pm.setVisibility(View.GONE);
                }
            } else {
                // Separate spans are shown each on its own row, and a span whose open and close
                // are equal is hidden.
                if (!amOpenTime.equals(amCloseTime)) {
                    tv_time_am.setText("开放时间 " + amOpenTime + "-" + amCloseTime);
                    tv_time_am.setVisibility(View.VISIBLE);
                } else {
                    tv_time_am.setVisibility(View.GONE);
                }
                if (!pmOpenTime.equals(pmCloseTime)) {
                    tv_time_pm.setText("开放时间 " + pmOpenTime + "-" + pmCloseTime);
                    tv_time_pm.setVisibility(View.VISIBLE);
                } else {
                    tv_time_pm.setVisibility(View.GONE);
                }
            }
        }

        // Tapping the popup body opens the site detail screen, with the timing and extras chosen
        // by the tag from Utils.isAllTimeOpen.
        rl_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //营业时间判断
                if (mapInfo != null) {
                    // Tags 0 and 3 open the detail screen immediately with site id, name and
                    // vending-machine flag.
                    if (Utils.isAllTimeOpen(mapInfo).tag == 0) {   //全天开放
                        Bundle bundle = new Bundle();
                        bundle.putString("siteId", String.valueOf(mapInfo.id));
                        bundle.putString("name", mapInfo.name);
                        bundle.putBoolean("izHaveVendingMachine", mapInfo.izHaveVendingMachine);
                        Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    } else if (Utils.isAllTimeOpen(mapInfo).tag == 1) {  //不开放
                        showLongToast("站点升级中，请选择其他站点");
                        mHandler = new Handler();
                        final SiteInfo finalData = mapInfo;
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The fragment may have been detached during the delay; without
                                // this check getActivity() would be null when starting the
                                // activity.
                                if (getActivity() == null) {
                                    return;
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("siteId", String.valueOf(finalData.id));
                                bundle.putString("name", finalData.name);
                                bundle.putString("tag", String.valueOf(1));
                                bundle.putBoolean("izHaveVendingMachine", finalData.izHaveVendingMachine);
                                Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                                intent.putExtras(bundle);
                                getActivity().startActivity(intent);
                            }
                        }, 500);
                    } else if (Utils.isAllTimeOpen(mapInfo).tag == 2) {   //不在营业时间段
                        // Tag 2 toasts the site's opening hours and waits 3000 ms so the message
                        // can be read before the detail screen opens.
                        mHandler = new Handler();
                        final SiteInfo finalData = mapInfo;
                        showLongToast("未在站点运营时间，运营时间为" + Utils.isAllTimeOpen(finalData).allopentime);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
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
                        }, 3000);
                    } else if (Utils.isAllTimeOpen(mapInfo).tag == 3) {       //在营业时间段里
                        Bundle bundle = new Bundle();
                        bundle.putString("siteId", String.valueOf(mapInfo.id));
                        bundle.putString("name", mapInfo.name);
                        bundle.putBoolean("izHaveVendingMachine", mapInfo.izHaveVendingMachine);
                        Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    }
                }
            }
        });

        // Reassigned on every showPop call; it reads mapInfo when clicked, so it always navigates
        // to the site currently shown.
        tv_item_list_nav.setOnClickListener(new View.OnClickListener() {  //导航
            @Override
            public void onClick(View v) {  //去导航
                judgeCaution(mapInfo);          //地图导航
            }
        });
        // Every call reshows the popup anchored at the bottom of mFlNearPop, not focusable, with
        // the bottom-up animation style.
        mPopupWindow.setFocusable(false);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.popDownToTop);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.showAtLocation(mFlNearPop, Gravity.BOTTOM, 0, 0);
    }

    /***
     * 点击导航
     * @param mapInfo
     */
    private void judgeCaution(final SiteInfo mapInfo) {
        // Restricted sites (run type "4") first show a dialog, which is closed after 2000 ms
        // before the navigation sheet appears; other sites go straight to the sheet.
        if (mapInfo.stationRunType != null && mapInfo.stationRunType.equals("4")) {
            final DialogUtils dialogUtils = new DialogUtils();
            dialogUtils.showDialogToast(getActivity(), "温馨提示", "仅支持捷电通支付充电", "").show();
            // The delayed task closes the dialog even if the fragment has been detached, but opens
            // the sheet only while an activity is still attached.
            mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closedialog(dialogUtils);
                    if (getActivity() == null) {
                        return;
                    }
                    showCaution(mapInfo);
                }
            }, 2000);
        } else {
            showCaution(mapInfo);
        }
    }

    /**
     * Builds a new bottom sheet on each call offering in-app navigation and up to three external
     * map apps, each row shown only when that app can be used on the device.
     */
    private void showCaution(final SiteInfo data) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.map_navagation_sheet, null);
        Button daohan_btn = contentView.findViewById(R.id.daohan_btn);
        Button baidu_btn = contentView.findViewById(R.id.baidu_btn);
        Button gaode_btn = contentView.findViewById(R.id.gaode_btn);
        Button tencent_btn = contentView.findViewById(R.id.tencent_btn);
        Button cancel_btn = contentView.findViewById(R.id.cancel_btn2);

        LinearLayout Lin_baidu = contentView.findViewById(R.id.Lin_baidu);
        LinearLayout Lin_gaode = contentView.findViewById(R.id.Lin_gaode);
        LinearLayout Lin_tencent = contentView.findViewById(R.id.Lin_tencent);
        // Focusable with a transparent background and outside touches enabled, so a tap outside
        // the sheet dismisses it.
        final PopupWindow mBottomSheetPop = new PopupWindow(contentView);
        mBottomSheetPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mBottomSheetPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetPop.setContentView(contentView);
        mBottomSheetPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mBottomSheetPop.setOutsideTouchable(true);
        mBottomSheetPop.setFocusable(true);
        mBottomSheetPop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        /*
          导航
         */
        daohan_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start is the current location stored on App and end is the site, with x as
                // latitude and y as longitude; if that location is null or x or y cannot be
                // parsed, the exception is caught and a toast asks the user to retry.
                NaviLatLng listlatlng = App.getInstance().whereLocation;
                try {
                    Intent intent = new Intent(App.getInstance(), GPSNaviActivity.class);
                    intent.putExtra("startLa", listlatlng.getLatitude());
                    intent.putExtra("startLo", listlatlng.getLongitude());
                    intent.putExtra("endLa", Double.valueOf(data.x));
                    intent.putExtra("endLo", Double.valueOf(data.y));
                    startActivity(intent);
                    LogUtils.loge("经纬度,  我的实时 " + App.getInstance().whereLocation + "    科汇金谷：     " + listlatlng + "  y:" + Double.valueOf(data.y) + "  x:" + Double.valueOf(data.x));
                } catch (Exception e) {
                    showToast("当前位置的数据为空，请稍后再试...");
                    e.printStackTrace();
                }
                mBottomSheetPop.dismiss();
            }
        });

        /*
          百度地图
         */
        if (Utils.isPackageInstalled(getActivity(), "com.baidu.BaiduMap")) {
            // This row appears only when the app with the checked package is installed; its click
            // converts the site's coordinates with Utils.gaoDeToBaidu before building the route
            // intent.
            Lin_baidu.setVisibility(View.VISIBLE);
            baidu_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    double latlonbaidu[] = Utils.gaoDeToBaidu(Double.valueOf(data.x), Double.valueOf(data.y));
                    Intent intent = null;
                    try {
                        // The driving-route URI names the site as destination; a
                        // URISyntaxException is logged and the sheet is still dismissed.
                        intent = Intent.getIntent("intent://map/direction?destination=latlng:"
                                + latlonbaidu[0] + "," + latlonbaidu[1]
                                + "|name:" + data.getName() + // 终点
                                " &mode=driving&" + "&src=appname#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        startActivity(intent); // 启动调用
                    } catch (URISyntaxException e) {
                        Log.e("intent", e.getMessage());
                    }
                    mBottomSheetPop.dismiss();
                }
            });
        } else {
            Lin_baidu.setVisibility(View.GONE);
        }
        /*
         高德地图
         */
        if (Utils.isPackageInstalled(getActivity(), "com.autonavi.minimap")) {
            // Shown only when this map app's package is installed; its click sends a VIEW intent
            // with a navigation URI that passes x as lat and y as lon unconverted.
            Lin_gaode.setVisibility(View.VISIBLE);
            gaode_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.gaoDeToBaidu(Double.valueOf(data.x), Double.valueOf(data.y));
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setData(Uri.parse("androidamap://navi?sourceApplication=appname&poiname=fangheng&lat=" + Double.valueOf(data.x) + "&lon=" + Double.valueOf(data.y) + "&dev=0&style=2"));
                    startActivity(intent);
                    mBottomSheetPop.dismiss();
                }
            });
        } else {
            Lin_gaode.setVisibility(View.GONE);
        }
        /*
          腾讯地图
         */
        final Intent intent = new Intent();
        // This intent is built before the row's visibility is decided, because resolveActivity on
        // it is what shows or hides the row.
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        ComponentName appinofs;
        try {
            intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=" + Uri.encode(data.getName()) + "&tocoord=" + Double.valueOf(data.x) + "," + Double.valueOf(data.y)));
            // Any RuntimeException while building the URI or resolving the activity, such as an
            // unparsable coordinate, is treated as "no handler", which hides the row.
            appinofs = intent.resolveActivity(App.getContext().getPackageManager());
        } catch (RuntimeException e) {
            appinofs = null;
        }
        // A resolved handler shows the row, and its click starts the prepared intent and dismisses
        // the sheet.
        if (appinofs != null) {
            Lin_tencent.setVisibility(View.VISIBLE);
            tencent_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(intent);
                    mBottomSheetPop.dismiss();
                }
            });
        } else {
            Lin_tencent.setVisibility(View.GONE);
        }


        /*
          取消隐藏
         */
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the sheet without starting any navigation.
                if (mBottomSheetPop != null) {
                    mBottomSheetPop.dismiss();
                }
            }
        });

    }

    /**
     * Called from the delayed task in judgeCaution; a null DialogUtils is ignored.
     */
    private void closedialog(DialogUtils dialogUtils) {
        if (dialogUtils != null) {
            dialogUtils.dialogdismiss();
        }
    }
}
