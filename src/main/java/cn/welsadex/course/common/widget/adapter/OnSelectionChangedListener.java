package cn.welsadex.course.common.widget.adapter;

public interface OnSelectionChangedListener {
    /**
     * count: how many items are selected now.
     */
    void onSelectionChanged(int count);
}
