/*
 * Keeps the current wait dialog in a static field. showWaitProgress closes the previous dialog
 * first. dissmissWaitProgress closes the most recent dialog, whichever request opened it.
 */
package com.example.nzkjcdz.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * 请求时的"请稍候"对话框，同一时间只有一个
 */
public class LoadUtils {
    /**
     * Static, so it holds a reference to the context that showed it until it is dismissed.
     */
    private static ProgressDialog sDialog;

    public static void showWaitProgress(Context context, String msg) {
        // Clearing first means a call with an unusable context still removes the old dialog.
        dissmissWaitProgress();
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        sDialog = new ProgressDialog(context);
        // A null or empty msg falls back to the default text.
        sDialog.setMessage(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        sDialog.setCanceledOnTouchOutside(false);
        sDialog.show();
    }

    /**
     * 可重复调用，没有对话框时什么也不做
     */
    public static void dissmissWaitProgress() {
        ProgressDialog dialog = sDialog;
        // The field is cleared before dismissing, so an exception during dismiss cannot leave a
        // stale reference.
        sDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                // 所在界面已关闭
                e.printStackTrace();
            }
        }
    }
}
