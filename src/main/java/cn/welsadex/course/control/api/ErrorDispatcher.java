package cn.welsadex.course.control.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Forwards any Volley error to the callback with its tag and does nothing when the callback is
 * null. Unlike ErrorListener, it never posts an event.
 */
public class ErrorDispatcher implements Response.ErrorListener {

	private ResultCallback callback;
	private Object tag;

	public ErrorDispatcher(ResultCallback callback, Object tag) {
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (callback != null)
			callback.onFailure(error, tag);
	}
}
