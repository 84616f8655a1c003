/*
 * Builds alert dialogs for confirmations, receipts, download progress, an expired login and a
 * button-less notice. Instance methods report button taps through two listener fields. The
 * button-less dialog is kept in toastDialog so dialogdismiss can close it later. showDialog,
 * showReceiptDialog and show20Dialog do nothing when the activity is null or finishing.
 * showDialogToast and showUpdateDialog make no such check.
 */
package com.example.nzkjcdz.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;

/**
 * 各种提示对话框；监听在显示之后设置，点击时才取用
 */
public class DialogUtils {
    /**
     * Receives onSave and onCancel from showDialog's buttons.
     */
    private OnDialogClickListener listener;
    /**
     * Receives onClick and onClose from showReceiptDialog's buttons.
     */
    private OnClickDiglog diglog;
    /**
     * Holds only the most recent showDialogToast result. An earlier dialog can no longer be
     * reached through dialogdismiss.
     */
    private Dialog toastDialog;

    public void setListener(OnDialogClickListener listener) {
        this.listener = listener;
    }

    public void setDialogOnClick(OnClickDiglog diglog) {
        this.diglog = diglog;
    }

    /**
     * 确认对话框；cancelText 为 null 时只有确认按钮
     */
    public void showDialog(Activity activity, String title, String content, String saveText, String cancelText) {
        if (isGone(activity)) {
            return;
        }
        // Not cancelable, so back presses and outside taps cannot close it. It closes only when
        // one of its buttons is tapped.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(false)
                .setPositiveButton(saveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onSave();
                        }
                    }
                });
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
        }
        builder.show();
    }

    /**
     * 不带按钮的提示，由调用者 show()，dialogdismiss() 关闭
     */
    public Dialog showDialogToast(Activity activity, String title, String content, String extra) {
        // The message is content and extra joined with no separator, and a null extra appends the
        // text null. The dialog is created but not shown.
        toastDialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content + extra)
                .create();
        return toastDialog;
    }

    public void dialogdismiss() {
        // Dismisses only while the dialog is showing. The reference is kept, so later calls do
        // nothing until it is shown again or replaced.
        if (toastDialog != null && toastDialog.isShowing()) {
            try {
                toastDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 提交成功对话框：按钮走 onClick，关闭走 onClose
     */
    public void showReceiptDialog(Activity activity, String title, String buttonText, Drawable icon) {
        if (isGone(activity)) {
            return;
        }
        // Not cancelable, so the user must pick the action button or the close button.
        new AlertDialog.Builder(activity)
                .setIcon(icon)
                .setTitle(title)
                .setCancelable(false)
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (diglog != null) {
                            diglog.onClick();
                        }
                    }
                })
                .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (diglog != null) {
                            diglog.onClose();
                        }
                    }
                })
                .show();
    }

    /**
     * 下载更新的进度对话框
     *
     * @return 对话框内容，含 horizontalProgressBar 和 bt_install
     */
    public View showUpdateDialog(Activity activity) {
        // Inflated with a null parent because the dialog attaches it. The dialog object is neither
        // stored nor returned, and it is left cancelable.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null);
        new AlertDialog.Builder(activity)
                .setTitle("正在下载")
                .setView(view)
                .show();
        return view;
    }

    /**
     * 登录失效（token 过期或在别处登录），提示重新登录
     */
    public static void show20Dialog(final Activity activity) {
        if (isGone(activity)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("登录已失效，请重新登录")
                .setCancelable(false)
                .setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The current activity is not finished, so it stays on the back stack
                        // under the login screen.
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * True when there is no activity or it is finishing; callers skip showing in these cases.
     */
    private static boolean isGone(Activity activity) {
        return activity == null || activity.isFinishing();
    }

    /**
     * Callbacks for showDialog's positive and negative buttons.
     */
    public interface OnDialogClickListener {
        void onSave();

        void onCancel();
    }

    /**
     * Callbacks for showReceiptDialog's action and close buttons.
     */
    public interface OnClickDiglog {
        void onClick();

        void onClose();
    }
}
