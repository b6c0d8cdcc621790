/*
 * Error listener for the offline-progress upload in LectureApi.loadLectureSections. After the
 * ErrorListener base handling, it queues a CachedLecturesJob for the course that carries the
 * caller's callback, context and the error.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.control.event2.AppJobManager;
import cn.welsadex.course.control.event2.CachedLecturesJob;

import com.android.volley.VolleyError;

class SectionsFailureTracker extends ErrorListener {

    final String courseId;
    final ResultCallback callback2;
    final Object context;
    final LectureApi owner;

    SectionsFailureTracker(LectureApi owner, String courseId, ResultCallback callback, Object context) {
        this.owner = owner;
        this.courseId = courseId;
        this.callback2 = callback;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError ac) {
        super.onErrorResponse(ac);
        CachedLecturesJob cachedLecturesJob = new CachedLecturesJob(courseId, callback2, context);
        // The error travels with the job through setLastException, so the fallback knows why the
        // upload failed.
        cachedLecturesJob.setLastException(ac);
        AppJobManager.getInstance().addJob(cachedLecturesJob);
    }
}
