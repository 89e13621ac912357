package com.marshalchen.ultimaterecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * Stand-in for the UltimateRecyclerView library, not served here: a ListView that refreshes when
 * pulled down at its top, and loads more when its last row shows.
 */
public class UltimateRecyclerView extends ListView {

    private Runnable onRefresh;
    private Runnable onLoadMore;
    private int loadMoreCount;
    private float downY;

    public UltimateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDefaultOnRefreshListener(Runnable onRefresh) {
        this.onRefresh = onRefresh;
    }

    /**
     * The library's load-more listener receives the item count and last visible position; this
     * Runnable gets no arguments.
     */
    public void setOnLoadMoreListener(Runnable onLoadMore) {
        this.onLoadMore = onLoadMore;
    }

    /**
     * Only dims the list; the library shows a refresh spinner.
     */
    public void setRefreshing(boolean refreshing) {
        setAlpha(refreshing ? 0.5f : 1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && event.getY() - downY > 200 && !canScrollVertically(-1)) {
            setRefreshing(true);
            loadMoreCount = 0;
            onRefresh.run();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        if (getLastVisiblePosition() == getCount() - 1 && getCount() != loadMoreCount) {
            loadMoreCount = getCount();
            onLoadMore.run();
        }
    }
}
