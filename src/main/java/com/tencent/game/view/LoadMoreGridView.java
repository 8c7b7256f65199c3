/*
 * A GridView that listens to its own scrolling and asks an OnLoadMoreListener for more items when
 * scrolling stops with the last item in view. onScroll keeps the latest item count, and
 * onScrollStateChanged makes the request. The caller sets the mIsLoading and hasMore flags through
 * finishLoadMore, noMore and hasMore, and these flags stop repeated or unneeded requests.
 */
package com.tencent.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.game.R;

/**
 * 自定义控件 GridView 加上延迟加载 + 刷新
 *
 */
public class LoadMoreGridView extends GridView implements AbsListView.OnScrollListener {

    /**
     * Set after each request and left true until finishLoadMore, so only one request is
     * outstanding at a time.
     */
    private boolean mIsLoading = false;

    private boolean hasMore = true;

    public LoadMoreGridView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        setOnScrollListener(this);
    }

    public LoadMoreGridView(Context context) {
        this(context, null, 0);
    }

    public LoadMoreGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
    }

    private int mTotalItemCount;


    /**
     * 初始化Swipe样式
     *
     * @param swipeLayout
     */
    public void setSwipeLayout(SwipeRefreshLayout swipeLayout) {
        setupSwipeLayout(swipeLayout);
    }

    /**
     * Static, so any SwipeRefreshLayout can get the same light_red spinner colour without a grid
     * instance.
     */
    public static void setupSwipeLayout(SwipeRefreshLayout swipeLayout) {
        swipeLayout.setColorSchemeResources(
                R.color.light_red);
    }

    private OnLoadMoreListener mOnLoadMoreListener;


    public interface OnLoadMoreListener {
        void loadMore();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }


    @Override
    public void onScrollStateChanged(AbsListView view,
                                     int scrollState) {
        int lastVisiblePosition = view.getLastVisiblePosition();
        if (!mIsLoading && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // With 20 items this fires when position 19 is the last visible one. On an empty grid
            // both sides are -1, so it can fire there too.
            if (lastVisiblePosition == mTotalItemCount - 1) {
                if (mOnLoadMoreListener != null && hasMore) {
                    mOnLoadMoreListener.loadMore();
                    mIsLoading = true;
                }
            }
        }
    }

    /**
     * 完成加载更多
     */
    public void finishLoadMore() {
        mIsLoading = false;
    }

    public void noMore() {
        hasMore = false;
    }

    public void hasMore() {
        hasMore = true;
    }

    /**
     * 滑动过程中一直回调
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        this.mTotalItemCount = totalItemCount;
    }
}
