/*
 * Handles taps on a row's select box: in edit mode it toggles the row's selection and repaints it,
 * otherwise it asks the adapter to show a delete confirmation for the bound record.
 */
package cn.welsadex.course.control.download.course.ui.lecture;

import android.view.View;

import cn.welsadex.course.control.download.course.database.DownloadRecord;

class DeleteClickListener implements View.OnClickListener {

    final int position;
    final ViewHolder holder;
    final DownloadRecord item;
    final LectureDownloadAdapter adapter;

    DeleteClickListener(LectureDownloadAdapter adapter,int position, ViewHolder holder, DownloadRecord item) {

        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        if (this.adapter.isEditMode()) {
            this.adapter.toggleSelection(this.position);
            this.adapter.updateItemBackground(this.holder, this.position);
        } else {
            // Nothing is deleted here; deletion waits for the dialog's positive button, which runs
            // DeleteConfirmListener.
            this.adapter.showDeleteConfirm(this.adapter.context, item);
        }
    }
}
