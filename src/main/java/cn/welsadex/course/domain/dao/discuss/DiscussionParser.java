/*
 * Reads the server's answer to a posted discussion and keeps only its id.
 */
package cn.welsadex.course.domain.dao.discuss;

import cn.welsadex.course.domain.entity.discusss.DiscussResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscussionParser {

	/**
	 * "_id" is required and throws JSONException if missing.
	 */
	public static DiscussResponse parseResponse(JSONObject context) throws JSONException {
		// The response starts empty, so every field except the id keeps its default value.
		DiscussResponse response = new DiscussResponse();
		response.setId(context.getString("_id"));
		return response;
	}

}
