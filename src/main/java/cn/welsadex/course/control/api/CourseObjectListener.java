/*
 * Volley success listener that logs the JSON, parses a Course with its progress via
 * CourseDao.parseCourseWithProgress, and reports it or the JSONException to the callback with the
 * stored tag.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.course.CourseDao;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.utils.Logger;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class CourseObjectListener implements Response.Listener {
	final CourseDetailService service;
	final ResultCallback callback;
	final Object tag;

	CourseObjectListener(CourseDetailService service, ResultCallback callback,
			Object tag) {
		this.service = service;
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject) response);
	}

	
	public void handleResponse(JSONObject response) {
		try {
			Logger.debug("CourseApi", response.toString());
			Course c = CourseDao.parseCourseWithProgress(response);
			callback.onSuccess(c, tag);
		} catch (JSONException e) {
			e.printStackTrace();
			// Only JSONException is caught; other runtime errors from parsing escape onResponse.
			callback.onFailure(e, tag);
		}
	}
}
