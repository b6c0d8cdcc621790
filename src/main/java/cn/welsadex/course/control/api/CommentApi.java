/*
 * Builds requests under <course url>/<courseId>/comment to list, check, post and summarize a
 * course's comments. Each GET goes through VolleyHelper.getJson with its own listener, which
 * parses the JSON and reports to the caller's ResultCallback; failures go to an ErrorDispatcher
 * built from the same callback and context. Posting goes through BaseApi's post with an
 * ErrorListener instead. The context object is handed both to VolleyHelper and to the listeners,
 * which return it with each result.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.common.net.VolleyHelper;
import cn.welsadex.course.control.course.endpoint.ApiUrls;
import cn.welsadex.course.utils.Uri;
import cn.welsadex.course.utils.UriBuilder;

import java.util.HashMap;
import java.util.Map;

public class CommentApi extends BaseApi {

    private static final String TAG = CommentApi.class.getSimpleName();

    private static CommentApi instance;

    /**
     * Lazily created shared instance, with double-checked locking so that concurrent first calls
     * build only one.
     */
    public static CommentApi getInstance() {
        if (instance == null) {
            synchronized (CommentApi.class) {
                if (instance == null) {
                    instance = new CommentApi();
                }
            }
        }
        return instance;
    }

    /**
     * offset and limit are passed to appendRange for paging. CommentListCallback turns the
     * response into a List through CommentListParser.
     */
    public void fetchComments(String courseId, int offset, int limit,
                              ResultCallback callback, Object context) {
        UriBuilder uriBuilder = Uri.builder(ApiUrls.getCourseUrl()).build();
        uriBuilder.appendPath(courseId);
        uriBuilder.appendPath("comment");

        appendRange(uriBuilder, offset, limit);

        CommentListCallback futureCallback = new CommentListCallback(this, callback, context);
        VolleyHelper.getJson(uriBuilder.toString(), null, futureCallback,
                new ErrorDispatcher(callback, context), context);
    }

    /**
     * Same path as fetchComments, but with a userId query and no range. CommentedCheckCallback
     * reduces the response to one boolean.
     */
    public void checkCommented(String userId, String courseId,
                               ResultCallback callback, Object context) {
        UriBuilder uriBuilder = Uri.builder(ApiUrls.getCourseUrl()).build();
        uriBuilder.appendPath(courseId);
        uriBuilder.appendPath("comment");
        uriBuilder.appendRawQueryParameter("userId", userId);

        CommentedCheckCallback futureCallback = new CommentedCheckCallback(this, callback, context);
        VolleyHelper.getJson(uriBuilder.toString(), null, futureCallback,
                new ErrorDispatcher(callback, context), context);
    }

    /**
     * courseId goes both in the path and in the "courseId" body field.
     */
    public void postComment(String userId, String token, String courseId, String comment, float progress,
                            ResultCallback callback, Object context) {
        UriBuilder uriBuilder = Uri.builder(ApiUrls.getCourseUrl()).build();
        uriBuilder.appendPath(courseId);
        uriBuilder.appendPath("comment");

        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("courseId", courseId);
        params.put("content", comment);
        // The float is sent as text, so 4.5f becomes "4.5" under "rate".
        params.put("rate", String.valueOf(progress));

        // The caller's callback goes straight to BaseApi's post, so how the raw response is
        // handled depends on that method.
        post(uriBuilder.toString(), params,
                callback, new ErrorListener(callback, context), context);
    }

    public void fetchCommentStats(String userId, String courseId, ResultCallback callback, Object context) {
        UriBuilder uriBuilder = Uri.builder(ApiUrls.getCourseUrl()).build();
        uriBuilder.appendPath(courseId);
        uriBuilder.appendPath("comment");
        // When userId is null, no userId parameter is sent and only the range is appended.
        if (userId != null) {
            uriBuilder.appendRawQueryParameter("userId", userId);
        }
        appendRange(uriBuilder, 0, 1);    // just retrive the first one

        // CommentStatsCallback reads only the top-level fields rate, commentNum, commented and
        // enrolled, so any listed comment in the response is ignored.
        CommentStatsCallback futureCallback = new CommentStatsCallback(this, callback, context);
        VolleyHelper.getJson(uriBuilder.toString(), null, futureCallback,
                new ErrorDispatcher(callback, context), context);
    }
}
