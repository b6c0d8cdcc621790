/*
 * Success listener for LectureApi.fetchSections. It logs the raw JSON under LectureApi's tag,
 * parses it into a list with the held DAO's parseSections, and delivers the list to the caller's
 * ResultCallback with its context.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.lecture.LectureDao;
import cn.welsadex.course.utils.Logger;

import com.android.volley.Response;

import java.util.List;

import org.json.JSONObject;

class LectureListCallback implements Response.Listener {

    final LectureDao dao;
    final ResultCallback callback;
    final Object context;
    final LectureApi owner;

    LectureListCallback(LectureApi owner, LectureDao dao, ResultCallback callback, Object context) {

        this.owner = owner;
        this.dao = dao;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onResponse(Object response) {
        proceedLectures((JSONObject) response);
    }

    public void proceedLectures(JSONObject result) {
        try {
            Logger.debug(LectureApi.TAG, result.toString());
            List lecturList = dao.parseSections(result);
            callback.onSuccess(lecturList, context);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e, context);
        }

    }
}
