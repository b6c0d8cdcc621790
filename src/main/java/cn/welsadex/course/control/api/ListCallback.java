/*
 * Turns a UserApi JSON reply into a list through RedEnvelopeParser.parseRedEnvelopes and sends it
 * to the callback with the tag. A JSONException is printed and passed to onFailure. The callback
 * is used without a null check, so it must be set.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.RedEnvelopeParser;

import com.android.volley.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ListCallback implements Response.Listener {

	final UserApi owner;
	final ResultCallback callback;
	final Object tag;

	ListCallback(UserApi owner, ResultCallback callback, Object tag) {
		this.owner = owner;
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void onResponse(Object response) {
		parseList((JSONObject) response);
	}

	public void parseList(JSONObject response) {
		try {
			List dayRedEnvelopes = RedEnvelopeParser.parseRedEnvelopes(response);
			callback.onSuccess(dayRedEnvelopes, tag);
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onFailure(e, tag);
		}
	}
}
