/*
 * Opens LectureStudyActivity for one fixed lecture on click, using the fragment's activity at the
 * moment of the click; the resume bar uses it for the last lecture studied.
 */
package cn.welsadex.course.control.my.detail;

import android.view.View;

import cn.welsadex.course.control.my.lecture.LectureStudyActivity;
import cn.welsadex.course.domain.entity.lecture.Lecture;

class LectureClickListener implements View.OnClickListener {
    final CourseDetailFragment fragment;
    final Lecture lecture;

    LectureClickListener(CourseDetailFragment fragment, Lecture lecture) {
        this.fragment = fragment;
        this.lecture = lecture;
    }

    @Override
    public void onClick(View v) {
    	LectureStudyActivity.start(fragment.getActivity(),lecture);

    }
}
