package com.example.nzkjcdz.utils.gdamap;

import android.graphics.drawable.Drawable;

/**
 * 聚合点图标
 */
public interface ClusterRender {
    /**
     * 根据聚合点的元素数目返回背景图
     */
    Drawable getDrawAble(int clusterNum);
}
