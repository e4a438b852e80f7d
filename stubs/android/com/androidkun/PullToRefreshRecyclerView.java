// Stand-in for the unserved com.androidkun pull-to-refresh library: a plain RecyclerView (no
// header or footer views) whose pull down while at the top calls onRefresh, and whose scroll down
// to the last item calls onLoadMore, each once until setRefreshComplete / setLoadMoreComplete.
package com.androidkun;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.androidkun.callback.PullToRefreshListener;

public class PullToRefreshRecyclerView extends RecyclerView {
    private PullToRefreshListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private boolean downAtTop;
    private final float pullDistance;

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = 80 * context.getResources().getDisplayMetrics().density;
    }

    public void setPullToRefreshListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setRefreshComplete() {
        refreshing = false;
    }

    public void setLoadMoreComplete() {
        loadingMore = false;
    }

    // Seen before the children and the scroll handling, so a pull is noticed wherever it starts.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downAtTop = !canScrollVertically(-1);
                break;
            case MotionEvent.ACTION_UP:
                if (downAtTop && !canScrollVertically(-1) && ev.getY() - downY > pullDistance
                        && pullRefreshEnabled && !refreshing && listener != null) {
                    refreshing = true;
                    listener.onRefresh();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0 && !canScrollVertically(1) && loadingMoreEnabled && !loadingMore && listener != null) {
            loadingMore = true;
            listener.onLoadMore();
        }
    }
}
