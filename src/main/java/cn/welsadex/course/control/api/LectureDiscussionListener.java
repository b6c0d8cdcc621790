/*
 * Success listener for a lecture discussion post: the text reply is parsed into a JSONObject and
 * then into a DiscussResponse via DiscussionParser. Success or the JSONException is reported to
 * the callback along with the stored tag.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.discuss.DiscussionParser;
import cn.welsadex.course.domain.entity.discusss.DiscussResponse;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class LectureDiscussionListener implements Response.Listener {
	final DiscussionApi api;
	final ResultCallback callback;
	final Object tag;

	LectureDiscussionListener(DiscussionApi api, ResultCallback callback,
			Object tag) {
		this.api = api;
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}

	
	public void handleResponse(String response) {
		try {
			// Non-JSON text fails in the JSONObject constructor and reaches onFailure.
			DiscussResponse result = DiscussionParser.parseResponse(new JSONObject(
					response));
			callback.onSuccess(result, tag);
		} catch (JSONException e) {
			e.printStackTrace();
			callback.onFailure(e, tag);
		}

	}
}
