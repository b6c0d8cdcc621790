/*
 * Success listener for LectureApi.refreshSections. It logs the JSON, parses it with the DAO's
 * parseLectures, delivers the list, then queues a DeleteLecturesJob for the course with that same
 * list.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.control.event2.AppJobManager;
import cn.welsadex.course.control.event2.DeleteLecturesJob;
import cn.welsadex.course.domain.dao.lecture.LectureDao;
import cn.welsadex.course.utils.Logger;

import com.android.volley.Response;

import java.util.List;

import org.json.JSONObject;

class LectureSectionsCallback implements Response.Listener {

    final LectureDao dao;
    final ResultCallback callback;
    final Object context;
    final String courseId;
    final LectureApi owner;

    LectureSectionsCallback(LectureApi owner, LectureDao dao, ResultCallback callback,
                            Object context, String courseId) {
        this.owner = owner;
        this.dao = dao;
        this.callback = callback;
        this.context = context;
        this.courseId = courseId;
    }

    @Override
    public void onResponse(Object response) {
        proceedLectureSections((JSONObject) response);
    }

    public void proceedLectureSections(JSONObject result) {
        try {
            Logger.debug(LectureApi.TAG, result.toString());
            List lectureList = dao.parseLectures(result);
            // onSuccess runs before the job is queued, so if onSuccess throws, no job is queued.
            // If queuing throws after delivery, the catch also calls onFailure, so the caller can
            // see both calls.
            callback.onSuccess(lectureList, context);

            DeleteLecturesJob deleteLecturesJob = new DeleteLecturesJob(courseId, lectureList);
            AppJobManager.getInstance().addJob(deleteLecturesJob);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e, context);
        }
    }
}
