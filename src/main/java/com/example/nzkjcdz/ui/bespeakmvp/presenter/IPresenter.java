package com.example.nzkjcdz.ui.bespeakmvp.presenter;

import com.example.nzkjcdz.ui.bespeakmvp.view.IView;

/**
 * T limits presenters to IView types; call attachView before requests and detachView when the view
 * goes away.
 */
public interface IPresenter<T extends IView> {
    //关联  view 与 presenter。
    public void attachView(T view);
    //取消 view 与 presenter。
    public void detachView();
    //判断是否关联了view
    public boolean isViewAttached();


}
