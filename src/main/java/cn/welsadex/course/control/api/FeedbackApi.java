/*
 * Posts user feedback as form fields to the feedback URL. FeedbackSuccessCallback passes the raw
 * String response to the caller's ResultCallback, and FeedbackErrorCallback passes on the
 * VolleyError.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.common.net.VolleyHelper;
import cn.welsadex.course.control.course.endpoint.ApiUrls;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * There is no getInstance here, so callers create instances directly.
 */
public class FeedbackApi extends BaseApi {

    public void submitFeedback(String userId, String feedback, String contact,
                               ResultCallback callback, Object context) {
        Map<String, String> params = new HashMap<>();
        // userId is added only when non-null, so feedback can be sent without it. contact and
        // content are put as given.
        if (userId != null) {
            params.put("userId", userId);
        }
        params.put("contact", contact);
        params.put("content", feedback);

        Response.Listener successCallback = new FeedbackSuccessCallback(this, callback, context);
        Response.ErrorListener failureCallback = new FeedbackErrorCallback(this, callback, context);
        VolleyHelper.post(ApiUrls.getFeedbackUrl(), params, successCallback,
                failureCallback, context);
    }
}
