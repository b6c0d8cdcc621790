/*
 * Parses a UserApi JSON reply with OrderParser.parseOrders and gives the resulting list to the
 * callback with the tag. A JSONException is printed and reported through onFailure. The callback
 * is called unchecked, so it must not be null.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.OrderParser;

import com.android.volley.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class TypedListCallback implements Response.Listener {

	final UserApi owner;
	final ResultCallback callback;
	final Object tag;

	TypedListCallback(UserApi owner, ResultCallback callback, Object tag) {
		this.owner = owner;
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void onResponse(Object response) {
		parseTypedList((JSONObject) response);
	}

	public void parseTypedList(JSONObject response) {
		try {
			List items = OrderParser.parseOrders(response);
			callback.onSuccess(items, tag);
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onFailure(e, tag);
		}
	}
}
