/*
 * Failure path for LectureApi.loadSectionsFromServer, reached both by network errors and by parse
 * errors passed on from SectionsLoadCallback. After the ErrorListener base handling, it queues a
 * CachedLecturesJob for the course with the caller's callback, context and the error.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.control.event2.AppJobManager;
import cn.welsadex.course.control.event2.CachedLecturesJob;

import com.android.volley.VolleyError;

class SectionsLoadFailureHandler extends ErrorListener {

    final String courseId;
    final ResultCallback callback3;
    final Object context;
    final LectureApi owner;

    SectionsLoadFailureHandler(LectureApi owner, String courseId, ResultCallback callback,
                               Object context) {
        this.owner = owner;
        this.courseId = courseId;
        this.callback3 = callback;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError ac) {
        super.onErrorResponse(ac);
        CachedLecturesJob cachedLecturesJob = new CachedLecturesJob(courseId, callback3, context);
        // Attaching the error keeps the failure reason with the queued job.
        cachedLecturesJob.setLastException(ac);
        AppJobManager.getInstance().addJob(cachedLecturesJob);
    }
}
