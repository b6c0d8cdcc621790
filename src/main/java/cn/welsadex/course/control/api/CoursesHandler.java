/*
 * Success listener for CourseApi.loadCourses. It casts the payload to a JSONObject, parses it with
 * CourseDao.parseCourses and passes the list to the callback; with a null callback nothing is
 * parsed at all.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.course.CourseDao;

import com.android.volley.Response;

import java.util.List;

import org.json.JSONObject;

class CoursesHandler implements Response.Listener {

    final CourseApi owner;
    final ResultCallback callback;
    final Object tag;

    CoursesHandler(CourseApi owner, ResultCallback callback, Object tag) {
        this.owner = owner;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        if (callback != null) {
            try {
                List courses = CourseDao.parseCourses(response);
                callback.onSuccess(courses, tag);
            } catch (Exception e) {
                callback.onFailure(e, tag);
            }
        }
    }
}
