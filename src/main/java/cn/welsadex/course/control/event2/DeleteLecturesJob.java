/*
 * Replaces a course's stored lectures: onRun deletes every lecture under the course id and then
 * inserts the given list through LectureDao. The class extends Job directly, so nothing is
 * reported back and a failure is not retried.
 */
package cn.welsadex.course.control.event2;

import cn.welsadex.course.MainApplication;
import cn.welsadex.course.domain.DaoManager;
import cn.welsadex.course.domain.dao.lecture.LectureDao;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import java.util.List;

public class DeleteLecturesJob extends Job {

    private List lectures;
    private String courseId;
    private LectureDao lectureDao;

    public DeleteLecturesJob(String courseId, List lectures) {
        // Uses the same priority, 500, as the default in CallbackJob.
        super(new Params(500));
        this.courseId = courseId;
        this.lectures = lectures;
        lectureDao = DaoManager.getManager(MainApplication.getInstance()).getDaoSession().getLectureDao();
    }

    @Override
    public void onAdded() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }

    @Override
    protected void onCancel() {

    }

    @Override
    public void onRun() {
        // the course's cached lectures are replaced by the fresh list
        lectureDao.deleteByCourse(courseId);
        lectureDao.insertLectures(courseId, lectures);
    }
}
