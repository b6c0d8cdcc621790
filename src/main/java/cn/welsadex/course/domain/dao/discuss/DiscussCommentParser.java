/*
 * Parses the "discussionComments" array of a JSON response into CommentEntity objects, keeping
 * array order. Fields such as id, content and time are required and throw JSONException when
 * absent. Like data defaults to zero and not liked, and an optional replyTo object supplies the
 * reply target.
 */
package cn.welsadex.course.domain.dao.discuss;

import cn.welsadex.course.domain.entity.discusss.CommentEntity;
import cn.welsadex.course.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscussCommentParser {

	private static final String TAG = DiscussCommentParser.class
			.getSimpleName();

	public static List<CommentEntity> parseComments(JSONObject context)
			throws JSONException {
		List<CommentEntity> comments = new ArrayList<CommentEntity>();

		// A null response gives an empty list. A non-null response without discussionComments
		// throws.
		if (context != null) {
			CommentEntity comment = null;
			JSONArray commentArray = context.getJSONArray("discussionComments");
			JSONObject ce = null;
			JSONObject reply = null;
			for (int i = 0; i < commentArray.length(); i++) {
				ce = commentArray.getJSONObject(i);
				comment = new CommentEntity();
				comment.setId(ce.getString("_id"));
				comment.setAvatar(ce.getString("avatarUrl"));
				comment.setContent(ce.getString("content"));
				comment.setTimestamp(ce.getLong("time"));
				comment.setUserId(ce.getString("userId"));
				comment.setUserName(ce.getString("username"));
				// Each comment sets its like count and liked flag explicitly, so the entity never
				// keeps a value it had by default.
				if (ce.has("applauderNum")) {
					comment.setLikeCount(ce.getInt("applauderNum"));
				} else {
					comment.setLikeCount(0);
				}
				if (ce.has("applauded")) {
					comment.setLiked(ce.getBoolean("applauded"));
				} else {
					comment.setLiked(false);
				}

				// A partial replyTo object is kept. The missing id or name is only logged and left
				// unset on the comment.
				if (ce.has("replyTo")) {
					reply = ce.getJSONObject("replyTo");
					if (reply.has("_id")) {
						comment.setReplyUserId(reply.getString("_id"));
					} else {
						Logger.warn(TAG, " reply to id is null");
					}
					if (reply.has("username")) {
						comment.setReplyUserName(reply.getString("username"));
					} else {
						Logger.warn(TAG, " reply to username is null");
					}
				}
				comments.add(comment);
			}
		}

		return comments;
	}

}
