/*
 * Runs when the user confirms deleting a course. It reaches the adapter and row position through
 * the popup listener that created it, calls CourseDownloads.resumeDownloads with that course's
 * title, then starts the server-side removal.
 */
package cn.welsadex.course.control.my.coursepage;

import cn.welsadex.course.common.widget.dialog.DialogActionListener;
import cn.welsadex.course.control.download.course.CourseDownloads;
import cn.welsadex.course.domain.entity.course.Course;

class DeleteConfirmListener implements DialogActionListener {

    final PopupMenuItemListener parent;

    DeleteConfirmListener(PopupMenuItemListener listener) {
        this.parent = listener;
    }

    @Override
    public void onConfirm() {
        // The title is read before deleteCourse runs, while the position still points at this
        // course.
        CourseDownloads.resumeDownloads(parent.clickListener.adapter.context, ((Course) parent.clickListener.adapter.items.get(parent.clickListener.position)).getTitle());
        parent.clickListener.adapter.deleteCourse(parent.clickListener.position);
    }
}
