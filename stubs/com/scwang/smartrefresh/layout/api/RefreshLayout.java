// Small replacement for SmartRefreshLayout 1.x: the calls the app makes on a pull-to-refresh layout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    /**
     * Void; the library's setters return the layout.
     */
    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    void setEnableRefresh(boolean enabled);

    void setEnableLoadMore(boolean enabled);

    /** Ends a running refresh; does nothing when none is running. */
    void finishRefresh();

    /** Ends a running load-more; does nothing when none is running. */
    void finishLoadMore();
}
