/*
 * Click handler bound to one provider-course grid item. It opens CourseIntroduceActivity through
 * its start helper, passing the adapter's context and the course's getTitle() value.
 */
package cn.welsadex.course.control.discover.introduce;

import android.view.View;

import cn.welsadex.course.domain.entity.course.Course;

class CourseItemClickListener implements View.OnClickListener {
	final ProviderCourseAdapter adapter;
	final Course course;

	CourseItemClickListener(ProviderCourseAdapter adapter, Course course) {
		this.adapter = adapter;
		this.course = course;
	}

	@Override
	public void onClick(View v) {

		CourseIntroduceActivity.start(adapter.context, course.getTitle());
	}
}
