/*
 * Positive-button callback for the mobile-data prompt in DownloadMessages.confirmDelete. On
 * confirm it registers the download id with the DownloadNotifier singleton, then resumes that same
 * download through DownloadProvider.
 */
package cn.welsadex.course.control.download.course.ui;

import android.content.Context;

import cn.welsadex.course.common.widget.dialog.DialogActionListener;
import cn.welsadex.course.control.download.DownloadProvider;
import cn.welsadex.course.control.download.core.DownloadNotifier;

final class DeleteTaskListener implements DialogActionListener {
    final long downloadId;
    final Context context;

    DeleteTaskListener(long downloadId, Context context) {
        this.downloadId = downloadId;
        this.context = context;
    }

    @Override
    public void onConfirm() {
        DownloadNotifier.getInstance().register(downloadId);
        DownloadProvider.getInstance(context).resume(downloadId);
    }
}
