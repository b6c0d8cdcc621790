package cn.welsadex.course.common.widget.listview.dragsortlistview;

public interface ItemDropListener {
    /**
     * A dragged item was dropped. from is its index in the adapter; to is the index it should
     * have once moved, i.e. counted after its removal. Both are equal when it is dropped in place.
     */
    void onDrop(int from, int to);
}
