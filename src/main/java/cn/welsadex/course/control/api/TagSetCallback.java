/*
 * Collects the strings of the reply's "tags" array into a HashSet and passes the set to the
 * callback with the tag. Duplicate entries therefore appear once, and their order is not kept. A
 * missing "tags" array raises JSONException, which is printed and sent to onFailure.
 */
package cn.welsadex.course.control.api;

import com.android.volley.Response;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TagSetCallback implements Response.Listener {

	final UserApi owner;
	final ResultCallback callback;
	final Object tag;

	TagSetCallback(UserApi owner, ResultCallback callback, Object tag) {
		this.owner = owner;
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void onResponse(Object response) {
		parseTags((JSONObject) response);
	}

	public void parseTags(JSONObject response) {
		try {
			JSONArray jsonArray = response.getJSONArray("tags");
			Set<String> tagSet = new HashSet<String>();
			// An empty "tags" array ends the loop at once, and an empty set is delivered as a
			// success.
			for (int i = 0; i < jsonArray.length(); i++) {
				tagSet.add(jsonArray.getString(i));
			}
			callback.onSuccess(tagSet, tag);
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onFailure(e, tag);
		}
	}
}
