/*
 * Forwards a Volley error from the advs request to the caller's callback with the same tag. The
 * callback is called without a null check, so it must be set.
 */
package cn.welsadex.course.control.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AdvsErrorListener implements Response.ErrorListener {

	final CourseApi2 owner;
	final ResultCallback callback;
	final Object tag;

	AdvsErrorListener(CourseApi2 owner, ResultCallback callback, Object tag) {
		this.owner = owner;
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		callback.onFailure(error, tag);
	}
}
