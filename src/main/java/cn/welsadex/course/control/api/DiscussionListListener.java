/*
 * Volley success listener that parses a discussion list with DiscussParser and reports the list or
 * the JSONException to the callback with the stored tag. When the callback is null, the parse
 * still runs and the result is dropped.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.discuss.DiscussParser;

import com.android.volley.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class DiscussionListListener implements Response.Listener {
	final DiscussionApi api;
	final ResultCallback callback;
	final Object tag;

	DiscussionListListener(DiscussionApi api, ResultCallback callback,
			Object tag) {
		this.api = api;
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject) response);
	}

	
	public void handleResponse(JSONObject jsonObject) {
		try {
			List discussions = DiscussParser.parseDiscussions(jsonObject);
			if (callback != null) {
				callback.onSuccess(discussions, tag);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			if (callback != null) {
				callback.onFailure(e, tag);
			}
		}

	}
}
