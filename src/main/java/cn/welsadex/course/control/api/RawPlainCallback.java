/*
 * Hands a UserApi String reply straight to onSuccess with the tag. There is no JSON step and so no
 * onFailure call, and the reply is ignored when no callback is set.
 */
package cn.welsadex.course.control.api;

import com.android.volley.Response;

class RawPlainCallback implements Response.Listener {

	final UserApi owner;
	final ResultCallback callback;
	final Object tag;

	RawPlainCallback(UserApi owner, ResultCallback callback, Object tag) {
		this.owner = owner;
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void onResponse(Object response) {
		deliverPlain((String) response);
	}

	public void deliverPlain(String response) {
		if (callback != null)
			callback.onSuccess(response, tag);
	}
}
