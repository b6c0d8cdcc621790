/*
 * Handles a reply delivered as a String. The text is parsed into a JSONObject, CourseJsonParser
 * turns that into a CourseResult, and the result goes to the callback with the tag. Malformed text
 * or a parser failure raises JSONException, which is printed and sent to onFailure.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.course.CourseJsonParser;
import cn.welsadex.course.domain.entity.course.CourseResult;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class CourseDetailCallback implements Response.Listener {

	final UserApi owner;
	final ResultCallback callback;
	final Object tag;

	CourseDetailCallback(UserApi owner, ResultCallback callback, Object tag) {
		this.owner = owner;
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void onResponse(Object response) {
		// The listener must be attached to a request whose reply is a String; any other type fails
		// this cast.
		parseCourseDetail((String) response);
	}

	public void parseCourseDetail(String response) {
		try {
			CourseResult course = CourseJsonParser.parse(new JSONObject(response));
			callback.onSuccess(course, tag);
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onFailure(e, tag);
		}
	}
}
