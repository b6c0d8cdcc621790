/*
 * Routes the course screen's toolbar menu to the activity. Edit starts the action mode and edit
 * mode, continue and pause act on all downloads through the adapter, and delete-all asks for
 * confirmation before ClearAllConfirmListener clears everything.
 */
package cn.welsadex.course.control.download.course.ui.course;

import cn.welsadex.course.R;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import cn.welsadex.course.common.widget.dialog.DialogHelper;

class MenuActionListener implements Toolbar.OnMenuItemClickListener {
    final DownloadCourseActivity activity;

    MenuActionListener(DownloadCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem v) {
        switch (v.getItemId()) {
            case R.id.select_mode:
                // The action mode is stored on the activity so that DeleteSelectedConfirmListener
                // can finish it later.
                activity.actionMode = activity.startSupportActionMode(activity.actionModeCallback);
                activity.adapter.enterEditMode();
                break;

            case R.id.continue_download:
                activity.adapter.startAll();
                break;

            case R.id.paused_download:
                activity.adapter.pauseAll();
                break;

            case R.id.delete_all_download:
                // 弹出对话框
                DialogHelper dialog = new DialogHelper(activity,
                        R.string.dialog_delete_title,
                        R.string.confirm_to_delete_course);
                dialog.setPositiveCallback(new ClearAllConfirmListener(this));
                dialog.show();
                break;

            default:
                // Unknown ids return false, so the click is left unhandled.
                return false;
        }

        return true;
    }
}
