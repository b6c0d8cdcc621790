/*
 * Parses discussion JSON into DiscussEntity objects, either a single object or the "discussions"
 * array of a list response. Required fields throw JSONException. Optional ones get defaults: empty
 * summary, sort index -1, zero likes, not liked and a null extra.
 */
package cn.welsadex.course.domain.dao.discuss;

import cn.welsadex.course.domain.entity.discusss.DiscussEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscussParser {
	
	/**
	 * A null context returns null and not an empty entity.
	 */
	public static DiscussEntity parseDiscussion(JSONObject context)throws JSONException{
		DiscussEntity entity = null;
		if (context != null){
			entity = new DiscussEntity();
			// The server id is stored in the content field and the server content goes into the
			// summary, so code that reads the entity must follow this mapping.
			entity.setContent(context.getString("_id"));
			if (context.has("avatarUrl")){
				entity.setAuthorAvatar(context.getString("avatarUrl"));
			}
			entity.setReplyCount(context.getInt("commentNum"));
			if (context.has("content")){
				entity.setSummary(context.getString("content"));
			} else {
				entity.setSummary("");
			}
			entity.setTimestamp(context.getLong("time"));
			entity.setAuthorId(context.getString("userId"));
			entity.setAuthorName(context.getString("username"));
			// When lectureId or avatarUrl is absent, title and author avatar are not set at all.
			if (context.has("lectureId")){
				entity.setTitle(context.getString("lectureId"));
			}
			if (context.has("lectureNo")){
				entity.setSortIndex(context.getInt("lectureNo"));
			} else {
				// The value -1 marks a discussion without a lecture number.
				entity.setSortIndex(-1);
			}
			if (context.has("applauderNum")){
				entity.setLikeCount(context.getInt("applauderNum"));
			} else {
				entity.setLikeCount(0);
			}
			if (context.has("applauded")){
				entity.setLiked(context.getBoolean("applauded"));
			} else {
				entity.setLiked(false);
			}
			
			// The course id goes into extra. With the null fallback, a missing courseId gives null
			// and not an empty string.
			entity.setExtra(context.optString("courseId", null));
			
		}
		return entity;
	}
	
	
	/**
	 * Each array element goes through parseDiscussion. Element objects are non-null, so the list
	 * holds no nulls, and one malformed element aborts the whole list.
	 */
	public static List<DiscussEntity> parseDiscussions(JSONObject context) throws JSONException{
		List<DiscussEntity> list = new ArrayList<DiscussEntity>();
		
		if (context != null){
			DiscussEntity entity = null;
			JSONArray discussArray = context.getJSONArray("discussions");
			for(int i=0; i<discussArray.length(); i++){
				entity = parseDiscussion(discussArray.getJSONObject(i));
				list.add(entity);
			}
		}
		
		return list;
	}

}
