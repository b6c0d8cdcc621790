/*
 * Error side of LectureApi.refreshSections. It passes the VolleyError and the context unchanged to
 * the caller's ResultCallback.onFailure, with no retry or cached fallback.
 */
package cn.welsadex.course.control.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LectureSectionsErrorCallback implements Response.ErrorListener {

    final ResultCallback callback;
    final Object context;
    final LectureApi owner;

    LectureSectionsErrorCallback(LectureApi owner, ResultCallback callback, Object context) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onFailure(error, context);
    }
}
