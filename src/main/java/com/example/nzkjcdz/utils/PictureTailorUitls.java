/*
 * Sends src to a crop activity that writes a JPEG to dest. No aspect ratio or output size extras
 * are set, so the crop app chooses them.
 */
package com.example.nzkjcdz.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

/**
 * 图片裁剪（Fragment发起，结果回到该Fragment）
 */
public class PictureTailorUitls {

    public static void takeCameraCropUri(Fragment fragment, Uri src, Uri dest, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The read grant lets the crop app open a content src.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(src, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        // With return-data false, the bitmap stays out of the result Intent and exists only in
        // dest.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, dest);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        fragment.startActivityForResult(intent, requestCode);
    }
}
