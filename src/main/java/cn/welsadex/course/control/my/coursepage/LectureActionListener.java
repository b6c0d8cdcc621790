/*
 * Sends taps on a lecture row's left click area to LectureListAdapter.handleItemClick, with the
 * lecture, holder and position captured at bind time. handleItemClick reads the holder's current
 * view visibility to pick the action.
 */
package cn.welsadex.course.control.my.coursepage;

import android.view.View;

import cn.welsadex.course.domain.entity.lecture.Lecture;

class LectureActionListener implements View.OnClickListener {

    final LectureListAdapter adapter;

    final Lecture lecture;

    final LectureViewHolder holder;

    final int position;

    LectureActionListener(LectureListAdapter adapter, Lecture lecture, LectureViewHolder holder, int position) {
        this.adapter = adapter;
        this.lecture = lecture;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.handleItemClick(lecture, holder, position);
    }
}
