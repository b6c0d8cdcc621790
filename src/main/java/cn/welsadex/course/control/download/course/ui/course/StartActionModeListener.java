/*
 * Starts the support action mode when the adapter asks, as on a long press outside edit mode. It
 * stores the mode on the activity so it can be finished after a delete.
 */
package cn.welsadex.course.control.download.course.ui.course;

import cn.welsadex.course.common.widget.adapter.ActionModeListener;

class StartActionModeListener implements ActionModeListener {
    final DownloadCourseActivity activity;

    StartActionModeListener(DownloadCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartActionMode() {
        activity.actionMode =  activity.startSupportActionMode(
                activity.actionModeCallback);
    }
}
