/*
 * Handles taps on a whole row; in edit mode they toggle the row's selection and repaint it, and
 * outside edit mode they do nothing.
 */
package cn.welsadex.course.control.download.course.ui.lecture;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final int position;
    final ViewHolder holder;
    final LectureDownloadAdapter adapter;

    ItemClickListener(LectureDownloadAdapter adapter, int position, ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // Starting, pausing and opening a task go through the action button instead, via
        // ActionClickListener.
        if (this.adapter.isEditMode()) {
            this.adapter.toggleSelection(this.position);
            this.adapter.updateItemBackground(this.holder, this.position);
        }
    }
}
