/*
 * Keeps the action bar's count and select-all icon in step with the adapter's selection by calling
 * ActionModeCallback.refresh on every change, whatever the position.
 */
package cn.welsadex.course.control.download.course.ui.course;

import cn.welsadex.course.common.widget.adapter.OnSelectionChangedListener;

class SelectionChangeListener implements OnSelectionChangedListener {
    final DownloadCourseActivity activity;

    SelectionChangeListener(DownloadCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(int position) {
        activity.actionModeCallback.refresh();
    }
}
