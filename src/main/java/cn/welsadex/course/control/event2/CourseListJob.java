/*
 * Builds the list of courses found in the learning history. It loads every LearnRecord from
 * HistoryDao, uses each record's title as the key for CourseDao.load, and keeps only the courses
 * that are found. The list reaches the ResultCallback with the caller's param on the thread that
 * created the job, and anything thrown goes to onFailure instead.
 */
package cn.welsadex.course.control.event2;

import cn.welsadex.course.MainApplication;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.DaoManager;
import cn.welsadex.course.domain.dao.HistoryDao;
import cn.welsadex.course.domain.dao.course.CourseDao;
import cn.welsadex.course.domain.entity.LearnRecord;
import cn.welsadex.course.domain.entity.course.Course;

import java.util.ArrayList;
import java.util.List;

public class CourseListJob extends CallbackJob {
    private CourseDao courseDao;
    private HistoryDao historyDao;
    private List courses;
    private ResultCallback callback;
    private Object param;

    public CourseListJob(ResultCallback callback, Object object) {
        this.callback = callback;
        this.param = object;
        courseDao = DaoManager.getManager(MainApplication.getInstance()).getDaoSession().getCourseDao();
        historyDao = DaoManager.getManager(MainApplication.getInstance()).getDaoSession().getHistoryDao();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onError(Exception e) {
        callback.onFailure(e, param);
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }

    @Override
    public void executeTask() {
        List list = historyDao.loadAll();
        courses = new ArrayList();
        // Order follows loadAll. A record whose course is not stored is skipped, so three records
        // with one missing course yield two courses, and a title that appears twice adds its
        // course twice.
        for (int i = 0; i < list.size(); i++) {
            Course course = (Course) courseDao.load(((LearnRecord) list.get(i)).getTitle());
            if (course != null) {
                courses.add(course);
            }
        }
    }

    @Override
    public void onResult() {
        callback.onSuccess(courses, param);
    }

    @Override
    protected void onCancel() {

    }
}
