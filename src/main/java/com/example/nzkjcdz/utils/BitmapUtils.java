/*
 * Helpers that turn an image Uri into a file path, and that shrink a photo on disk into an upright
 * JPEG near a size limit. The compress method works in one pass. A bounds-only decode picks a
 * power-of-two sample size, and the sampled bitmap is rotated by its EXIF orientation. JPEG
 * quality then drops in steps of 10 until the output fits. No state is kept between calls.
 */
package com.example.nzkjcdz.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片路径、压缩
 */
public class BitmapUtils {

    /**
     * Uri转文件路径：file://直接取路径，content://查媒体库
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        // Any Uri whose scheme is not content is returned as its path. This includes file Uris and
        // a Uri with no scheme at all.
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first row is read, and an empty result gives null. The finally block closes
            // the cursor on both paths.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * 按EXIF方向旋正，压缩到约maxKb后保存到destPath
     */
    public static void compressImageWithFixRotaingAndSave(int maxKb, String srcPath, String destPath) {
        try {
            // 先按尺寸采样，长边不超过1280
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and
            // allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(srcPath, options);
            int sample = 1;
            // The sample doubles until the longer side divided by it is at most 1280. For example,
            // a 4000x3000 image gives 4000, then 2000, then 1000, so sample ends at 4.
            while (Math.max(options.outWidth, options.outHeight) / sample > 1280) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
            // A file that cannot be decoded ends the method without writing destPath.
            if (bitmap == null) {
                return;
            }
            int degree = 0;
            // Only the three plain rotations are handled. Any other orientation value leaves
            // degree at 0 and the bitmap unrotated.
            switch (new ExifInterface(srcPath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
            if (degree != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                // The rotated copy has its width and height swapped for 90 and 270 degrees.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            // 逐步降低质量直到不超过maxKb
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            // out.size()/1024 uses integer division, so a result just under maxKb+1 KB still
            // counts as fitting. Quality stops at 10 even if the size is still too large, which
            // allows at most nine re-encodes (90 down to 10).
            while (out.size() / 1024 > maxKb && quality > 10) {
                out.reset();
                quality -= 10;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            File dest = new File(destPath);
            // Missing parent directories are created before writing. A bare file name has no
            // parent, so this step is skipped for it.
            if (dest.getParentFile() != null) {
                dest.getParentFile().mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(dest);
            fos.write(out.toByteArray());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
