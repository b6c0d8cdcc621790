package cn.welsadex.course.control.my.coursepage;

import android.view.View;

import cn.welsadex.course.domain.entity.lecture.Lecture;

/**
 * Listener for a row's play button, which editable mode shows for published lectures.
 */
class PlayClickListener implements View.OnClickListener {
    final LectureListAdapter adapter;
    final Lecture lecture;

    PlayClickListener(LectureListAdapter adapter, Lecture lecture) {
        this.adapter = adapter;
        this.lecture = lecture;
    }

    @Override
    public void onClick(View view) {
        adapter.openLecture(lecture);
    }
}
