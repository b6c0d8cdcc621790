package cn.welsadex.course.control.download.course.ui.course;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import cn.welsadex.course.common.widget.dialog.DialogHelper;

/**
 * Returns true for the four known menu ids and false for any other, leaving unknown items to other
 * handlers.
 */
class MenuActionListener implements Toolbar.OnMenuItemClickListener {
    final DownloadCourseActivity activity;

    MenuActionListener(DownloadCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem v) {
        switch (v.getItemId()) {
            case 2131493675:
                // The action mode starts before edit mode is entered, so its first refresh runs
                // before edit mode is on.
                activity.actionMode = activity.startSupportActionMode(activity.actionModeCallback);
                activity.adapter.enterEditMode();
                break;

            case 2131493676:
                activity.adapter.startAll();
                break;

            case 2131493677:
                activity.adapter.pauseAll();
                break;

            // Clearing asks for confirmation first, and ClearAllConfirmListener does the work.
            case 2131493678:
                // 弹出对话框
                DialogHelper dialog = new DialogHelper(activity,
                        2131558836,
                        2131559258);
                dialog.setPositiveCallback(new ClearAllConfirmListener(this));
                dialog.show();
                break;

            default:
                return false;
        }

        return true;
    }
}
