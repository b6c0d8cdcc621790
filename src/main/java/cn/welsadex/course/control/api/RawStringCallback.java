/*
 * Gives the callback the UserApi reply text exactly as received, together with the tag. No
 * conversion happens, and a missing callback means the text is discarded.
 */
package cn.welsadex.course.control.api;

import com.android.volley.Response;

class RawStringCallback implements Response.Listener {

	final UserApi owner;
	final ResultCallback callback;
	final Object tag;

	RawStringCallback(UserApi owner, ResultCallback callback, Object tag) {
		this.owner = owner;
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void onResponse(Object response) {
		deliverText((String) response);
	}

	public void deliverText(String response) {
		if (callback != null)
			callback.onSuccess(response, tag);
	}
}
