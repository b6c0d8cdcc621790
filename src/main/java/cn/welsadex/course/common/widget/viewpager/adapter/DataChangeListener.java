package cn.welsadex.course.common.widget.viewpager.adapter;

/**
 * Told by InfinitePagerAdapter.notifyDataSetChanged, after the pager itself has been notified.
 */
public interface DataChangeListener {
    void onDataChanged();
}
