/*
 * Volley success listener for a comment list: casts the response to a JSONObject, parses it with
 * DiscussCommentParser, and passes the list or the JSONException to the callback with the stored
 * tag.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.discuss.DiscussCommentParser;

import com.android.volley.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CommentListListener implements Response.Listener {
	final DiscussionApi api;
	final ResultCallback callback;
	final Object tag;

	CommentListListener(DiscussionApi api, ResultCallback callback,
			Object tag) {
		this.api = api;
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject) response);
	}

	
	public void handleResponse(JSONObject response) {
		try {
			// Only JSONException is turned into onFailure; other exceptions from parsing escape
			// onResponse.
			List comments = DiscussCommentParser
					.parseComments(response);
			callback.onSuccess(comments, tag);
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onFailure(e, tag);
		}
	}
}
