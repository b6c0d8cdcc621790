/*
 * Builds a UserInfo from a JSON reply and stamps it with the two ids given at construction.
 * parentId becomes the id and childId the token, and both are set after parsing, so they replace
 * whatever UserParser read from the reply.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.user.UserParser;
import cn.welsadex.course.domain.entity.account.UserInfo;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class EntityWithIdsCallback implements Response.Listener {

	final UserApi owner;
	final ResultCallback callback;
	final Object tag;
	final String parentId;
	final String childId;

	EntityWithIdsCallback(UserApi owner, ResultCallback callback,
						  String parentId, String childId, Object tag) {
		this.owner = owner;
		this.callback = callback;
		this.tag = tag;
		this.parentId = parentId;
		this.childId = childId;
	}

	@Override
	public void onResponse(Object response) {
		parseEntity((JSONObject) response);
	}

	public void parseEntity(JSONObject response) {
		try {
			// Parsing and onSuccess run only when both the callback and the response are present.
			// A null response with a callback gives onFailure with a "response is null" exception.
			// Without a callback, nothing is reported on any path.
			if (callback != null && response != null) {
				UserInfo userInfo = UserParser.parseUser(response);
				userInfo.setId(parentId);
				userInfo.setToken(childId);
				callback.onSuccess(userInfo, tag);
			} else {
				if (response == null && callback != null) {
					callback.onFailure(new Exception("response is null"), tag);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if (callback != null)
				callback.onFailure(e, tag);
		}
	}
}
