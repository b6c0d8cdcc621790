/*
 * Handles a choice in a course row's popup menu. Only the delete item acts: it shows a
 * confirmation dialog whose positive button runs DeleteConfirmListener, which reaches back here
 * for the adapter and position.
 */
package cn.welsadex.course.control.my.coursepage;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.dialog.DialogHelper;

class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    final DownloadClickListener clickListener;

    PopupMenuItemListener(DownloadClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete:
                DialogHelper helper = new DialogHelper(clickListener.adapter.context,
                        clickListener.adapter.context.getString(cn.welsadex.course.R.string.title_tip),
                        clickListener.adapter.context.getString(cn.welsadex.course.R.string.confirm_delete_course));
                helper.setPositiveCallback(new DeleteConfirmListener(this));
                helper.show();
                break;
        }
        // Returns false for every item, including delete, so the click is reported as not handled.
        return false;
    }
}
