/*
 * Callback for a request whose success value is a String. Any success, whatever the string holds,
 * hides the progress dialog and marks the course enrolled, while a failure hides the dialog and
 * shows the course_not_ready toast.
 */
package cn.welsadex.course.control.discover.introduce;

import android.widget.Toast;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.utils.ToastUtil;

class CourseStringCallback implements ResultCallback {
	final CourseIntroduceActivity activity;

	CourseStringCallback(CourseIntroduceActivity activity) {
		this.activity = activity;
	}


	public void onUpdated(String result, Object state) {
		activity.hideProgressDialog();
		activity.onEnrolled();
	}

	@Override
	public void onFailure(Exception e, Object state) {
		activity.hideProgressDialog();
		ToastUtil.showToastWithDuration(activity.context, activity.getString(R.string.course_not_ready), Toast.LENGTH_SHORT);
	}

	@Override
	public void onSuccess(Object result, Object state) {
		onUpdated((String) result, state);
	}

}
