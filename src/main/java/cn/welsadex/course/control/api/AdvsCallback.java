/*
 * Turns the JSON reply of CourseApi2.getAdvs into a course list. onResponse casts the body to a
 * JSONObject, and parseAdvs hands its "advs" array to CourseDao.parseCourseArray. The caller gets
 * either the list or the JSONException, each with the request's tag.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.course.CourseDao;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class AdvsCallback implements Response.Listener {

	final CourseApi2 owner;
	final ResultCallback callback;
	final Object tag;

	AdvsCallback(CourseApi2 owner, ResultCallback callback, Object tag) {
		this.owner = owner;
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void onResponse(Object response) {
		parseAdvs((JSONObject) response);
	}

	public void parseAdvs(JSONObject response) {
		try {
			callback.onSuccess(CourseDao.parseCourseArray(response.getJSONArray("advs")), tag);
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onFailure(e, tag);
		}
	}
}
