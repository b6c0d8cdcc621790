/*
 * Handles the one-time notice that LectureListAdapter shows before the first download. Both
 * buttons record that the notice was shown, so isFirstDownload turns false; the positive button
 * also opens settings. Neither button starts the tapped download, so the user has to tap again.
 */
package cn.welsadex.course.control.my.coursepage;

import android.content.DialogInterface;

import cn.welsadex.course.common.widget.dialog.BaseDialogListener;
import cn.welsadex.course.control.settings.SettingsActivity;

class DownloadDialogListener extends BaseDialogListener {

    final LectureListAdapter adapter;

    DownloadDialogListener(LectureListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPositive(DialogInterface dialog) {
        adapter.markFirstDownloadDone();
        SettingsActivity.startSettings(adapter.context);
    }

    @Override
    public void onNegative(DialogInterface dialog) {
        adapter.markFirstDownloadDone();
    }
}
