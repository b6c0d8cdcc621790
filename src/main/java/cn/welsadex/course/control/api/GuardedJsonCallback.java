/*
 * Parses a String reply into a JSONObject and hands it to the callback with the tag. With a null
 * callback the body is never parsed and nothing is reported. Malformed JSON goes to onFailure when
 * a callback exists.
 */
package cn.welsadex.course.control.api;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class GuardedJsonCallback implements Response.Listener {

	final ResultCallback callback;
	final Object tag;

	GuardedJsonCallback(ResultCallback callback, Object tag) {
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void onResponse(Object response) {
		dispatchGuardedJson((String) response);
	}

	public void dispatchGuardedJson(String response) {
		try {
			if (callback != null)
				callback.onSuccess(new JSONObject(response), tag);
		} catch (JSONException e) {
			e.printStackTrace();
			if (callback != null)
				callback.onFailure(e, tag);
		}
	}
}
