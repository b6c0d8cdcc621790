/*
 * Drives the contextual selection bar of the lecture download screen. It inflates a custom view
 * showing selected over total, toggles between select-all and clear, and asks for confirmation
 * before deleting the selection. All the state it reads lives in the activity's pager adapter.
 * When the bar closes it leaves edit mode, clears the activity's reference and applies downloads
 * that finished in the meantime.
 */
package cn.welsadex.course.control.download.course.ui.lecture;

import android.annotation.SuppressLint;
import android.support.v7.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.dialog.DialogHelper;
import cn.welsadex.course.utils.FormatUtil;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ToastUtil;

@SuppressLint("InflateParams")
class ActionCallback implements ActionMode.Callback {
    final LectureDownloadActivity activity;

    ActionCallback(LectureDownloadActivity activity) {
        this.activity = activity;
    }

    private TextView countView;

    private MenuItem checkItem;

    /**
     * Called on create and by the selection listener. Before the bar exists both views are null,
     * so it only logs and returns. The text reads selected over total for the current page, and
     * the icon shows whether everything there is selected.
     */
    public void updateCheckState() {
        if (null == checkItem || null == countView) {
            Logger.d(LectureDownloadActivity.TAG, " update check view , null checkItem" + (checkItem == null) + " countTextview" + (countView == null));
            return;
        }

        if (countView != null) {
            countView.setText(FormatUtil.formatFraction(activity.adapter.getCurrentSelectedCount(), activity.adapter.getCurrentTaskCount()));
        }
        if (activity.adapter.isCurrentAllSelected()) {
            checkItem.setIcon(R.drawable.btn_download_select_single);
        } else {
            checkItem.setIcon(R.drawable.btn_download_select_multi);
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // The custom view is inflated once and reused by later action modes, so countView keeps
        // pointing at the text that is on screen.
        if (customView == null) {
            customView = LayoutInflater.from(activity).inflate(R.layout.actionbar_course_download, null);
            countView = (TextView) customView.findViewById(R.id.course_download_count);
        }

        mode.setCustomView(customView);
        activity.getMenuInflater().inflate(R.menu.menu_course_download_action_mode, menu);


        // checkItem must be set before updateCheckState runs, because that method returns early
        // while checkItem is null.
        checkItem = menu.findItem(R.id.course_select_multi);

        updateCheckState();

        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework the menu was not changed here.
        return false;
    }

    private View customView;

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.course_select_multi:
                // Acts as a toggle: a fully selected page is cleared, otherwise everything on it
                // is selected. The list and the bar are redrawn either way.
                if (activity.adapter.isCurrentAllSelected()) {
                    activity.adapter.clearCurrentSelection();
                } else {
                    activity.adapter.selectAllCurrent();
                }
                activity.adapter.refreshAll();
                updateCheckState();
                break;
            case R.id.course_delete_selected:
                // With nothing selected only a toast is shown; otherwise deletion waits for the
                // dialog's positive button.
                if (activity.adapter.getCurrentSelectedCount() <= 0) {
                    ToastUtil.showToast(activity, R.string.manager_lecture_download_delete_empty);
                } else {
                    DialogHelper helper = new DialogHelper(activity, R.string.dialog_delete_title,
                            R.string.manager_lecture_download_delete_message);
                    helper.setPositiveCallback(new ClearConfirmHandler(this));
                    helper.show();
                }
                break;

            default:
                return false;
        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // refresh selections
        activity.adapter.exitCurrentEditMode();
        // actionMode is nulled before flushing, so the activity stops deferring finished downloads
        // and the pending ones are merged into its lists.
        activity.actionMode = null;
        activity.flushPendingItems();
        activity.adapter.refreshAll();
    }
}
