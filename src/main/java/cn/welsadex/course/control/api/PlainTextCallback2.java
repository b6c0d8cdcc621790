/*
 * Passes a String reply to the callback unchanged, with its tag, and does no parsing. Nothing
 * happens when the callback is null, and a null body is delivered as null.
 */
package cn.welsadex.course.control.api;

import com.android.volley.Response;

final class PlainTextCallback2 implements Response.Listener {

	final ResultCallback callback;
	final Object tag;

	PlainTextCallback2(ResultCallback callback, Object tag) {
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void onResponse(Object response) {
		dispatchPlainText((String) response);
	}

	public void dispatchPlainText(String response) {
		if (callback != null) {
			callback.onSuccess(response, tag);
		}
	}
}
