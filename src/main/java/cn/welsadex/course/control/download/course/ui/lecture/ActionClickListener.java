/*
 * Handles taps on a row's action button: in edit mode the tap toggles that row's selection and
 * repaints it, otherwise the bound record and its download info go to the adapter's
 * handleItemAction.
 */
package cn.welsadex.course.control.download.course.ui.lecture;

import android.view.View;

import cn.welsadex.course.control.download.course.database.DownloadRecord;
import cn.welsadex.course.control.download.info.DownloadInfo;

class ActionClickListener implements View.OnClickListener {

    final int position;
    final ViewHolder holder;
    final DownloadRecord task;
    final DownloadInfo downloadInfo;
    final LectureDownloadAdapter adapter;

    /**
     * All values are captured when the row is bound; getView builds a new listener on each bind,
     * so a recycled view carries the current row's values.
     */
    ActionClickListener(LectureDownloadAdapter adapter, int position, ViewHolder holder,DownloadRecord task,DownloadInfo downloadInfo ) {

        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.task = task;
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.isEditMode()) {

            this.adapter.toggleSelection(this.position);
            this.adapter.updateItemBackground(this.holder, this.position);
        } else {

            this.adapter.handleItemAction(this.task, this.downloadInfo);
        }
    }
}
