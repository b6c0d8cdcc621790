/*
 * Receives the JSON reply of CourseApi2.searchCourses and lets CourseDao.parseCourses turn it into
 * a List. That list goes to the callback with the tag. A JSONException is printed and reported
 * through onFailure instead.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.course.CourseDao;

import com.android.volley.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CourseListCallback implements Response.Listener {

	final CourseApi2 owner;
	final ResultCallback callback;
	final Object tag;

	CourseListCallback(CourseApi2 owner, ResultCallback callback, Object tag) {
		this.owner = owner;
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void onResponse(Object response) {
		parseCourseList((JSONObject) response);
	}

	public void parseCourseList(JSONObject response) {
		try {
			List courses = CourseDao.parseCourses(response);
			callback.onSuccess(courses, tag);
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onFailure(e, tag);
		}
	}
}
