/*
 * On a long press in normal mode, shows the retry dialog for a supported lecture when a user is
 * logged in and the cache holds download info for it. The method always returns true, so the long
 * press is consumed and no click follows, even when no dialog appears.
 */
package cn.welsadex.course.control.my.coursepage;

import android.view.View;

import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.download.DownloadIdCache;
import cn.welsadex.course.control.download.course.ui.DownloadMessages;
import cn.welsadex.course.domain.entity.lecture.Lecture;

class LectureLongClickListener implements View.OnLongClickListener {

    final LectureListAdapter adapter;

    final Lecture lecture;

    LectureLongClickListener(LectureListAdapter adapter, Lecture lecture) {
        this.adapter = adapter;
        this.lecture = lecture;
    }

    @Override
    public boolean onLongClick(View v) {
        if (!adapter.editable) {
            if (Lecture.isSupportedType(lecture.getDescription())
                    && AccountManager.getInstance().getUser() != null) {
                if (DownloadIdCache.getInstance()
                        .getDownloadInfo(lecture.getLectureId()) != null) {
                    DownloadMessages.showRetryDialog(adapter.context, lecture.getLectureId());
                }
            }
        }
        return true;
    }
}
