/*
 * Turns a download's numeric status into user-facing text and builds the two confirmation dialogs
 * used by the download screens. getErrorMessage picks a status label, and getTaskErrorMessage
 * picks the label of the action a task's button offers, handing success to getStatusMessage. Both
 * test exact codes before the broader DownloadContract ranges. confirmDelete and showRetryDialog
 * build a DialogHelper whose positive button runs DeleteTaskListener or
 * CourseDialogConfirmListener.
 */
package cn.welsadex.course.control.download.course.ui;

import cn.welsadex.course.R;

import android.content.Context;

import cn.welsadex.course.common.widget.dialog.DialogHelper;
import cn.welsadex.course.control.download.DownloadProvider;
import cn.welsadex.course.control.download.core.DownloadContract;
import cn.welsadex.course.control.download.info.DownloadInfo;
import cn.welsadex.course.control.settings.AppSettings;
import cn.welsadex.course.utils.FormatUtil;

public class DownloadMessages {
    private static final String TAG = DownloadMessages.class.getSimpleName();

    /**
     * Checks run top to bottom and the first match wins, so an exact code placed before a range
     * test keeps its own string. A code that no branch matches falls through to the unknown-error
     * string.
     */
    public static String getErrorMessage(Context context, int flag) {
        if (flag == 189) {
            return context.getResources().getString(R.string.download_waiting);

        } else if (DownloadContract.isStatusSuccess(flag)) {
            return context.getResources().getString(R.string.download_success);

        } else if (flag == 190 || flag == 192) {
            return context.getResources().getString(R.string.download_running);

        } else if (flag == 195) {
            return context.getResources().getString(R.string.download_wait_network);

        } else if (flag == 197) {
            return context.getResources().getString(R.string.download_wait_storage_device);

        } else if (flag == 498) {
            return context.getResources().getString(R.string.download_insufficient_space_error);

        } else if (DownloadContract.isStatusClientError(flag) || DownloadContract.isStatusServerError(flag)) {
            return context.getResources().getString(R.string.download_error);

        } else if (DownloadContract.isStatusPaused(flag)) {
            return context.getResources().getString(R.string.download_paused);

        } else {
            return context.getResources().getString(R.string.download_unknow_error);
        }
    }

    /**
     * Returns the label of the action a task's button offers, not a description of its state. 189
     * and 190/192 give pause, errors and anything unmatched give retry, paused gives resume, and
     * success defers to getStatusMessage.
     */
    public static String getTaskErrorMessage(Context context, DownloadInfo info) {
        int errorFlag = info.status;

        if (DownloadContract.isStatusSuccess(errorFlag)) {
            return getStatusMessage(context, info);

        } else if (errorFlag == 189) {
            return context.getResources().getString(R.string.pause_download);

        } else if (DownloadContract.isStatusClientError(errorFlag) || DownloadContract.isStatusServerError(errorFlag)) {
            return context.getResources().getString(R.string.retry_download);

        } else if (errorFlag == 190 || errorFlag == 192) {
            return context.getResources().getString(R.string.pause_download);

        } else if (DownloadContract.isStatusPaused(errorFlag)) {
            return context.getResources().getString(R.string.resume_download);

        } else {
            return context.getResources().getString(R.string.retry_download);
        }
    }

    /**
     * The prompt appears only when AppSettings reports that downloading over mobile data is off,
     * and confirming it runs DeleteTaskListener. Otherwise the download is resumed at once with no
     * dialog.
     */
    public static void confirmDelete(final Context context, final long totalSize, final long downloadId) {
        if (!AppSettings.isDownloadUseMobileData(context)) {
            String message = context.getString(R.string.use_mobile_data_promt_content_no_value);
            // A positive size fills the prompt's placeholder with the formatted value; a size of 0
            // or less keeps the variant with no value.
            if (totalSize > 0) {
                message = String.format(context.getString(R.string.use_mobile_data_promt_content), FormatUtil.formatFileSize(context, totalSize));
            }

            DialogHelper dialog = new DialogHelper(context,
                    context.getString(R.string.use_mobile_data_promt), message);
            dialog.setPositiveCallback(new DeleteTaskListener(downloadId, context));
            dialog.show();

        } else {
            DownloadProvider.getInstance(context).resume(downloadId);
        }
    }


    /**
     * Confirming runs CourseDialogConfirmListener, which removes the course's downloads through
     * CourseDownloads.
     */
    public static void showRetryDialog(final Context context, final String courseId) {
        DialogHelper dialog = new DialogHelper(context,
                context.getString(R.string.dialog_delete_title),
                context.getString(R.string.dialog_detail));
        dialog.setPositiveCallback(new CourseDialogConfirmListener(context, courseId));
        dialog.show();
    }

    /**
     * Chooses the open action for a finished task by its flags: 2 gives the play-video label, 3
     * the read-lecture label, and any other value the open-lecture label.
     */
    private static String getStatusMessage(Context context, DownloadInfo info) {
        if (info.flags == 2) {
            return context.getResources().getString(R.string.play_video);

        } else if (info.flags == 3) {
            return context.getResources().getString(R.string.read_lecture);
        }

        return context.getResources().getString(R.string.open_lecture);
    }
}
