/*
 * Stores the view given to attachView until detachView sets it to null, so callbacks that arrive
 * after the fragment is destroyed find mView null.
 */
package com.example.nzkjcdz.ui.bespeakmvp;

import com.example.nzkjcdz.ui.bespeakmvp.presenter.IPresenter;
import com.example.nzkjcdz.ui.bespeakmvp.view.IView;

/**
 * Presenter 基类：持有 view，detachView 后置空，回调前用 isViewAttached 判断
 */
public abstract class BasePresenter<V extends IView> implements IPresenter<V> {

    protected V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public boolean isViewAttached() {
        return mView != null;
    }
}
