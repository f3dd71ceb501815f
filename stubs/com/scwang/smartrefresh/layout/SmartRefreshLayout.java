/*
 * No footer is drawn and finishLoadMore only clears the loadingMore flag. The success argument of
 * finishRefresh and finishLoadMore is ignored, whereas the library's header and footer show a
 * failed state when it is false.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Stand-in for SmartRefreshLayout 1.x (no registry serves that package): the pull to refresh is
 * androidx SwipeRefreshLayout's; load more is asked for by autoLoadMore only.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh(SmartRefreshLayout refreshLayout);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(SmartRefreshLayout refreshLayout);
    }

    public OnRefreshListener refreshListener;
    public OnLoadMoreListener loadMoreListener;
    public boolean enableLoadMore;
    public boolean loadingMore;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(() -> {
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = true;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Shows the refresh header and runs the refresh listener, unless a refresh is running. */
    public boolean autoRefresh() {
        if (isRefreshing() || !isEnabled()) {
            return false;
        }
        setRefreshing(true);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    /** Shows the refresh header only; the refresh listener is not run. */
    public boolean autoRefreshAnimationOnly() {
        if (isRefreshing() || !isEnabled()) {
            return false;
        }
        setRefreshing(true);
        return true;
    }

    public boolean autoLoadMore() {
        if (loadingMore || !enableLoadMore || loadMoreListener == null) {
            return false;
        }
        loadingMore = true;
        loadMoreListener.onLoadMore(this);
        return true;
    }

    public SmartRefreshLayout finishRefresh(boolean success) {
        setRefreshing(false);
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    public SmartRefreshLayout finishLoadMore(boolean success) {
        loadingMore = false;
        return this;
    }
}
