/*
 * Starts the selection bar when the pager adapter signals it. The returned mode is stored in the
 * activity, so other handlers can finish it and finished downloads are deferred while it is open.
 */
package cn.welsadex.course.control.download.course.ui.lecture;

import cn.welsadex.course.common.widget.adapter.ActionModeListener;

class ActionModeStarter implements ActionModeListener {
    final LectureDownloadActivity activity;

    ActionModeStarter(LectureDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartActionMode() {
        activity.actionMode = activity.startSupportActionMode(activity.actionCallback);
    }
}
