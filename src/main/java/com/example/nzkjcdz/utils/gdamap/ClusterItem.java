package com.example.nzkjcdz.utils.gdamap;

import com.amap.api.maps.model.LatLng;

/**
 * 聚合点数据
 */
public interface ClusterItem {
    /**
     * 返回聚合元素的地理位置
     */
    LatLng getPosition();

    /**
     * 返回聚合元素的id
     */
    String getID();
}
