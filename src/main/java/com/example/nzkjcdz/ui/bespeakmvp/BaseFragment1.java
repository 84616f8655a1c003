/*
 * Base fragment that gives subclasses a Handler, toast and log helpers and an optional progress
 * dialog. Messages posted to mHandler are routed to the abstract handleMsg. onDestroyView drops
 * pending messages and hides the dialog, so subclasses assign progressBar themselves and the show
 * and hide calls do nothing while it is null.
 */
package com.example.nzkjcdz.ui.bespeakmvp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.example.nzkjcdz.app.App;

public abstract class BaseFragment1 extends Fragment {
    protected final static String NULL = "";

    /***
     * 基类的handler处理，消息交给 handleMsg
     */
    protected Handler mHandler = new Handler(new Handler.Callback() {

        // Returning false lets the Handler go on to its own handleMessage, which does nothing by
        // default.
        public boolean handleMessage(android.os.Message msg) {
            handleMsg(msg);
            return false;
        }
    });

    protected abstract void handleMsg(android.os.Message msg);
    public Dialog progressBar;//进度条
    public Context mcontext;
    private String getName(){
      return   getName();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected void runOnMain(Runnable runnable) {
        // Needs the fragment to be attached, because getActivity() is null otherwise.
        getActivity().runOnUiThread(runnable);
    }

    protected void showToast(String message) {
        // Uses the application context, so the toast does not depend on this fragment's activity.
        Toast toast = Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private int mlog;

    public void mlog(Object object) {
        if (mlog !=0 ){
            mlog = Log.i("sada",String.valueOf(object));
        }
    }
    /**
     * 显示进度条
     */
    public void showBaseDialog() {
        if (null != progressBar) {
            progressBar.show();
        }
    }

    /**
     * 隐藏进度条
     */
    public void dialogBaseDismiss() {
        if (null != progressBar) {
            // Dismisses only a visible dialog, so repeated calls are harmless.
            if (progressBar.isShowing()) {
                progressBar.dismiss();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Removing every queued message and callback stops handleMsg from running after the view
        // is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        dialogBaseDismiss();
    }
}
