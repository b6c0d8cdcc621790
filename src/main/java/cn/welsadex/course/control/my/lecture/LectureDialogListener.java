/*
 * Dialog callback that, on confirmation, opens LectureStudyActivity for the captured lecture,
 * passing along its preview flag. LectureOpenHelper attaches it to its mobile-network confirmation
 * dialog.
 */
package cn.welsadex.course.control.my.lecture;

import android.content.Context;
import android.content.DialogInterface;

import cn.welsadex.course.common.widget.dialog.BaseDialogListener;
import cn.welsadex.course.domain.entity.lecture.Lecture;

final class LectureDialogListener extends BaseDialogListener {
    final Context context;
    final Lecture lecture;
    final boolean isPreview;

    LectureDialogListener(Context context, Lecture lecture, boolean isPreview) {
        this.context = context;
        this.lecture = lecture;
        this.isPreview = isPreview;
    }

    @Override
    public void onClick(DialogInterface dialog) {
        LectureStudyActivity.startWithPreview(context, lecture, isPreview);
    }
}
