/*
 * Volley success listener for a course detail: logs the JSON, parses it with the
 * CourseDetailParser singleton into a CourseDetail, and hands the result or the JSONException to
 * the callback with the stored tag.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.course.CourseDetailParser;
import cn.welsadex.course.domain.entity.course.CourseDetail;
import cn.welsadex.course.utils.Logger;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class CourseJsonListener implements Response.Listener {
	final CourseDetailService service;
	final ResultCallback callback;
	final Object tag;

	CourseJsonListener(CourseDetailService service, ResultCallback callback,
			Object tag) {
		this.service = service;
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void onResponse(Object response) {
		// The cast assumes a JSON request; a String response would throw ClassCastException here.
		handleResponse((JSONObject) response);
	}

	
	public void handleResponse(JSONObject response) {
		try {
			Logger.debug("CourseApi", response.toString());
			CourseDetail c = CourseDetailParser.getInstance()
					.parseCourseDetail(response);
			callback.onSuccess(c, tag);
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onFailure(e, tag);
		}
	}
}
