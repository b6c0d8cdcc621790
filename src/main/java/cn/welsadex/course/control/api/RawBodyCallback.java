/*
 * Delivers a UserApi reply to the callback as the raw String it arrived as, with the tag. Nothing
 * is parsed, so there is no failure path, and a null callback drops the reply.
 */
package cn.welsadex.course.control.api;

import com.android.volley.Response;

class RawBodyCallback implements Response.Listener {

	final UserApi owner;
	final ResultCallback callback;
	final Object tag;

	RawBodyCallback(UserApi owner, ResultCallback callback, Object tag) {
		this.owner = owner;
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void onResponse(Object response) {
		deliverBody((String) response);
	}

	public void deliverBody(String body) {
		if (callback != null)
			callback.onSuccess(body, tag);
	}
}
