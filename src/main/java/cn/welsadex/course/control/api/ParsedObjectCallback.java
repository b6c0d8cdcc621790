/*
 * Reads a String reply as JSON and runs LoginResultParser.parseLoginResult on it, passing the
 * parsed object and the tag to onSuccess. Parsing happens only when a callback exists. A
 * JSONException from the text or from the parser is printed and reported to onFailure.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.user.LoginResultParser;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class ParsedObjectCallback implements Response.Listener {

	final UserApi owner;
	final ResultCallback callback;
	final Object tag;

	ParsedObjectCallback(UserApi owner, ResultCallback callback, Object tag) {
		this.owner = owner;
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void onResponse(Object response) {
		dispatchParsedObject((String) response);
	}

	public void dispatchParsedObject(String response) {
		try {
			if (callback != null) {
				callback.onSuccess(LoginResultParser.parseLoginResult(new JSONObject(response)), tag);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if (callback != null)
				callback.onFailure(e, tag);
		}
	}
}
