package cn.welsadex.course.common.widget.listview.pulltorefresh;

public interface XListViewListener {
    /**
     * The header was pulled past its height and released. The list shows it refreshing until
     * stopRefresh.
     */
    void onRefresh();

    /**
     * The load-more footer came into view, or was tapped, while load-more is on and no load runs.
     * The footer shows loading until stopLoadMore or showLoadMoreFailed.
     */
    void onLoadMore();
}
