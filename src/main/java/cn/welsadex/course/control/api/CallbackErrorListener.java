/*
 * Error listener for UserApi requests. It reuses ErrorListener's error-code check, then reports
 * the failure to the callback, if there is one, with the tag kept in tag2.
 */
package cn.welsadex.course.control.api;

import com.android.volley.VolleyError;

class CallbackErrorListener extends ErrorListener {

	final UserApi owner;

	final ResultCallback callback;
	final Object tag2;

	CallbackErrorListener(UserApi owner, ResultCallback callback, Object tag) {
		this.owner = owner;
		this.callback = callback;
		this.tag2 = tag;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// The implicit no-argument super constructor leaves the parent's callback null. So this
		// call only posts the token event on error code 1, and the callback hears the failure
		// once, below.
		super.onErrorResponse(error);
		if (callback != null)
			callback.onFailure(error, tag2);
	}
}
