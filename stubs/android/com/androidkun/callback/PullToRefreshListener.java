// Stand-in for the unserved com.androidkun pull-to-refresh library: the callbacks of
// PullToRefreshRecyclerView (pull down at the top, scroll to the end).
package com.androidkun.callback;

public interface PullToRefreshListener {

    void onRefresh();

    void onLoadMore();
}
