/*
 * Drives the contextual action bar of DownloadCourseActivity while courses are being selected.
 * onCreateActionMode installs a reused custom title view and the grid menu, then calls refresh to
 * show the selected/total count and the select-all icon. Item clicks toggle the whole selection,
 * or ask for confirmation before deleting. Ending the mode takes the activity's adapter out of
 * edit mode.
 */
package cn.welsadex.course.control.download.course.ui.course;

import cn.welsadex.course.R;

import android.annotation.SuppressLint;
import android.support.v7.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import cn.welsadex.course.common.widget.dialog.DialogHelper;
import cn.welsadex.course.utils.FormatUtil;
import cn.welsadex.course.utils.ToastUtil;

@SuppressLint("InflateParams")
class ActionModeCallback implements ActionMode.Callback {
    /**
     * Inflated once and kept, so later action modes reuse the same view and countText.
     */
    private View customView;
    private TextView countText;
    private MenuItem selectAllItem;

    final DownloadCourseActivity activity;

    ActionModeCallback(DownloadCourseActivity activity) {
        this.activity = activity;
    }

    /**
     * onCreateActionMode must run first, because selectAllItem is assigned only there; countText
     * is null-checked but selectAllItem is not. With 2 of 5 items selected, formatFraction gets 2
     * and 5.
     */
    public void refresh() {
        if (countText != null) {
            countText.setText(FormatUtil.formatFraction(
                    activity.adapter.getSelectedCount(),
                    activity.adapter.getCount()));
        }

        // Update select all.
        if (activity.adapter.isAllSelected()) {
            // Full select.
            selectAllItem.setIcon(R.drawable.ic_select_all_checked);

        } else {
            // None select.
            selectAllItem.setIcon(R.drawable.ic_select_all_unchecked);
        }

    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            // 全选
            case R.id.select_all:
                if (activity.adapter.isAllSelected()) {
                    activity.adapter.clearSelection();

                } else {
                    activity.adapter.selectAll();
                }

                // The grid is notified so every row repaints its selected or normal background,
                // then refresh updates the count and the icon.
                activity.gridAdapter
                        .notifyDataSetChanged();
                refresh();
                break;

            // 删除
            case R.id.delete:
                // Deletion happens only after the dialog is confirmed. With nothing selected, a
                // toast is shown and no dialog opens.
                if (activity.adapter
                        .getSelectedCount() > 0) {
                    DialogHelper dialog =
                            new DialogHelper(activity,
                                    R.string.dialog_delete_title,
                                    R.string.confirm_to_delete_checed_item);
                    dialog.setPositiveCallback(new DeleteSelectedConfirmListener(this));
                    dialog.show();
                } else {
                    ToastUtil.showToast(activity, R.string.you_havenot_check_anyone_course);
                }

                break;

            // 其他
            default:
                // Returning false tells the action mode this item was not handled.
                result = false;
        }
        return result;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Initialize view.
        if (customView == null) {
            customView = LayoutInflater.from(activity).inflate(R.layout.actionmode_course_download_count, null);
            countText = (TextView) customView.findViewById(R.id.textview);
        }

        mode.setCustomView(customView);

        // Initialize menu.
        activity.getMenuInflater().inflate(R.menu.menu_course_download_action_mode_grid, menu);
        selectAllItem = menu.findItem(R.id.select_all);

        // Initial refresh.
        refresh();

        return true;
    }

    /**
     * Runs however the mode ends, including when DeleteSelectedConfirmListener calls finish, so
     * leaving the mode also ends edit mode.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Leave edit mode.
        activity.adapter.exitEditMode();

        // Refresh list view.
        activity.gridAdapter.notifyDataSetChanged();
    }

    /**
     * Returns false because the menu is not changed after onCreateActionMode.
     */
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }
}
