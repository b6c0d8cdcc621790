/*
 * Refreshes the selection bar's count and icon whenever the adapter reports a selection change.
 * The count passed in goes unread, since updateCheckState reads the adapter itself.
 */
package cn.welsadex.course.control.download.course.ui.lecture;

import cn.welsadex.course.common.widget.adapter.OnSelectionChangedListener;

class SelectionHandler implements OnSelectionChangedListener {
    final LectureDownloadActivity activity;

    SelectionHandler(LectureDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(int count) {
        activity.actionCallback.updateCheckState();
    }
}
