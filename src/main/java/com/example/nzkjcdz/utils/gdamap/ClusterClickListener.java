package com.example.nzkjcdz.utils.gdamap;

import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * 聚合点点击
 */
public interface ClusterClickListener {
    /**
     * @param marker       点击的聚合点
     * @param clusterItems 聚合点所包含的元素
     */
    void onClick(Marker marker, List<ClusterItem> clusterItems);
}
