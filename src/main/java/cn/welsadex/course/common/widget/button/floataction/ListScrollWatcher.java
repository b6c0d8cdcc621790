package cn.welsadex.course.common.widget.button.floataction;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

/**
 * Hides the FloatingActionButton while its list scrolls down (towards later rows) and shows it
 * when the list scrolls up. The list's scroll position is its first visible row and that row's
 * top.
 */
class ListScrollWatcher implements ViewTreeObserver.OnScrollChangedListener {
    final FloatingActionButton button;
    final AbsListView listView;
    private int lastPosition;
    private int lastTop;

    ListScrollWatcher(FloatingActionButton button, AbsListView listView) {
        this.button = button;
        this.listView = listView;
        this.lastPosition = listView.getFirstVisiblePosition();
        this.lastTop = topOfFirstRow();
    }

    private int topOfFirstRow() {
        View first = listView.getChildAt(0);
        return first == null ? 0 : first.getTop();
    }

    @Override
    public void onScrollChanged() {
        int position = listView.getFirstVisiblePosition();
        int top = topOfFirstRow();
        if (position > lastPosition || (position == lastPosition && top < lastTop)) {
            button.hide();
        } else if (position < lastPosition || top > lastTop) {
            button.show();
        }
        lastPosition = position;
        lastTop = top;
    }
}
