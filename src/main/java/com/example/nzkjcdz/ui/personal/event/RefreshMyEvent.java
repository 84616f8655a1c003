/*
 * A small event object that carries a refresh flag; AddCarFragment posts it with true after a car
 * has been saved.
 */
package com.example.nzkjcdz.ui.personal.event;

public class RefreshMyEvent {
    //是否刷新
    private boolean isRefresh;

    public RefreshMyEvent(boolean isRefresh){
        this.isRefresh = isRefresh;
    }
    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

}
