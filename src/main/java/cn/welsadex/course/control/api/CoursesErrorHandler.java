/*
 * Forwards Volley errors from CourseApi.loadCourses to the result callback with the request tag,
 * and drops them silently when no callback was given.
 */
package cn.welsadex.course.control.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CoursesErrorHandler implements Response.ErrorListener {

    final CourseApi owner;
    final ResultCallback callback;
    final Object tag;

    CoursesErrorHandler(CourseApi owner, ResultCallback callback, Object tag) {
        this.owner = owner;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (callback != null) {
            callback.onFailure(error, tag);
        }
    }
}
