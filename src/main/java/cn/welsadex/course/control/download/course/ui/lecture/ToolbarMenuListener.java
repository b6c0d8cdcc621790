/*
 * A toolbar click listener that acts on no item: the select case only breaks, and every click
 * returns false, so none is reported as consumed. setupToolbar replaces it right away with
 * MenuItemHandler.
 */
package cn.welsadex.course.control.download.course.ui.lecture;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import cn.welsadex.course.R;

class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    final LectureDownloadActivity activity;

    ToolbarMenuListener(LectureDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.lecture_download_select:
                break;
        }
        return false;
    }
}
