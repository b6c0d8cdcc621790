/*
 * Turns a long press into the start of multi-select. Outside edit mode it enters edit mode, asks
 * the adapter's action-mode listener to start the action bar, then selects and highlights the
 * pressed row.
 */
package cn.welsadex.course.control.download.course.ui.course;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    final DownloadCourseAdapter adapter;
    final int position;
    final View itemView;

    ItemLongClickListener(DownloadCourseAdapter adapter, int position,
                          View itemView) {
        this.adapter = adapter;
        this.position = position;
        this.itemView = itemView;

    }

    @Override
    public boolean onLongClick(View v) {
        if (!adapter.isEditMode()) {
            adapter.enterEditMode();
            if (adapter.actionModeListener != null) {
                adapter.actionModeListener.onStartActionMode();
            }

            adapter.select(position);
            adapter.updateItemBackground(itemView, position);
            return true;
        }

        // The long press is always consumed, so in edit mode it does nothing and no click follows.
        return true;
    }
}
