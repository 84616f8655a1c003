/*
 * Builds Universal Image Loader display options, and every variant caches in memory and on disk.
 * The int overloads show one drawable while loading, for an empty address and on failure. The
 * Roundness variants add a circular displayer. A new options object is built on each call.
 */
package com.example.nzkjcdz.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * 图片加载参数
 */
public class ImageLoadUtils {

    public static DisplayImageOptions getNormalOptions() {
        return builder().build();
    }

    /**
     * @param drawableRes 加载中、地址为空、加载失败时显示的图片
     */
    public static DisplayImageOptions getNormalOptions(int drawableRes) {
        return builder(drawableRes).build();
    }

    /**
     * 圆形图片（头像）
     */
    public static DisplayImageOptions getRoundnessOptions() {
        // CircleBitmapDisplayer draws the loaded bitmap clipped to a circle.
        return builder().displayer(new CircleBitmapDisplayer()).build();
    }

    public static DisplayImageOptions getRoundnessOptions(int drawableRes) {
        return builder(drawableRes).displayer(new CircleBitmapDisplayer()).build();
    }

    private static DisplayImageOptions.Builder builder() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
    }

    /**
     * Built on the caching builder, so the placeholder variants also cache.
     */
    private static DisplayImageOptions.Builder builder(int drawableRes) {
        return builder().showImageOnLoading(drawableRes).showImageForEmptyUri(drawableRes).showImageOnFail(drawableRes);
    }
}
