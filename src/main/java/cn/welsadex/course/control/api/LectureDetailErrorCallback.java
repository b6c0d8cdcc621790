/*
 * Error side of LectureApi.fetchLecture. It prints the VolleyError's stack trace, then forwards
 * the same error and the request's context to the caller's ResultCallback.onFailure.
 */
package cn.welsadex.course.control.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LectureDetailErrorCallback implements Response.ErrorListener {

    final ResultCallback callback;
    final Object context;
    final LectureApi owner;

    LectureDetailErrorCallback(LectureApi owner, ResultCallback callback, Object context) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        callback.onFailure(error, context);
    }
}
