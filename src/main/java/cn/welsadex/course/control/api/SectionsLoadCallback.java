/*
 * Success listener for the signed sections request in LectureApi.loadSectionsFromServer. It parses
 * the JSON with the lecture DAO's parseSections, delivers the list, then queues a SaveLecturesJob
 * for the course. Any exception is wrapped in a VolleyError and sent to the error listener it was
 * given. LectureApi passes the same SectionsLoadFailureHandler used for network errors, so a bad
 * response falls back the same way.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.MainApplication;
import cn.welsadex.course.control.event2.AppJobManager;
import cn.welsadex.course.control.event2.SaveLecturesJob;
import cn.welsadex.course.domain.DaoManager;
import cn.welsadex.course.utils.Logger;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;

import org.json.JSONObject;

class SectionsLoadCallback implements Response.Listener {

    final String courseId;
    final ResultCallback callback;
    final Object context;
    final Response.ErrorListener errorListener;
    final LectureApi owner;

    SectionsLoadCallback(LectureApi owner, ResultCallback callback, Object context, String courseId,
                         Response.ErrorListener errorListener) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
        this.courseId = courseId;
        this.errorListener = errorListener;
    }

    @Override
    public void onResponse(Object response) {
        proceedSections((JSONObject) response);
    }

    public void proceedSections(JSONObject response) {
        try {
            Logger.debug(LectureApi.TAG, response.toString());
            // The DAO is looked up from the application's DaoManager when the response arrives,
            // rather than held from construction as LectureListCallback does.
            List lecturList = DaoManager.from(MainApplication.getInstance()).getSession()
                    .getLectureDao().parseSections(response);

            // Delivery comes before saving. If creating or queuing the save job throws, the caller
            // has already had onSuccess and the error listener still runs.
            callback.onSuccess(lecturList, context);

            AppJobManager.getInstance().addJob(new SaveLecturesJob(courseId, lecturList));
        } catch (Exception e) {
            e.printStackTrace();
            errorListener.onErrorResponse(new VolleyError(e));
        }

    }
}
