/*
 * Turns a course-list JSON response into entities with CourseDao.parseMyCourses, delivers them to
 * the callback, then stores them for offline use. Any exception from parsing or from the callback
 * is wrapped in a VolleyError and passed to the injected error listener. For the schedule load,
 * that listener is the cache fallback.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.course.CourseDao;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;

import org.json.JSONObject;

class CourseSuccessListener implements Response.Listener {

    final CourseDetailService controller;
    final ResultCallback callback;
    final CourseDao dao;
    final Object tag;
    final Response.ErrorListener errorListener;

    CourseSuccessListener(CourseDetailService controller, ResultCallback callback, CourseDao dao, Object tag, Response.ErrorListener errorListener) {
        this.controller = controller;
        this.callback = callback;
        this.dao = dao;
        this.tag = tag;
        this.errorListener = errorListener;
    }


    @Override
    public void onResponse(Object object) {
        // The cast sits outside the try, so a response that is not a JSONObject throws here
        // instead of reaching the error listener.
        this.handleResponse((JSONObject) object);
    }

    public void handleResponse(JSONObject v) {
        // With no callback, nothing is parsed or cached.
        if (callback == null) {
            return;
        }
        try {
            List list = dao.parseMyCourses(v);
            // If saving throws, it is ignored, since onSuccess was already delivered.
            callback.onSuccess(list, tag);
            //数据保存下来，以便在没有网络的情况下使用
            try {
                dao.insertOrReplaceInTx(list);
            } catch (Exception ignored) {
                // Caching is best-effort; the list has already been delivered.
            }
        } catch (Exception e) {
            errorListener.onErrorResponse(new VolleyError(e));
        }
    }

}
