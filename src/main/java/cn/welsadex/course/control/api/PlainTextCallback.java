/*
 * Volley success listener that casts the response to String and hands it unparsed to the
 * callback's onSuccess with the stored tag; it has no failure path.
 */
package cn.welsadex.course.control.api;

import com.android.volley.Response;

class PlainTextCallback implements Response.Listener {
	final CourseDetailService service;
	final ResultCallback callback;
	final Object tag;

	PlainTextCallback(CourseDetailService service, ResultCallback callback,
			Object tag) {
		this.service = service;
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}

	
	public void handleResponse(String response) {
		callback.onSuccess(response, tag);
	}
}
