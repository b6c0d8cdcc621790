package cn.welsadex.course.common.widget.tab;

import android.view.View;

/**
 * A screen whose header slides over tab pages, and its pages. The screen moves its header as the
 * current page scrolls (onScroll); a page newly shown lines its list up with the header
 * (adjustScroll).
 */
public interface ScrollableTab {

    /**
     * headerBottom: the header's visible bottom edge (its height plus its translation);
     * headerTranslation: the header's translation, 0 or less.
     */
    void adjustScroll(int headerBottom, int headerTranslation);

    /**
     * The scrollable view (a list or a NotifyingScrollView) of the page at position scrolled.
     */
    void onScroll(View scrollableView, int position);
}
