/*
 * Lazily created singleton that builds discussion, comment and applause endpoint URLs from
 * ApiUrls, adds the token and userId, and sends the requests through BaseApi helpers or
 * VolleyHelper directly. Each call pairs a response adapter with the caller's ResultCallback and
 * tag. List loads are JSON GETs parsed by the listener classes, new discussion posts parse a text
 * reply, and applause and comment writes reuse BaseApi.post and delete. No request state is kept
 * between calls.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.common.net.VolleyHelper;
import cn.welsadex.course.control.course.endpoint.ApiUrls;
import cn.welsadex.course.utils.Uri;
import cn.welsadex.course.utils.UriBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DiscussionApi extends BaseApi {
	private static final String TAG = DiscussionApi.class.getSimpleName();
	/**
	 * Created on the first getInstance call under a class lock, with a second null check inside
	 * the lock so only one thread creates it.
	 */
	private static DiscussionApi instance;

	public static DiscussionApi getInstance() {
		if (instance == null) {
			synchronized (DiscussionApi.class) {
				if (instance == null) {
					instance = new DiscussionApi();
				}
			}
		}
		return instance;
	}

	/**
	 * <p>
	 * 读取评论的接口
	 * </p>
	 * 
	 * @param cmtId
	 *            评论ID
	 */
	public void loadComment(String userId, String token, String cmtId,
			ResultCallback callback, Object tag) {
		// Requests discussion URL/cmtId with token and userId as query params; success goes to
		// DiscussCallback.
		UriBuilder builder = Uri.parse(ApiUrls.getDiscussionUrl()).build();
		builder.appendPath(cmtId);
		builder.appendRawQueryParameter("token", token);
		builder.appendRawQueryParameter("userId", userId);
		
		DiscussCallback success = new DiscussCallback(this, callback, tag);
		VolleyHelper.getJson(builder.toString(), (JSONObject)null, success, new ErrorListener(callback, tag), tag);
	}

	/**
	 * Unlike the list loaders below, takes raw start/end bounds rather than a page, and errors go
	 * through ErrorForwardListener; for example, nStart 0 and nEnd 10 append start=0 and end=10.
	 */
	public void loadComments(String token, String userId, final String discussId, final int nStart,
			final int nEnd, ResultCallback callback, Object tag) {
		
		UriBuilder builder = Uri.parse(ApiUrls.getDiscussionUrl()).build();
		builder.appendPath(discussId);
		builder.appendPath("comment");
		builder.appendRawQueryParameter("start", String.valueOf(nStart));
		builder.appendRawQueryParameter("end", String.valueOf(nEnd));
		builder.appendRawQueryParameter("token", token);
		builder.appendRawQueryParameter("userId", userId);

		CommentListListener success = new CommentListListener(this, callback, tag);
		ErrorForwardListener fail = new ErrorForwardListener(this, callback, tag);
		VolleyHelper.getJson(builder.toString(), (JSONObject)null, success, fail, tag);

	}

	/**
	 * Same applauders path as addApplauder, but under the discussion URL instead of the discussion
	 * comment URL.
	 */
	public void applaudComment(String userId, String token, final String cmtId,
			ResultCallback callback, Object tag) {
		
		UriBuilder builder = Uri.parse(ApiUrls.getDiscussionUrl()).build();
		builder.appendPath(cmtId);
		builder.appendPath("applauders");
		
		// Sent as form params through BaseApi.post together with an ErrorListener built from the
		// callback.
		Map params = new HashMap();
		params.put("userId", userId);
		params.put("token", token);
		
		post(builder.toString(), params, callback, new ErrorListener(callback, tag), tag);
	}

	/**
	 * Same endpoint and params as postComment, plus a replyTo param.
	 */
	public void replyComment(String replyTo, final String cmtId,
			final String token, final String userId, final String content,
			ResultCallback callback, Object tag) {
		
		UriBuilder builder = Uri.parse(ApiUrls.getDiscussionUrl()).build();
		builder.appendPath(cmtId);
		builder.appendPath("comment");
		
		Map params = new HashMap();
		params.put("token", token);
		params.put("content", content);
		params.put("userId", userId);
		params.put("replyTo", replyTo);
		
		post(builder.toString(), params, callback, new ErrorListener(callback, tag), tag);
	}

	public void postComment(final String cmtId, final String token,
			final String userId, final String content,
			ResultCallback callback, Object tag) {
		
		// Posts to discussion URL/cmtId/comment with token, content and userId as params.
		UriBuilder builder = Uri.parse(ApiUrls.getDiscussionUrl()).build();
		builder.appendPath(cmtId);
		builder.appendPath("comment");
		
		Map params = new HashMap();
		params.put("token", token);
		params.put("content", content);
		params.put("userId", userId);
		
		post(builder.toString(), params, callback, new ErrorListener(callback, tag), tag);
	}

	public void deleteComment(final String cmtId, final String token,
			ResultCallback callback, Object tag) {
		
		// Built by plain string concatenation, so cmtId and token are placed in the URL exactly as
		// given.
		StringBuilder builder = new StringBuilder();
		builder.append(ApiUrls.getDiscussionUrl()).append("/").append(cmtId);
		builder.append("?").append("token").append("=").append(token);

		// BaseApi.delete wraps the callback for both the success and the error side.
		delete(builder.toString(), callback, tag);
	
	}

	public void loadDiscussionList(String courseId, String userId, String ticket, int nPage,
			int nEachPageSize, ResultCallback callback, Object tag) {
		
		UriBuilder builder = Uri.parse(ApiUrls.getCourseUrl())
				.build();
		builder.appendPath(courseId);
		builder.appendPath("discussion");
		// Turns the page into start/end bounds: page 0 with 10 per page appends start=0 and
		// end=10.
		appendRange(builder, nPage, nEachPageSize);

		builder.appendRawQueryParameter("token", ticket);
		builder.appendRawQueryParameter("userId", userId);

		loadDiscussions(builder.toString(), callback, tag);
	}

	public void postDiscussion(String courseId, String userId, String ticket,
			String text, ResultCallback callback, Object tag) {
		
		Map params = new HashMap();
		
		StringBuilder url = new StringBuilder();
		url.append(ApiUrls.getCourseUrl()).append("/").append(courseId).append("/").append("discussion");
		
		params.put("content", text);
		params.put("token", ticket);	
		params.put("userId", userId);

		// The reply is handled as text and parsed into a DiscussResponse by
		// DiscussionStringListener, unlike postComment, which goes through BaseApi.post.
		DiscussionStringListener success = new DiscussionStringListener(this, callback, tag);
		
		VolleyHelper.post(url.toString(), params,success, new ErrorListener(callback, tag), tag);
	}

	public void loadLectureDiscussionList(String lectureId, String userId, String ticket, int nPage,
			int nEachPageSize, ResultCallback callback, Object tag) {
		
		// Same shape as loadDiscussionList, but under apiBase/lecture/lectureId/discussion.
		UriBuilder builder = Uri
				.parse(ApiUrls.getApiBase()).build();
		builder.appendPath("lecture");
		builder.appendPath(lectureId);
		builder.appendPath("discussion");
		appendRange(builder, nPage, nEachPageSize);

		builder.appendRawQueryParameter("token", ticket);
		builder.appendRawQueryParameter("userId", userId);

		loadDiscussions(builder.toString(), callback, tag);
	}

	public void postLectureDiscussion(String lectureId, String userId,
			String ticket, String text, ResultCallback callback,
			Object tag) {
		
		UriBuilder builder = Uri
				.parse(ApiUrls.getApiBase()).build();
		builder.appendPath("lecture");
		builder.appendPath(lectureId);
		builder.appendPath("discussion");

		Map params = new HashMap();
		params.put("content", text);
		params.put("token", ticket);
		params.put("userId", userId);
		
		// Parses the text reply the same way DiscussionStringListener does.
		LectureDiscussionListener success = new LectureDiscussionListener(this, callback, tag);
		
		VolleyHelper.post(builder.toString(), params, success, new ErrorListener(callback, tag), tag);
	}

	/**
	 * Shared by both discussion list loaders; results are parsed by DiscussionListListener, which
	 * tolerates a null callback.
	 */
	private void loadDiscussions(String url, ResultCallback callback,
			Object tag) {

		DiscussionListListener success = new DiscussionListListener(this, callback, tag);
		ErrorListener fail = new ErrorListener(callback, tag);

		VolleyHelper.getJson(url, (JSONObject) null, success, fail, tag);
	}

	public void addApplauder(String commentId, String ticket, String userId,
			ResultCallback callback, Object tag) {
		UriBuilder builder = Uri.parse(ApiUrls.getDiscussionCommentUrl()).build();
		builder.appendPath(commentId);
		builder.appendPath("applauders");

		Map params = new HashMap();
		params.put("userId", userId);
		params.put("token", ticket);
		
		post(builder.toString(), params, callback, new ErrorListener(callback, tag), tag);
	}


	/**
	 * Deletes by comment and user, with the ticket sent as the token query param.
	 */
	public void removeApplauderByUser(String commentId, String ticket,
			String userId, ResultCallback callback, Object tag) {
		UriBuilder builder = Uri.parse(ApiUrls.getDiscussionCommentUrl()).build();
		builder.appendPath(commentId);
		builder.appendPath("applauders");
		builder.appendPath(userId);
		builder.appendRawQueryParameter("token", ticket);

		delete(builder.toString(), callback, tag);
	}

	/**
	 * Deletes by the applause id alone, one path segment under the discussion comment URL.
	 */
	public void removeApplauder(String aplaudId, String ticket,
			ResultCallback callback, Object tag) {
		UriBuilder builder = Uri.parse(ApiUrls.getDiscussionCommentUrl()).build();
		builder.appendPath(aplaudId);
		builder.appendRawQueryParameter("token", ticket);

		delete(builder.toString(), callback, tag);
	}

	/**
	 * Same path as removeApplauderByUser, but rooted at the discussion URL.
	 */
	public void removeCommentApplauder(String commentId, String userId,
			String ticket, ResultCallback callback, Object tag) {
		UriBuilder builder = Uri.parse(ApiUrls.getDiscussionUrl()).build();
		builder.appendPath(commentId);
		builder.appendPath("applauders");
		builder.appendPath(userId);
		builder.appendRawQueryParameter("token", ticket);

		delete(builder.toString(), callback, tag);
	}

}
