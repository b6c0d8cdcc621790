/*
 * Volley error listener that answers the callback with the cached uncompleted courses for the same
 * page, and reports the original error only when that page is null or empty.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.course.CourseDao;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;

class CourseErrorListener2 implements Response.ErrorListener {

    final CourseDetailService controller;
    final CourseDao dao;
    /**
     * Despite the names, CourseDetailService passes the page index here and the page count in
     * endTime; startOf and endOf turn them into the query range.
     */
    final int startTime;
    final int endTime;
    final ResultCallback callback;
    final Object tag;

    CourseErrorListener2(CourseDetailService controller, CourseDao dao, int startTime, int endTime, ResultCallback callback, Object tag) {
        this.controller = controller;
        this.dao = dao;
        this.startTime = startTime;
        this.endTime = endTime;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Fall back to the locally cached courses when the request fails
        List list = dao.queryUncompletedCourses(BaseApi.startOf(startTime, endTime),
                BaseApi.endOf(startTime, endTime));
        if (list != null && list.size() > 0) {
            callback.onSuccess(list, tag);
        } else {
            callback.onFailure(error, tag);
        }
    }

}
