/*
 * Handles the lecture screen's toolbar items: resuming and pausing every download, a confirmed
 * clear of the current page, and starting selection mode on the current page.
 */
package cn.welsadex.course.control.download.course.ui.lecture;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.dialog.DialogHelper;

class MenuItemHandler implements Toolbar.OnMenuItemClickListener {
    final LectureDownloadActivity activity;

    MenuItemHandler(LectureDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            // The item with the delete id resumes all downloads through the adapter.
            case R.id.lecture_download_delete:
                activity.adapter.resumeAllDownloading();
                break;
            case R.id.lecture_download_clear:
                // Page 1 gets the multi-lecture delete text and any other page the single-lecture
                // stop text. The page is read again when the dialog is confirmed.
                int imi = activity.viewPager.getCurrentItem() == 1 ?
                        R.string.manager_download_delete_message_multi_lecture
                        : R.string.manager_download_stop_message_single_lecture;
                DialogHelper helper = new DialogHelper(activity, R.string.dialog_delete_title, imi);
                helper.setPositiveCallback(new DeleteConfirmHandler(this));
                helper.show();
                break;

            case R.id.lecture_download_pause:
                activity.adapter.pauseAllDownloading();
                break;
            case R.id.lecture_download_select:
                // The mode is stored before selectPage, so finished downloads are already deferred
                // when the page enters selection.
                activity.actionMode = activity.startSupportActionMode(activity.actionCallback);
                activity.adapter.selectPage(activity.viewPager.getCurrentItem());
                break;

        }
        // Returns false for every item, reporting the click as not consumed.
        return false;
    }
}
