/*
 * Decides how a lecture is opened. If a download path is known, the local file is used. If the
 * path is known but the file is gone, the download record is removed and a toast is shown. Without
 * a download path, openWithChecks runs network checks before starting LectureStudyActivity. Null
 * arguments make both methods return without doing anything.
 */
package cn.welsadex.course.control.my.lecture;

import android.content.Context;

import cn.welsadex.course.R;
import cn.welsadex.course.common.files.FileUtils;
import cn.welsadex.course.common.widget.dialog.DialogBuilder;
import cn.welsadex.course.control.download.course.CourseDownloads;
import cn.welsadex.course.control.my.download.LectureDownloadHelper;
import cn.welsadex.course.control.settings.AppSettings;
import cn.welsadex.course.domain.entity.lecture.Lecture;
import cn.welsadex.course.utils.NetworkUtil;
import cn.welsadex.course.utils.ToastUtil;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ui.DeviceUtil;

public class LectureOpenHelper {

    public static void open(final Context context, final Lecture lecture,
                            boolean isPreview) {
        if (context == null || lecture == null) {
            return;
        }

        String lecturePath = LectureDownloadHelper.getLecturePath(context,
                lecture.getLectureId());
        if (lecturePath == null) { // 未下载，在线打开
            openWithChecks(context, lecture, isPreview);
        } else { // 已下载
            if (!FileUtils.fileExists(lecturePath)) {
                // A missing file opens nothing. The stale download entry is cleared so that a
                // later open goes through the online path.
                CourseDownloads.removeDownloads(context, lecture.getLectureId());
                ToastUtil.showToast(context, R.string.video_file_missing);
            } else {
                LectureStudyActivity.startWithPreview(context, lecture, isPreview);
            }
        }
    }

    public static void openWithChecks(final Context context, final Lecture lecture,
                                      boolean isPreview) {
        if (context == null || lecture == null) {
            return;
        }

        // With no usable network, checkNetworkWithToast has already told the user, so the method
        // simply stops.
        if (!NetworkUtil.checkNetworkWithToast(context)) {
            return;
        }

        // Confirmation is needed only when all three conditions hold: the network type is 0, the
        // lecture is a video, and the mobile-data setting is off. In every other case the lecture
        // opens directly.
        if (NetworkUtil.getNetworkType(context) == 0
                && lecture.getDescription().equals("video")
                && !AppSettings.isMobileDataEnabled(context)) {
            if (DeviceUtil.canShowDialog(context)) {
                new DialogBuilder(context).setLabelRes(R.string.dialog_label)
                        .setTitleRes(R.string.mobile_net_tips)
                        .setNegativeTextRes(R.string.dialog_negative)
                        .setPositiveTextRes(R.string.dialog_positive)
                        .setCallback(new LectureDialogListener(context, lecture, isPreview))
                        .create()
                        .show();
            } else {
                // When no dialog can be shown, a toast is the only feedback and the lecture is not
                // opened.
                Logger.d("OpenLectureStudyHelper", " can't show dialog ");
                ToastUtil.showToast(context, R.string.mobile_net_tips_toast);
            }
        } else {
            LectureStudyActivity.startWithPreview(context, lecture, isPreview);
        }
    }
}
