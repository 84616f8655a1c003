/*
 * Converts this app's extras for the photo preview screen. onCreate reads "image_urls" and
 * "image_index", clamps the index into the list, and replaces the intent with one from newIntent
 * before super.onCreate runs.
 */
package com.example.nzkjcdz.ui.other.activity;

import android.os.Bundle;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import java.util.ArrayList;

/**
 * 查看大图：extra "image_urls" 图片地址，"image_index" 起始页，交给 bga-photopicker 的图片预览显示
 */
public class LookBigPictureActivity extends BGAPhotoPreviewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ArrayList<String> urls = getIntent().getStringArrayListExtra("image_urls");
        // 调用处对只有一张的图片也传 1，超出范围时显示最后一张
        int index = Math.max(0, Math.min(getIntent().getIntExtra("image_index", 0), urls.size() - 1));
        // Example of the clamp: with 3 URLs, index 5 becomes 2 and -1 becomes 0.
        setIntent(newIntent(this, null, urls, index));
        super.onCreate(savedInstanceState);
    }
}
