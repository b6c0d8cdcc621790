/*
 * Converts a UserApi String reply into a JSONObject for the callback. The null check wraps the
 * whole try block, so without a callback nothing is parsed. A JSONException from malformed text is
 * printed and sent to onFailure.
 */
package cn.welsadex.course.control.api;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class JsonObjectCallback implements Response.Listener {

	final UserApi owner;
	final ResultCallback callback;
	final Object tag;

	JsonObjectCallback(UserApi owner, ResultCallback callback, Object tag) {
		this.owner = owner;
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void onResponse(Object response) {
		dispatchJson((String) response);
	}

	public void dispatchJson(String response) {
		if (callback != null)
			try {
				callback.onSuccess(new JSONObject(response), tag);
			} catch (JSONException e) {
				e.printStackTrace();
				callback.onFailure(e, tag);
			}
	}
}
