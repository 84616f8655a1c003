/*
 * Groups map points whose on-screen distance is under clusterSize pixels into one marker each, and
 * regroups after every finished camera move or zoom. The constructor, setClusterItems,
 * setClusterRenderer and onCameraChangeFinish all lead into assignClusters. It removes the markers
 * added before, regroups the copied item list and adds new markers, each storing its cluster list
 * as its object. onMarkerClick reads that object back and passes it to the listener. Icons are
 * cached by cluster size until the renderer changes or onDestroy runs, and after onDestroy no
 * regrouping takes place.
 */
package com.example.nzkjcdz.utils.gdamap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地图点聚合：屏幕距离在clusterSize像素内的点合为一个标记，地图移动或缩放后重新聚合
 */
public class ClusterOverlay implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {
    private AMap mAMap;
    private List<ClusterItem> mClusterItems;
    private int mClusterSize;
    private ClusterRender mClusterRender;
    private ClusterClickListener mClusterClickListener;
    /**
     * Only markers in this list are handled as clusters; each regroup removes all of them before
     * adding new ones.
     */
    private List<Marker> mAddMarkers = new ArrayList<>();
    /**
     * One icon per member count, so clusters of the same size share a bitmap; it is cleared when
     * the renderer changes because the background comes from the renderer.
     */
    private Map<Integer, BitmapDescriptor> mIconCache = new HashMap<>();
    /**
     * Set once by onDestroy, after which camera callbacks and setters no longer add markers.
     */
    private boolean mIsDestroyed;

    /**
     * @param clusterSize 聚合范围（像素）
     */
    public ClusterOverlay(AMap amap, List<ClusterItem> clusterItems, int clusterSize, Context context) {
        mAMap = amap;
        mClusterSize = clusterSize;
        // The list is copied, so later changes to the caller's list have no effect until
        // setClusterItems is called again.
        mClusterItems = new ArrayList<>(clusterItems);
        amap.setOnCameraChangeListener(this);
        amap.setOnMarkerClickListener(this);
        // The first grouping runs before any renderer can be set, so these markers use the default
        // blue circle until setClusterRenderer regroups.
        assignClusters();
    }

    public void setClusterRenderer(ClusterRender render) {
        mClusterRender = render;
        // Cached icons hold the old renderer's backgrounds, so they are dropped before the regroup
        // redraws them.
        mIconCache.clear();
        assignClusters();
    }

    public void setOnClusterClickListener(ClusterClickListener listener) {
        mClusterClickListener = listener;
    }

    /**
     * 替换全部聚合元素并重新聚合
     */
    public void setClusterItems(List<ClusterItem> clusterItems) {
        mClusterItems = new ArrayList<>(clusterItems);
        assignClusters();
    }

    public void onDestroy() {
        // A second call returns here and does nothing.
        if (mIsDestroyed) {
            return;
        }
        mIsDestroyed = true;
        removeMarkers();
        mIconCache.clear();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        assignClusters();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onMarkerClick(Marker marker) {
        if (!mAddMarkers.contains(marker)) {
            // Markers not added by this overlay are left unconsumed.
            return false;
        }
        if (mClusterClickListener != null) {
            // The object is the member list stored by assignClusters, so no regrouping is needed
            // to answer the click.
            mClusterClickListener.onClick(marker, (List<ClusterItem>) marker.getObject());
        }
        // The click is consumed even when no listener is set.
        return true;
    }

    /**
     * 按屏幕距离分组（当前比例尺下clusterSize像素对应的地面距离），每组一个标记，位置取组内第一个点
     */
    private void assignClusters() {
        if (mIsDestroyed) {
            return;
        }
        removeMarkers();
        // This is the ground distance in metres that clusterSize pixels span at the current zoom;
        // at 20 m per pixel and clusterSize 60 it is 1200 m.
        float clusterDistance = mAMap.getScalePerPixel() * mClusterSize;
        List<List<ClusterItem>> clusters = new ArrayList<>();
        // In one greedy pass, each item joins the first cluster whose first item lies closer than
        // clusterDistance, or else starts a new cluster. The result therefore depends on item
        // order, and members are compared only with the first item. Example with 1200 m: A, then B
        // 1000 m east, then C 2000 m east gives B with A, but C alone, though C is only 1000 m
        // from B.
        for (ClusterItem item : mClusterItems) {
            LatLng position = item.getPosition();
            List<ClusterItem> cluster = null;
            for (List<ClusterItem> c : clusters) {
                // Strict less-than: a point exactly clusterDistance away starts its own cluster.
                if (AMapUtils.calculateLineDistance(position, c.get(0).getPosition()) < clusterDistance) {
                    cluster = c;
                    break;
                }
            }
            if (cluster == null) {
                cluster = new ArrayList<>();
                clusters.add(cluster);
            }
            cluster.add(item);
        }
        for (List<ClusterItem> cluster : clusters) {
            // The 0.5/0.5 anchor centres the icon on the first member's position.
            MarkerOptions options = new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(cluster.get(0).getPosition())
                    .icon(getIcon(cluster.size()));
            Marker marker = mAMap.addMarker(options);
            // Stored so that onMarkerClick can hand back the members.
            marker.setObject(cluster);
            mAddMarkers.add(marker);
        }
    }

    private void removeMarkers() {
        for (Marker marker : mAddMarkers) {
            marker.remove();
        }
        mAddMarkers.clear();
    }

    /**
     * 背景图取自ClusterRender，多于一个点时在中间画上数目
     */
    private BitmapDescriptor getIcon(int num) {
        // Keyed only by the member count, so the same renderer must return the same look for the
        // same count.
        BitmapDescriptor icon = mIconCache.get(num);
        if (icon != null) {
            return icon;
        }
        Drawable drawable = mClusterRender == null ? null : mClusterRender.getDrawAble(num);
        // Falls back to clusterSize pixels when there is no drawable or it has no intrinsic size
        // (a ColorDrawable reports -1).
        int w = drawable == null || drawable.getIntrinsicWidth() <= 0 ? mClusterSize : drawable.getIntrinsicWidth();
        int h = drawable == null || drawable.getIntrinsicHeight() <= 0 ? mClusterSize : drawable.getIntrinsicHeight();
        // Forced to at least 1 pixel each way, since createBitmap rejects a zero size, which a
        // clusterSize of 0 would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (drawable != null) {
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(canvas);
        } else {
            paint.setColor(Color.rgb(30, 136, 229));
            canvas.drawCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, paint);
        }
        if (num > 1) {
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            // The text size is 40% of the smaller side. descent plus ascent is negative, so
            // subtracting half of it lowers the baseline by half the glyph height and centres the
            // digits vertically.
            paint.setTextSize(Math.min(w, h) / 2.5f);
            canvas.drawText(String.valueOf(num), w / 2f, h / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        }
        icon = BitmapDescriptorFactory.fromBitmap(bitmap);
        mIconCache.put(num, icon);
        return icon;
    }
}
