/*
 * Base fragment that inflates the subclass's layout and binds its views with ButterKnife. It then
 * runs the hooks initView(), initView(bundle) and initData in that order, and calls
 * getNetworkRequest 300 ms later on a Handler. onDestroyView unbinds the views and clears that
 * Handler. On API 20 and above it turns fitsSystemWindows on for a visible fragment and off for a
 * hidden or paused one. Helper methods swap fragments in a container, R.id.set unless one is
 * given, by hiding this fragment and adding or showing the target. The root view consumes every
 * touch that reaches it.
 */
package com.example.nzkjcdz.base.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, View.OnTouchListener{
    /**
     * Set in onCreateView and released in onDestroyView, which calls unbind without a null check,
     * so it relies on onCreateView having run.
     */
    private Unbinder mBind;
    protected View rootView;
    protected Handler mHandler;
    /**
     * Only read in the shown code, so the inset toggling depends on the API level and on rootView
     * existing.
     */
    private boolean isExtend = true;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle bundle) {
        rootView = inflater.inflate(getLayoutResource(), container, false);
        mBind = ButterKnife.bind(this, rootView);
        initView();
        // Both overloads run, so a subclass may override either one. The bundle is the saved state
        // and is null on a first creation.
        initView(bundle);
        initData();
        mHandler = new Handler();

        int time = 300;
        // The network request starts 300 ms after the view is built. If the view is destroyed
        // first, onDestroyView removes the pending callback so it never runs.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getNetworkRequest();
            }
        }, time);
        return rootView;
    }

    protected abstract int getLayoutResource();

    protected int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform dimension by name. A missing resource gives id 0, so the method
        // returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * initData, 数据初始化, setClickListener or create Object on heap only
     */
    protected abstract void initData();

    protected void getNetworkRequest() {

    }


    protected void initView() {}

    protected void initView(Bundle bundle) {}


    @Override
    public void onHiddenChanged(boolean hidden) {
        // SDK_INT is promoted to double for the comparison with 20.0, so this means API 20 and up.
        // Only the visible fragment keeps fitsSystemWindows, and requestApplyInsets asks the
        // system to dispatch insets again so the change takes effect.
        if (isExtend && android.os.Build.VERSION.SDK_INT >= 20.0 && rootView != null) {
            if (hidden) {
                rootView.setFitsSystemWindows(false);
            } else {
                rootView.setFitsSystemWindows(true);
            }
            rootView.requestApplyInsets();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        // Pausing drops fitsSystemWindows, and onResume restores it under the same conditions.
        if (isExtend && android.os.Build.VERSION.SDK_INT >= 20.0 && rootView != null) {
            rootView.setFitsSystemWindows(false);
            rootView.requestApplyInsets();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (isExtend && android.os.Build.VERSION.SDK_INT >= 20.0 && rootView != null) {
            rootView.setFitsSystemWindows(true);
            rootView.requestApplyInsets();
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBind.unbind();
        if (mHandler != null) {
            // A null token removes every pending callback and message, including a
            // getNetworkRequest that has not fired yet.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    public void finishFragment() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    public void finishFragment(String etVoiceState){
        // Pops entries down to and including the one added under this name, so the name must match
        // the TAG passed to switchContentAndAddToBackStack(Fragment, String).
        getFragmentManager().popBackStack(etVoiceState, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    protected void showToast(String tips) {
        // The toast uses the App instance instead of the fragment's context, so it does not need
        // the fragment to be attached. It shows centred on screen.
        Toast toast = Toast.makeText(App.getInstance(), tips, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    protected void showLongToast(String tips) {
        Toast toast = Toast.makeText(App.getInstance(), tips, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void switchContentAndAddToBackStack(Fragment to,@IdRes int resId) {
        // Calling it with this fragment as the target does nothing. The transaction is added to
        // the back stack, so Back reverses it: the target is removed or hidden and this fragment
        // is shown again. The four animations are enter, exit, pop-enter and pop-exit.
        if (this != to) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);
            transaction.addToBackStack(null);
            // A fragment that is already added is only shown, because adding it a second time
            // would throw.
            if (!to.isAdded()) {
                transaction.hide(this).add(resId, to).commit();
            } else {
                transaction.hide(this).show(to).commit();
            }
        }
    }
    public void switchContentAndAddToBackStack(Fragment to) {
        if (this != to) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);
            transaction.addToBackStack(null);
            if (!to.isAdded()) {
                // Same as the overload above, with the container fixed to R.id.set.
                transaction.hide(this).add(R.id.set, to).commit();
            } else {
                transaction.hide(this).show(to).commit();
            }
        }
    }

    public void switchContentAndAddToBackStack(Fragment to,String TAG) {
        if (this != to) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);
            // TAG serves as both the back-stack entry name and the fragment tag. That lets
            // finishFragment(String) pop back to this entry and lets the fragment manager find the
            // fragment by its tag.
            transaction.addToBackStack(TAG);
            if (!to.isAdded()) {// 先判断是否被add过  
                transaction.hide(this).add(R.id.set, to,TAG).commit();
            } else {
                transaction.hide(this).show(to).commit();
            }
        }
    }

    public void switchContentAndAddToBackStackNoAnimation(Fragment to) {
        if (this != to) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // Same back-stack behaviour as switchContentAndAddToBackStack, without transition
            // animations.
            transaction.addToBackStack(null);
            if (!to.isAdded()) {
                transaction.hide(this).add(R.id.set, to).commit();
            } else {
                transaction.hide(this).show(to).commit();
            }
        }
    }

    public void switchContent(final Fragment to) {
        if (this != to) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right);
            // This transaction is not on the back stack, so Back does not bring this fragment
            // back. It stays added but hidden.
            if (!to.isAdded()) {
                transaction.hide(this).add(R.id.set, to).commit();
            } else {
                transaction.hide(this).show(to).commit();
            }
        }
    }

    public void switchContentNoAnimation(final Fragment to){
        if (this != to) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            if (!to.isAdded()) {
                transaction.hide(this).add(R.id.set, to).commit();
            } else {
                transaction.hide(this).show(to).commit();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) 	{
        // Installs this fragment as the touch listener of its own root view.
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch on the root view's empty areas, so those touches do
        // not reach views lying behind it.
        return true;
    }

}
