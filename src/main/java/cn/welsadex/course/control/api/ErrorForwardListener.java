/*
 * Volley error listener that passes the VolleyError unchanged to the callback's onFailure with the
 * stored tag.
 */
package cn.welsadex.course.control.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorForwardListener implements Response.ErrorListener {
	final DiscussionApi api;
	final ResultCallback callback;
	final Object tag;

	ErrorForwardListener(DiscussionApi api, ResultCallback callback,
			Object tag) {
		this.api = api;
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		callback.onFailure(error, tag);
	}
}
