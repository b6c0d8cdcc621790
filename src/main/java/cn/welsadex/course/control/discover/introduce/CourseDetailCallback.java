/*
 * Hands a loaded course detail to CourseDetailFragment, which stores and binds it, shows the
 * content view and returns to the top and to the first related course; a failure shows the retry
 * view.
 */
package cn.welsadex.course.control.discover.introduce;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.entity.course.CourseDetail;

class CourseDetailCallback implements ResultCallback{

	final CourseDetailFragment fragment;

	CourseDetailCallback(CourseDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object result, Object extra) {
		onDetailLoaded((CourseDetail) result, extra);
	}

	@Override
	public void onFailure(Exception exception, Object extra) {
		exception.printStackTrace();
		fragment.showFailedView();
	}

	public void onDetailLoaded(CourseDetail detail, Object arg2) {
		// A null detail changes nothing, so whatever view is showing stays.
		if (detail != null) {
			fragment.detail = detail;
			fragment.bindDetail();
			fragment.showContentView();
			fragment.resetRelatedPager();
		}
	}
}
