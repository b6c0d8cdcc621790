package cn.welsadex.course.control.my.coursepage;

import android.view.View;

import cn.welsadex.course.control.my.CourseStudyActivity;
import cn.welsadex.course.domain.entity.course.Course;

/**
 * Opens the study page of the row's course. It holds the position captured when the row was
 * bound.
 */
class MoreClickListener implements View.OnClickListener {

    final CourseListAdapter adapter;

    final int position;

    MoreClickListener(CourseListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        CourseStudyActivity.start(adapter.context, (Course) adapter.items.get(position));
    }
}
