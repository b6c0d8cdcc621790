package cn.welsadex.course.common.widget.listview.grid;

import android.database.DataSetObserver;

/**
 * Passes changes of the cell adapter on to the row adapter.
 */
class GridDataObserver extends DataSetObserver {
    final GridListAdapter adapter;

    GridDataObserver(GridListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
        adapter.notifyDataSetInvalidated();
    }
}
