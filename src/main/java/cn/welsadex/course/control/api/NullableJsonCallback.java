/*
 * Wraps a String reply in a new JSONObject and delivers it with the tag. Both the success path and
 * the error path check the callback first, so a null callback makes the listener silent, even for
 * malformed JSON.
 */
package cn.welsadex.course.control.api;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class NullableJsonCallback implements Response.Listener {

	final ResultCallback callback;
	final Object tag;

	NullableJsonCallback(ResultCallback callback, Object tag) {
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void onResponse(Object response) {
		dispatchJsonObject((String) response);
	}

	public void dispatchJsonObject(String response) {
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
