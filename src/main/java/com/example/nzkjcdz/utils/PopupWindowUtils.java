/*
 * Wraps a full-width bottom PopupWindow with three buttons. Every tap, including cancel, is
 * forwarded unchanged to one listener, which tells the buttons apart by the view and decides
 * whether to dismiss. The window is built once in the constructor and reused by each show.
 */
package com.example.nzkjcdz.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.example.nzkjcdz.R;

/**
 * 底部选择图片方式弹窗（拍照/从相册中选择/取消）
 */
public class PopupWindowUtils implements View.OnClickListener {
    private PopupWindow mPopupWindow;
    private OnPopWindowDismissListener mListener;

    public interface OnPopWindowDismissListener {
        /**
         * Receives the tapped view itself, so compare its id with pictures, photo or btn_cancel.
         */
        void onPopWindowDismiss(View clickedView);
    }

    public PopupWindowUtils(Activity activity) {
        View view = View.inflate(activity, R.layout.popup_select_photo, null);
        view.findViewById(R.id.pictures).setOnClickListener(this);
        view.findViewById(R.id.photo).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        // The last argument makes the window focusable, so it takes key events such as back.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background, together with setOutsideTouchable, lets a tap outside dismiss
        // the window.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
    }

    public void setListener(OnPopWindowDismissListener listener) {
        mListener = listener;
    }

    /**
     * 显示中则关闭，否则在屏幕底部弹出
     */
    public void showOrDismissPopupWindow(View anchor) {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            // The anchor is used only to find the window. The popup sits on the bottom edge with
            // no offset.
            mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        // The window is not closed here; the listener must call dismiss if that is wanted.
        if (mListener != null) {
            mListener.onPopWindowDismiss(v);
        }
    }
}
