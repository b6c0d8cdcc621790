package cn.welsadex.course.common.widget.fragment;

import android.support.v4.app.Fragment;

import cn.welsadex.course.common.widget.tab.ScrollableTab;

/**
 * A tab page under a sliding header. The screen hands itself in with setScrollCallback; the page
 * reports the scrolling of its list to it (scrollListener.onScroll(view, position)) and lines up
 * with the header in adjustScroll.
 */
public abstract class BaseFragment extends Fragment implements ScrollableTab {

    protected ScrollableTab scrollListener;

    public void setScrollCallback(ScrollableTab scrollListener) {
        this.scrollListener = scrollListener;
    }
}
