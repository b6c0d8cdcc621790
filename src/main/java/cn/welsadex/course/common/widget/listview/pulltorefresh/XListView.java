package cn.welsadex.course.common.widget.listview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.utils.Logger;

/**
 * ListView with a pull-to-refresh header and a load-more footer. The header is always row 0 and
 * is 0 px high at rest, so callers count list positions one lower. Both features start off.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    private static final String TAG = XListView.class.getSimpleName();
    // The header grows by the finger's travel divided by this.
    private static final float PULL_RATIO = 1.8f;

    private XListViewListener listViewListener;
    private OnScrollListener scrollListener;

    private View headerContainer;
    private TextView headerHintView;
    private View headerProgressView;
    private int headerContentHeight;
    private boolean pullRefreshEnabled;
    private boolean refreshing;

    private LoadMoreFooter footerView;
    private boolean pullLoadEnabled;
    private boolean loadingMore;

    private float lastY = -1;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerContentHeight = getResources().getDimensionPixelSize(R.dimen.xlistview_header_height);
        View headerView = LayoutInflater.from(context).inflate(R.layout.xlistview_header, this, false);
        headerContainer = headerView.findViewById(R.id.xlistview_header_container);
        headerHintView = (TextView) headerView.findViewById(R.id.xlistview_header_hint);
        headerProgressView = headerView.findViewById(R.id.xlistview_header_progress);
        addHeaderView(headerView, null, false);
        setHeaderHeight(0);

        footerView = new LoadMoreFooter(context);
        footerView.hide();
        footerView.setOnClickListener(new LoadMoreClickListener(this));
        addFooterView(footerView, null, false);

        super.setOnScrollListener(this);
    }

    /**
     * Puts the header and footer back at rest: header closed, no refresh or load running.
     */
    public void init() {
        refreshing = false;
        loadingMore = false;
        setHeaderHeight(0);
        if (pullLoadEnabled) footerView.showNormal();
    }

    /**
     * A caller's header now sits below the pull header; the list starts again from rest.
     */
    public void onDummyHeaderAdded() {
        init();
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listViewListener = listener;
    }

    /**
     * The caller's listener gets every scroll event after the list has checked for load-more.
     */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        if (!enable) setHeaderHeight(0);
    }

    /**
     * On shows the footer with its hint (or loading, while a load runs); off hides it.
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        if (enable) {
            footerView.show();
            if (!loadingMore) footerView.showNormal();
        } else {
            footerView.hide();
        }
    }

    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        loadingMore = false;
        footerView.showNormal();
    }

    /**
     * Ends the load and leaves the footer failed: it loads again only when tapped.
     */
    public void showLoadMoreFailed() {
        loadingMore = false;
        footerView.showLoadFailed();
    }

    public void showLoadMoreError() {
        showLoadMoreFailed();
    }

    void startLoadMore() {
        if (!pullLoadEnabled || loadingMore) return;
        Logger.debug(TAG, "load more");
        loadingMore = true;
        footerView.showLoading();
        if (listViewListener != null) listViewListener.onLoadMore();
    }

    private void startRefresh() {
        Logger.debug(TAG, "refresh");
        refreshing = true;
        setHeaderHeight(headerContentHeight);
        if (listViewListener != null) listViewListener.onRefresh();
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
        params.height = Math.max(height, 0);
        headerContainer.setLayoutParams(params);
        headerProgressView.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        if (refreshing) headerHintView.setText(R.string.xlistview_header_hint_loading);
        else if (height > headerContentHeight) headerHintView.setText(R.string.xlistview_header_hint_ready);
        else headerHintView.setText(R.string.xlistview_header_hint_normal);
    }

    /**
     * While the list is at its top, a pull down opens the header; a release past the header's
     * height starts a refresh, a shorter one closes it again.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) lastY = ev.getRawY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                int height = headerContainer.getLayoutParams().height;
                if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0
                        && (height > 0 || deltaY > 0)) {
                    setHeaderHeight((int) (height + deltaY / PULL_RATIO));
                    setSelection(0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0) {
                    if (headerContainer.getLayoutParams().height > headerContentHeight) startRefresh();
                    else setHeaderHeight(0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Load-more starts when the footer (the first footer row) is in view in its hint state, and
     * only after a first page has arrived: a list of only header and footer rows waits for it.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (pullLoadEnabled && !loadingMore && getAdapter() != null
                && footerView.getViewState() == LoadMoreFooter.STATE_NORMAL
                && totalItemCount > getHeaderViewsCount() + getFooterViewsCount()
                && firstVisibleItem + visibleItemCount > totalItemCount - getFooterViewsCount()) {
            startLoadMore();
        }
        if (scrollListener != null) scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) scrollListener.onScrollStateChanged(view, scrollState);
    }
}
