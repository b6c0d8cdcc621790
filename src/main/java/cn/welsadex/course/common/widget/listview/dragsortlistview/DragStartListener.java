package cn.welsadex.course.common.widget.listview.dragsortlistview;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on a row picks it up for dragging.
 */
class DragStartListener implements AdapterView.OnItemLongClickListener {
    final DragSortListView listView;

    DragStartListener(DragSortListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return listView.startDrag(view, position);
    }
}
