/*
 * Parses a course-detail reply into a list for CourseApiDetail.loadCourse, which uses it as its
 * success listener. handleResponse logs the raw JSON and the parsed size under CourseApiDetail's
 * tag and hands the list from CourseDao.parseCourses to onSuccess. A JSONException from the parser
 * goes to onFailure with the same tag.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.course.CourseDao;
import cn.welsadex.course.utils.Logger;

import com.android.volley.Response;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CourseHandler implements Response.Listener {

    final CourseApiDetail owner;
    final ResultCallback callback;
    final Object tag;

    CourseHandler(CourseApiDetail owner, ResultCallback callback, Object tag) {
        this.owner = owner;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers a JSONObject; any other payload type throws
        // ClassCastException here, before handleResponse runs.
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        if (null == response) {
            callback.onFailure(new Exception("response is null"), tag);
        }

        try {
            Logger.debug(CourseApiDetail.TAG, "response " + response.toString());
            List data = CourseDao.parseCourses(response);
            Logger.debug(CourseApiDetail.TAG, " data " + data.size());
            callback.onSuccess(data, tag);
        } catch (JSONException e) {
            callback.onFailure(e, tag);
        }
    }
}
