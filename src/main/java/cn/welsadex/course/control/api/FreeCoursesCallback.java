/*
 * Handles the reply of CourseApi2.getFreeCourses. It logs the whole JSON under CourseApi2's tag,
 * then CourseDao.parseCourses turns it into a course list for the callback. A JSONException is
 * printed and reported through onFailure.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.course.CourseDao;
import cn.welsadex.course.utils.Logger;

import com.android.volley.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class FreeCoursesCallback implements Response.Listener {

	final CourseApi2 owner;
	final ResultCallback callback;
	final Object tag;

	FreeCoursesCallback(CourseApi2 owner, ResultCallback callback, Object tag) {
		this.owner = owner;
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void onResponse(Object response) {
		parseFreeCourses((JSONObject) response);
	}

	public void parseFreeCourses(JSONObject response) {
		// This runs before the try block, so the response must be non-null.
		Logger.debug(CourseApi2.TAG, response.toString());

		try {
			List courses = CourseDao.parseCourses(response);
			callback.onSuccess(courses, tag);
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onFailure(e, tag);
		}
	}
}
