package cn.welsadex.course.control.event2;

import cn.welsadex.course.MainApplication;
import cn.welsadex.course.domain.DaoManager;
import cn.welsadex.course.domain.dao.lecture.LectureDao;

import com.path.android.jobqueue.c_2;
import com.path.android.jobqueue.j;

import java.util.List;

/**
 * Writes lectures for a course with no callback, so callers never learn whether it succeeded.
 */
public class SaveLecturesJob extends c_2 {

    private List lectures;
    private String courseId;
    private LectureDao lectureDao;

    public SaveLecturesJob(String courseId, List lectures) {
        super(new j(500));
        this.courseId = courseId;
        this.lectures = lectures;
        // The DAO is resolved when the job is built, not when it runs.
        lectureDao = DaoManager.getManager(MainApplication.getInstance()).getDaoSession().getLectureDao();
    }

    @Override
    public void a() {

    }

    @Override
    protected boolean a(Throwable throwable) {
        return false;
    }

    @Override
    protected void d() {

    }

    @Override
    public void e() {
        lectureDao.insertSections(courseId, lectures);
    }
}
