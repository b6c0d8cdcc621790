/*
 * Handles a tap on one course row. In edit mode it toggles that position's selection and repaints
 * only that row's container background; otherwise it opens LectureDownloadActivity for the row's
 * entity.
 */
package cn.welsadex.course.control.download.course.ui.course;

import android.view.View;

import cn.welsadex.course.control.download.course.database.CourseDownloadEntity;
import cn.welsadex.course.control.download.course.ui.lecture.LectureDownloadActivity;

class ItemClickListener implements View.OnClickListener {
    final DownloadCourseAdapter adapter;
    final int position;
    final View itemView;
    /**
     * Captured at bind time, so it matches the position the row showed when getView last ran.
     */
    final CourseDownloadEntity entity;

    ItemClickListener(DownloadCourseAdapter adapter, int position,
                      View itemView, CourseDownloadEntity entity) {
        this.adapter = adapter;
        this.position = position;
        this.itemView = itemView;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        if (adapter.isEditMode()) {
            adapter.toggleSelection(position);
            adapter.updateItemBackground(itemView, position);

        } else {
            LectureDownloadActivity.launch(adapter.context, entity);
        }
    }
}
