/*
 * Links a presenter to a fragment for the fragment's lifetime: onCreate creates and attaches it
 * and then calls init, and onDestroy detaches it.
 */
package com.example.nzkjcdz.ui.bespeakmvp;

import android.os.Bundle;

import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.ui.bespeakmvp.view.IView;

/**
 * MVP 的 Fragment 基类：在 onCreate 中创建并关联 presenter，initData 和网络请求时已可用
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {

    protected P mPresenter;

    protected abstract P createPresenter();

    protected abstract void init();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        // The cast requires every subclass to implement IView; otherwise onCreate throws
        // ClassCastException.
        mPresenter.attachView((IView) this);
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }
}
