/*
 * Shows the dialog_comment layout and forwards what the user typed through a callback set with
 * setDismissListener. The listener is read at tap time, so it may be set before or after the view
 * is created. With no listener set, taps do nothing.
 */
package com.example.nzkjcdz.utils;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.example.nzkjcdz.R;

/**
 * 评论输入弹窗，点击发送把输入内容交给监听，弹窗由调用方关闭
 */
public class CommentDialog extends DialogFragment {
    /**
     * Read on each send tap; while it is null, taps are ignored.
     */
    private DismissListener mListener;

    public interface DismissListener {
        /**
         * Receives the text with leading and trailing whitespace trimmed, so blank input arrives
         * as an empty string.
         */
        void onDismissComplete(String text);
    }

    public void setDismissListener(DismissListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_comment, container, false);
        // Declared final so the click handler can read this same EditText on every tap.
        final EditText et_comment = (EditText) view.findViewById(R.id.et_comment);
        Button btn_send = (Button) view.findViewById(R.id.btn_send);
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The dialog stays open after this call and can be tapped again.
                    mListener.onDismissComplete(et_comment.getText().toString().trim());
                }
            }
        });
        return view;
    }
}
