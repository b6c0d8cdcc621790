/*
 * Forwards a failed feedback post's VolleyError unchanged to the caller's
 * ResultCallback.onFailure, together with the context given to FeedbackApi.submitFeedback.
 */
package cn.welsadex.course.control.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FeedbackErrorCallback implements Response.ErrorListener {

    final ResultCallback callback;
    final Object context;
    final FeedbackApi owner;

    FeedbackErrorCallback(FeedbackApi owner, ResultCallback callback, Object context) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError ac) {
        callback.onFailure(ac, context);
    }
}
