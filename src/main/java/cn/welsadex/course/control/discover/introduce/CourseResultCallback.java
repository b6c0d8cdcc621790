/*
 * Handles the outcome of a join request for CourseIntroduceActivity. The progress dialog is hidden
 * in every case; then a successful CourseResult marks the course enrolled, and anything else shows
 * the course_not_ready toast.
 */
package cn.welsadex.course.control.discover.introduce;

import android.widget.Toast;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.entity.course.CourseResult;
import cn.welsadex.course.utils.ToastUtil;

class CourseResultCallback implements ResultCallback {
	final CourseIntroduceActivity activity;

	CourseResultCallback(CourseIntroduceActivity activity) {
		this.activity = activity;
	}

	public void onResult(CourseResult res, Object state) {
		activity.hideProgressDialog();
		// A delivered result can still report failure, so isSuccess decides the outcome, not the
		// transport.
		if (res.isSuccess()) {
			activity.onEnrolled();
		} else {
			ToastUtil.showToastWithDuration(activity.context, activity.getString(R.string.course_not_ready), Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onFailure(Exception e, Object state) {
		e.printStackTrace();
		activity.hideProgressDialog();
		ToastUtil.showToastWithDuration(activity.context, activity.getString(R.string.course_not_ready), Toast.LENGTH_SHORT);
	}

	@Override
	public void onSuccess(Object result, Object state) {
		onResult((CourseResult) result, state);
	}

}
