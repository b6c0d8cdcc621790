/*
 * Removes every download of one course when the confirm dialog's positive button is pressed.
 * DownloadMessages.showRetryDialog attaches it and supplies the context and course id that
 * CourseDownloads.removeDownloads receives.
 */
package cn.welsadex.course.control.download.course.ui;

import android.content.Context;

import cn.welsadex.course.common.widget.dialog.DialogActionListener;
import cn.welsadex.course.control.download.course.CourseDownloads;

final class CourseDialogConfirmListener implements DialogActionListener {
    final Context context;
    final String courseId;

    CourseDialogConfirmListener(Context context, String courseId) {
        this.context = context;
        this.courseId = courseId;
    }

    @Override
    public void onConfirm() {
        CourseDownloads.removeDownloads(context, courseId);
    }
}
