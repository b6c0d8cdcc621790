/*
 * Error side of LectureApi.fetchSections. It forwards the VolleyError and context to the caller's
 * onFailure, with none of the cached fallback used by loadLectureSections.
 */
package cn.welsadex.course.control.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LectureListErrorCallback implements Response.ErrorListener {

    final ResultCallback callback;
    final Object context;
    final LectureApi owner;

    LectureListErrorCallback(LectureApi owner, ResultCallback callback, Object context) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onFailure(error, context);
    }
}
