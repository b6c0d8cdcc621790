/*
 * Toolbar menu listener that reports every item as unhandled by returning false. The activity
 * installs MenuActionListener after it, which takes its place.
 */
package cn.welsadex.course.control.download.course.ui.course;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

class ToolbarNoopListener implements Toolbar.OnMenuItemClickListener {
    final DownloadCourseActivity activity;

    ToolbarNoopListener(DownloadCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem v) {
        int id = v.getItemId();
        return false;
    }
}
