/*
 * Turns one lecture's JSON into a Lecture through the static LectureDao.parseLecture and delivers
 * it to the caller's ResultCallback with its context. A JSONException is printed and reported
 * through onFailure. LectureApi.fetchLecture pairs it with LectureDetailErrorCallback.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.lecture.LectureDao;
import cn.welsadex.course.domain.entity.lecture.Lecture;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class LectureDetailCallback implements Response.Listener {

    final ResultCallback callback;
    final Object context;
    final LectureApi owner;

    LectureDetailCallback(LectureApi owner, ResultCallback callback, Object context) {
        this.owner = owner;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes a JSONObject response; any other type throws before the try.
        proceedDetail((JSONObject) response);
    }

    public void proceedDetail(JSONObject result) {
        try {
            Lecture lecture = LectureDao.parseLecture(result);
            callback.onSuccess(lecture, context);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(e, context);
        }
    }
}
